/*
 * Builds a search fragment by delegating to ArticleSearchFragment, which takes the key first and
 * the mode second.
 */
package com.mirovik.qihang.wenbo.info.ui.fragment

import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.ArticleSearchFragment

/**
 * 一文一物的搜索页：按搜索词列出文章
 */
object SearchInfoFragmentFactory {

    fun newInstance(mode: String, key: String): LazyFragment {
        return ArticleSearchFragment.newInstance(key, mode)
    }
}
