/*
 * A fragment that keeps a tab string from its arguments and creates a presenter that is attached
 * to this view and later detached. Its layout is fragment_relic_list, and its init and visibility
 * callbacks have no bodies.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.os.Bundle
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.goods.contract.RelicListContract
import com.mirovik.qihang.wenbo.goods.presenter.RelicListPresenter

class RelicListFragment : LazyFragment(),RelicListContract.View {

    private var presenter: RelicListContract.Presenter? = null
    /**
     * Set in onCreate from the "tab" argument; it stays null when the fragment is built without
     * newInstance or without that key.
     */
    private var tab : String? = null

    override fun initialize() {
    }

    override fun setEventAfterInit() {
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_relic_list
    }

    override fun initPresenter() {
        presenter = RelicListPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getString("tab")
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    companion object {
        /**
         * Stores the tab under the key "tab", which onCreate reads back, so both places must use
         * the same key.
         */
        fun newInstance(tab: String): RelicListFragment {
            val bundle = Bundle()
            bundle.putString("tab",tab)
            val fragment = RelicListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
