/*
 * Fragment base that, once its view is created, asks NotchHelper for the notch property and pushes
 * content_layout down by any notch height beyond 25dp. It leaves the loading, network-error and
 * listener hooks empty for subclasses and keeps a StatusLayoutManager reference. close finishes
 * the host activity. Its own id-to-view cache backs findCachedView and is cleared after the view
 * is destroyed.
 */
package com.mirovik.qihang.wenbo.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SizeUtils
import com.mirovik.nuanyin.core.ui.fragment.BaseFragment
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.util.notch.NotchHelper

abstract class NotchAwareFragment : BaseFragment() {
    @JvmField
    protected var director: StatusLayoutManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotchHelper.getInstance().requestNotchProperty(activity) { property ->
            val notchHeight = property.notchHeight
            applyNotchMargin(notchHeight)
        }
    }

    override fun initData() {}

    open fun showLoading() {}

    override fun getReplaceView(): View? {
        return null
    }

    open fun hideLoading() {}
    private var viewCache: HashMap<Int, View?>? = null

    override fun initListeners() {}

    // Pushes the content down by the part of the notch that exceeds 25dp
    open fun applyNotchMargin(height: Int) {
        val rootView: View? = getContentView()
        val contentLayout = rootView?.findViewById<View>(R.id.content_layout)
        // Without a content_layout view or margin-type layout params, nothing changes.
        if (contentLayout != null) {
            val layoutParams = contentLayout.getLayoutParams()
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Example: a 30dp notch gives 5dp in pixels, while a 20dp notch gives a negative
                // value that is clamped to 0. The result is added to the existing top margin, so
                // each call adds it again.
                var margin = height - SizeUtils.dp2px(25f)
                if (margin <= 0) {
                    margin = 0
                }
                layoutParams.topMargin += margin
            }
        }
    }

    open fun showNetworkError() {}

    fun getDirector(): StatusLayoutManager? {
        return director
    }

    fun setDirector(director: StatusLayoutManager?) {
        this.director = director
    }

    /**
     * Requires getAppContext() to return an AppCompatActivity; otherwise the cast throws.
     */
    fun close() {
        (getAppContext() as AppCompatActivity).finish()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // Null entries count as misses and are looked up again from the root view.
        if (view == null) {
            val rootView: View? = getView()
            if (rootView == null) {
                return null
            }
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
