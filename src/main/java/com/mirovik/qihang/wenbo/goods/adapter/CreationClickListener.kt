/*
 * Opens the detail page of one creation, found by the creationId of the CreationBo captured at
 * construction. convertMeta attaches it to the whole meta row, so a tap anywhere on that row uses
 * this listener.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo

class CreationClickListener(private val creationBo: CreationBo) : View.OnClickListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // Returns early when a Robust patch reports that it handled the click.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 6087, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppRouter.getInstance().openCreationDetail(creationBo.creationId)
    }
}
