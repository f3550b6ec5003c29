/*
 * Shows a message dialog whose title, rich-text content and up to two buttons are filled from a
 * CommonDialog. setCommonDialog must store that CommonDialog before initialize runs, or initialize
 * changes no view. initialize makes each view visible only when its text is non-empty, and
 * setEventAfterInit routes button clicks to the CommonDialog's listeners. Every view access goes
 * through findCachedView, whose viewCache lasts until onDestroyView clears it. Each method first
 * offers the call to Robust's PatchProxy and returns early when a patch reports it as handled.
 */
package com.mirovik.qihang.wenbo.widget.dialog.common

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView
import java.util.HashMap

class CommonDialogFragment : BaseAppCompatDialogFragment() {
    /**
     * Source of all texts and listeners. While it is null, initialize shows nothing and clicks
     * reach no listener, though the left button still dismisses.
     */
    private var dialog: CommonDialog? = null
    override fun detachView() {}
    override fun initialize() {
        // When PatchProxy reports the call as supported, patched code has run in its place and
        // this body is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14055, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        if (dialog != null) {
            // isNullOrEmpty treats null and an empty string alike. Views are only ever made
            // visible here, never hidden, so an absent text keeps the layout's own visibility.
            if (!dialog!!.title.isNullOrEmpty()) {
                findCachedView(R.id.tvTitle)?.visibility = View.VISIBLE
                (findCachedView(R.id.tvTitle) as TextView?)?.text = dialog?.title
            }
        }
        if (dialog != null) {
            if (!dialog!!.content.isNullOrEmpty()) {
                findCachedView(R.id.tvContent)?.visibility = View.VISIBLE
                (findCachedView(R.id.tvContent) as WBRichTextView?)?.setTextToURL(dialog?.content)
            }
        }
        if (dialog != null) {
            if (!dialog!!.leftText
                    .isNullOrEmpty()
            ) {
                findCachedView(R.id.tvLeft)?.visibility = View.VISIBLE
                (findCachedView(R.id.tvLeft) as TextView?)?.text = dialog?.leftText
            }
        }
        if (dialog != null) {
            if (!dialog!!.rightText
                    .isNullOrEmpty()
            ) {
                findCachedView(R.id.tvRight)?.visibility = View.VISIBLE
                (findCachedView(R.id.tvRight) as TextView?)?.text = dialog?.rightText
            }
        }
        // The divider is shown as soon as either button has text
        if (dialog != null && !dialog!!.leftText.isNullOrEmpty() || dialog != null && !dialog!!.rightText.isNullOrEmpty()) {
            findCachedView(R.id.vLine)?.visibility = View.VISIBLE
        }
        // vLine01 depends on leftText alone. A dialog with only rightText therefore shows vLine
        // but not vLine01, while one with only leftText shows both.
        if (dialog != null && !dialog!!.leftText.isNullOrEmpty()) {
            if (dialog != null && !dialog!!.leftText.isNullOrEmpty()) {
                findCachedView(R.id.vLine01)?.visibility = View.VISIBLE
            }
        }
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14056, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        // The listener gets the TextView before dismiss runs, so it is called while the fragment
        // is still showing.
        findCachedView(R.id.tvLeft)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 14060, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return@setOnClickListener
            dialog?.leftClickListener?.onClick(findCachedView(R.id.tvLeft) as TextView?)
            this@CommonDialogFragment.dismiss()
        }
        // Unlike the left button, this handler only notifies the listener and does not dismiss the
        // fragment.
        findCachedView(R.id.tvRight)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 14061, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return@setOnClickListener
            dialog?.rightClickListener?.onClick(findCachedView(R.id.tvRight) as TextView?)
        }
    }

    /**
     * Created lazily by findCachedView and keyed by view id. clearViewCache empties it rather than
     * setting it to null.
     */
    private var viewCache: HashMap<Int?, View?>? = null
    fun setCommonDialog(dialog: CommonDialog) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog), this, changeQuickRedirect, false, 14054, arrayOf<Class<*>>(CommonDialog::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the reference is stored; views read it later, in initialize and in the click
        // handlers.
        this.dialog = dialog
    }

    // Looks up a child view of the fragment's root by id and caches it
    override fun findCachedView(id: Int): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 14057, arrayOf<Class<*>>(Int::class.java), View::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A miss repeats findViewById on the current root. An id absent from the layout caches
        // null, so it is looked up again on every call.
        if (view == null) {
            // Before the view exists or after it is destroyed, this returns null and caches
            // nothing.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_common_dialog
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14059, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        super.onDestroyView()
        // Clearing after the view is destroyed keeps a recreated view from receiving stale
        // references to the old hierarchy.
        clearViewCache()
    }

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14058, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        viewCache?.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
