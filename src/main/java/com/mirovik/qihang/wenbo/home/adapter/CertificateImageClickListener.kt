/*
 * Handles a tap by collecting the URLs of certificate images with type 5 from the object held in a
 * shared reference, then opening a photo preview of them.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import kotlin.jvm.internal.Ref

class CertificateImageClickListener(private val ref : Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // Robust hot-patch hook: a loaded patch may replace this method
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false,
                7509, arrayOf(View::class.java), Void.TYPE).isSupported)
            return

        val list = arrayListOf<String>()
        (ref.element as CustomCreativeListNo?)?.data?.data?.certificateImage?.map {
            if (it != null && it.type == 5) {
                // A null url is kept as an empty string rather than skipped.
                list.add(it.url ?: "")
            }
        }
        AppRouter.getInstance().openPhotoPreview(0, list, list)
    }

}
