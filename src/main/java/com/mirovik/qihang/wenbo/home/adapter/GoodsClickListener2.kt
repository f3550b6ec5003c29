/*
 * Opens the details page for one goods item and then records a goods click.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker

class GoodsClickListener2(private val goods: GoodsBo?) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null goods, null product info or null id falls back to id 0 instead of skipping
        // navigation.
        AppRouter.getInstance()
            .openGoodsDetails(goods?.productInfo?.id ?: 0)
        Tracker.click.onGoodsClick()
    }
}
