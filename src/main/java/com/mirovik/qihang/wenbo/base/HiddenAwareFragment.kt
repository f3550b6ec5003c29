/*
 * Turns hide and show events into onPause and onResume calls, so subclasses treat being hidden
 * like leaving the screen. It also memoises findViewById results per id in a map that is emptied
 * when the view is destroyed.
 */
package com.mirovik.qihang.wenbo.base

import android.view.View

abstract class HiddenAwareFragment: NotchAwareFragment() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var targetView: View? = viewCache?.get(id)
        // A stored null counts as a miss, so ids not found before are looked up again on every
        // call.
        if (targetView == null) {
            val view = this.view ?: return null
            targetView = view.findViewById(id)
            viewCache?.put(id, targetView)
        }
        return targetView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
