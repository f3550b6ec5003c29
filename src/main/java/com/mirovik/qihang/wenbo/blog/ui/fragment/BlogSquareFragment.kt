/*
 * Shows a blog square page for one tab, which it takes from the fragment arguments, and wires up a
 * presenter built from the application context. The tab is read in onCreate, the presenter is
 * created in initPresenter, and detachView hands off to the presenter; the remaining lifecycle
 * hooks are left empty.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import android.os.Bundle
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.contract.BlogSquareContract
import com.mirovik.qihang.wenbo.blog.presenter.BlogSquarePresenter

class BlogSquareFragment : LazyFragment(), BlogSquareContract.View {

    companion object{
        /**
         * The tab is stored under the key "tab", and onCreate reads the same key, so the two
         * strings must stay equal.
         */
        fun newInstance(tab: String) : BlogSquareFragment{
            val bundle = Bundle()
            bundle.putString("tab", tab)
            val fragment = BlogSquareFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var presenter: BlogSquareContract.Presenter? = null
    private var tab: String? = null

    /**
     * The presenter gets this view through its constructor and is then also given it with setView.
     */
    override fun initPresenter(){
        presenter = BlogSquarePresenter(appContext, this)
        presenter?.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getString("tab")
    }

    override fun setEventAfterInit() {
    }

    override fun onUserVisible() {
    }

    /**
     * If initPresenter has not run, presenter is null and the ?. call does nothing.
     */
    override fun detachView(){
        presenter?.detachView()
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_blog_square
    }

    override fun initialize() {
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserInvisible() {
    }
}
