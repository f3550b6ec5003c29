package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import kotlin.jvm.internal.Ref

class GoodsIdClickListener(private val classifyRef: Ref.ObjectRef<GoodsClassifyBo>) :
    View.OnClickListener {
    /**
     * The ref is read at click time, so a later change to it is seen; a missing id opens id 0.
     */
    override fun onClick(view: View?) {
        AppRouter.getInstance().openGoodsClassify((classifyRef.element?.id ?: "0").toInt())
    }
}
