/*
 * Sets up one template editing page. bind(type) finds the ImageEditorView, the background
 * ImageView and the scene view inside the item. It gives the editor its type and a fixed standard
 * rectangle from getRectForType, then tags all three views with the holder's adapter position.
 * Both methods let PatchProxy handle the call first when changeQuickRedirect is set.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.CornerFrameLayout
import com.mirovik.qihang.wenbo.widget.sticker.ImageEditorView

class EditorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val rootView = view


  // Standard editing area for each template type
  private fun getRectForType(type: Int): Rect {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
          arrayOf(type),
          this,
          changeQuickRedirect, false, 3157, arrayOf(Int::class.javaPrimitiveType),
          Rect::class.java
      )
      if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Rect
      }
    }
    // Types 1 and 2 have their own sizes (440 by 478 and 449 by 898). Type 3 and any other value
    // share 520 by 520, so an unknown type falls back to the square.
    return when (type) {
      1 -> Rect(0, 0, 440, 478)
      2 -> Rect(0, 0, 449, 898)
      3 -> Rect(0, 0, 520, 520)
      else -> Rect(0, 0, 520, 520)
    }
  }

  fun bind(type: Int) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
          arrayOf(type),
          this,
          changeQuickRedirect, false, 3156, arrayOf(Int::class.javaPrimitiveType),
          Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    val editor = rootView.findViewById<ImageEditorView>(R.id.imageEditor)
    val iv = rootView.findViewById<ImageView>(R.id.ivBg)
    val clEditor = rootView.findViewById<View>(R.id.clEditor)
    // Read once at bind time and used to build the tags: position 3 gives editor_3, bg_3 and
    // scene_3.
    val position = adapterPosition

    editor.setType(type)
    editor.setStandardRect(getRectForType(type))
    editor.tag = "editor_$position"
    iv.tag = "bg_$position"
    clEditor.tag = "scene_$position"

    // Only the page at position 1 turns the editor's clip border off.
    if (position == 1) {
      editor.setClipBorderEnable(false)
    }

    // Type 2 rounds all four corners of cornerLayout by 30dp, which SizeUtils converts to pixels
    // for the device density.
    if (type == 2) {
      val cornerLayout = rootView.findViewById<View>(R.id.cornerLayout) as CornerFrameLayout
      val f = SizeUtils.dp2px(30f).toFloat()
      cornerLayout.setCornerRadius(f, f, f, f)
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
