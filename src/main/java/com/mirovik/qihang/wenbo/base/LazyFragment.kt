/*
 * Defers data loading until the fragment has been activity-created and has also become visible to
 * the user. It forwards visibility changes to pause and resume hooks, to lifecycleSubject as
 * RESUME or PAUSE events, and to nested LazyFragment children. tryLoadData is a two-call gate:
 * whichever of onActivityCreated or the first visible setUserVisibleHint comes first only arms it,
 * and the second calls loadLazyData. A child shown while its parent reports itself invisible is
 * switched back off and marked, so the parent can show it again when it becomes visible.
 */
package com.mirovik.qihang.wenbo.base

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.trello.rxlifecycle2.android.FragmentEvent

abstract class LazyFragment : NotchAwareFragment() {
    private val logTag: String = "LazyFragment"

    private var viewCache: HashMap<Int, View?>? = null
    private var hiddenByParent: Boolean = false
    private var skipFirstResume = true
    // 是否第一次加载
    private var isFirstVisible: Boolean = true
    // 标记Fragment是否已经初始化完成。
    private var isDataInitialized: Boolean = false

    /**
     * Example: if onActivityCreated runs first, it sets isDataInitialized and the first visible
     * hint then loads. In the reverse order the hint arms the gate and onActivityCreated loads.
     */
    @Synchronized
    private fun tryLoadData() {
        if (this.isDataInitialized) {
            this.loadLazyData()
        } else {
            this.isDataInitialized = true
        }
    }

    open fun loadLazyData() {

    }

    open fun pauseLazyData() {

    }

    open fun resumeLazyData() {

    }

    private fun hideIfParentHidden(): Boolean {
        // Only a visible child whose parent explicitly reports false is hidden; a null parent
        // leaves it alone. Assigning the hint runs setUserVisibleHint(false) again, which pauses
        // this fragment and its own children.
        if (this.userVisibleHint && this.parentFragment?.userVisibleHint == false) {
            hiddenByParent = true
            this.userVisibleHint = false
            return true
        }
        return false
    }

    private fun isHiddenByParent(): Boolean {
        return this.hiddenByParent
    }

    private fun resumeChildFragments() {
        if (isAdded) {
            val fragments = this.childFragmentManager.fragments
            if (fragments != null && fragments.size > 0) {
                for (fragment in fragments) {
                    // Only children this fragment hid through pauseChildFragments or
                    // hideIfParentHidden are shown again. A child that was already invisible stays
                    // hidden.
                    if (fragment is LazyFragment && fragment.isHiddenByParent()) {
                        fragment.setHiddenByParent(false)
                        fragment.userVisibleHint = true
                    }
                }
            }
        }
    }

    private fun pauseChildFragments() {
        if (isAdded) {
            val fragments = this.childFragmentManager.fragments
            if (fragments != null && fragments.size > 0) {
                for (fragment in fragments) {
                    if (fragment is LazyFragment && fragment.userVisibleHint) {
                        fragment.setHiddenByParent(true)
                        fragment.userVisibleHint = false
                    }
                }
            }
        }
    }

    private fun setHiddenByParent(hidden: Boolean) {
        this.hiddenByParent = hidden
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tryLoadData()
        hideIfParentHidden()
    }

    override fun onResume() {
        super.onResume()
        // The first resume is consumed here because initial loading is driven by the visible hint.
        // Later resumes restart data only while the fragment is visible.
        if (skipFirstResume) {
            skipFirstResume = false
            return
        }
        if (userVisibleHint) {
            resumeLazyData()
        }
    }

    override fun onPause() {
        // Uses the same one-shot flag as onResume, so whichever of the two runs first consumes it.
        if (skipFirstResume) {
            skipFirstResume = false
            return
        }
        if (userVisibleHint) {
            pauseLazyData()
        }
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            LogUtils.iTag(logTag, this@LazyFragment.javaClass.simpleName)
            // A fragment made visible under a hidden parent has just been turned back off, so no
            // loading or event is sent.
            if (hideIfParentHidden()) {
                return
            }
            // The first visible call goes through the load gate; each later one only resumes.
            if (isFirstVisible) {
                isFirstVisible = false
                tryLoadData()
            } else {
                resumeLazyData()
            }

            lifecycleSubject().onNext(FragmentEvent.RESUME)
            resumeChildFragments()
        } else {
            lifecycleSubject().onNext(FragmentEvent.PAUSE)
            pauseLazyData()
            pauseChildFragments()
        }
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var targetView: View? = viewCache?.get(id)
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
