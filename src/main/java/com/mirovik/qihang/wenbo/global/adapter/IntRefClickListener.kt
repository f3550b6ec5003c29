/*
 * Opens the page for the id held in a shared IntRef. The id is read at click time, so later writes
 * to the ref take effect.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import kotlin.jvm.internal.Ref

class IntRefClickListener internal constructor(private val ref: Ref.IntRef) : View.OnClickListener {
    override fun onClick(v: View) {
        AppRouter.getInstance().openById(ref.element)
    }
}
