/*
 * Builds a SeriesSearchFragment with its "mode" and "key" arguments, returned as a LazyFragment.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.LazyFragment

/**
 * 系列专题的搜索页：按搜索词列出系列专题
 */
object SeriesSearchFragmentFactory {

    fun newInstance(mode: String, key: String): LazyFragment {
        val bundle = Bundle()
        // A mode of "normal" lists all specials; anything else searches by the key.
        bundle.putString("mode", mode)
        bundle.putString("key", key)
        val fragment = SeriesSearchFragment()
        fragment.arguments = bundle
        return fragment
    }
}
