/*
 * The same list, layout and arguments as BlogListFragment, with only the presenter changed. create
 * builds its arguments through the parent's createArguments.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import com.mirovik.qihang.wenbo.blog.presenter.ContemporaryArtistListPresenter

/**
 * 当代艺术家列表
 */
class BlogTabFragment : BlogListFragment() {

    companion object {
        fun create(mode: String, extras: String): BlogTabFragment {
            return BlogTabFragment().apply { arguments = createArguments(mode, extras) }
        }
    }

    override fun initPresenter() {
        // Replaces the parent's presenter, so every view callback and gesture goes to this one.
        presenter = ContemporaryArtistListPresenter(appContext, this)
        presenter?.attachView(this)
    }
}
