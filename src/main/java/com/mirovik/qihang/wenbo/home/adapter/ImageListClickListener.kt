/*
 * Converts stored image JSON strings to URLs and opens them in the photo preview.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import kotlin.jvm.internal.Ref

class ImageListClickListener(private val imagesRef: Ref.ObjectRef<ArrayList<String>>) : View.OnClickListener {
    override fun onClick(view: View?) {
        val list = arrayListOf<String>()
        imagesRef.element?.forEach {
            // Each entry adds its parsed image's o value, or an empty string when parsing gives
            // null.
            list.add(
                MediaDbo.getInstance().json2Image(it)?.o ?: ""
            )
        }
        AppRouter.getInstance().openPhotoPreview(0, list, list)
    }
}
