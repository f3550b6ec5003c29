/*
 * A fragment whose lazy-loading and setup hooks are empty; its only logic is a per-id cache of
 * views looked up in the fragment's root view, filled on demand and emptied when that view is
 * destroyed.
 */
package com.mirovik.qihang.wenbo.widget.expression.widget

import android.view.View
import com.mirovik.qihang.wenbo.base.LazyFragment

class ExpressionFragment : LazyFragment() {

    override fun resumeLazyData() {

    }

    override fun getLayoutID(): Int {
        return 0
    }

    private var viewCache: HashMap<Int, View?>? = null

    override fun findCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }

        // A cached null counts as a miss, so an id that was not found is searched again on every
        // call.
        var cachedView = viewCache?.get(id)
        if (null == cachedView) {
            val view = view
            // Before the view is created, or after it is gone, there is nothing to search, and
            // nothing is cached.
            if (null == view) {
                return null
            }

            cachedView = view?.findViewById(id)
            viewCache?.put(id, cachedView)
        }

        return cachedView
    }

    override fun initialize() {
    }

    override fun setEventAfterInit() {
    }

    override fun initData() {
    }

    override fun loadLazyData() {
    }

    override fun pauseLazyData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is cleared so that views from the old tree are not returned after a new view is
        // created.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
