package com.mirovik.qihang.wenbo.goods

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowToast

/** The text of the latest toast: blankj's ToastUtils shows it in a view of its own. */
fun latestToast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast() ?: toast.view?.let { textOf(it) }
}

private fun textOf(view: View): String? {
    if (view is TextView) return view.text?.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) textOf(view.getChildAt(i))?.let { return it }
    return null
}
