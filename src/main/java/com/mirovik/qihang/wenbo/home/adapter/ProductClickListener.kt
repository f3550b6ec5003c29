/*
 * Opens the goods details page for the product recognized in a shared classify ref.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import kotlin.jvm.internal.Ref

class ProductClickListener(private val classifyRef: Ref.ObjectRef<GoodsClassifyBo>) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Read at click time; any null along the chain opens product 0.
        AppRouter.getInstance().openGoodsDetails(classifyRef.element?.recognition?.productId ?: 0)
    }
}
