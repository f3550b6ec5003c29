/*
 * Collects the certificate image URLs of type 1 from a shared ref and opens them in the photo
 * preview.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import kotlin.jvm.internal.Ref

class CertificateType1ClickListener(private val listRef: Ref.ObjectRef<CustomCreativeListNo>): View.OnClickListener {
    override fun onClick(view: View?) {
        val list = arrayListOf<String>()
        listRef.element?.data?.data?.certificateImage?.forEach {
            // Null entries are skipped; a matching entry with no url adds an empty string.
            if (it?.type == 1 ) {
                list.add(it.url ?: "")
            }
        }
        AppRouter.getInstance().openPhotoPreview(0, list, list)
    }
}
