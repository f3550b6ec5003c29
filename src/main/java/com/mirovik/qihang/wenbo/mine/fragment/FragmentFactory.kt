package com.mirovik.qihang.wenbo.mine.fragment

import com.mirovik.qihang.wenbo.base.LazyFragment

/**
 * 收藏页的各个列表页
 */
object FragmentFactory {

    /**
     * The type ("favorite_goods" or "favorite_subject") becomes the page's tab.
     */
    fun getFragment(type: String): LazyFragment {
        return FavoriteListFragment.newInstance(type)
    }
}
