/*
 * Opens the index held in a shared Ref.IntRef. The value is read at click time, so later writes to
 * the reference change the target.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import kotlin.jvm.internal.Ref

class SelectedIndexClickListener(private val index: Ref.IntRef) : View.OnClickListener {

    override fun onClick(v: View) {
        AppRouter.getInstance().openIndex(index.element)
    }
}
