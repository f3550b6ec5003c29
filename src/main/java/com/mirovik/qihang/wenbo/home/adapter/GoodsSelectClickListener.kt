/*
 * Opens the goods detail page when a selected-goods entry is tapped, after calling the adapter's
 * pileCultural. It captures one GoodsBo and the entry's views when built and reads the goods id
 * only on click. Its behaviour matches GoodsCardClickListener; the two differ only in the id
 * passed to PatchProxy.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.widget.MoneyTextView

/**
 * 文博商品卡片点击监听
 *
 */
internal class GoodsSelectClickListener(private val goods: GoodsBo?,
                                        private val adapter: HomeAdapter,
                                        private val goodsInfo: RelativeLayout,
                                        private val goodsLbl: TextView,
                                        private val goodsTag: TextView,
                                        private val goodsImg: ImageView,
                                        private val goodsListInfoLeft: RelativeLayout,
                                        private val goodsSelectList: ArrayList<RelativeLayout>?,
                                        private val goodsList1Title: ImageView,
                                        private val goodsList1Lbl: TextView,
                                        private val goodsList1Tag: MoneyTextView,
                                        private val goodsListInfoMidLeft: RelativeLayout,
                                        private val goodsList2Img: TextView,
                                        private val goodsList2Title: TextView,
                                        private val goodsList2Lbl: ImageView,
                                        private val goodsListInfoMidRight: RelativeLayout,
                                        private val goodsList3Img: ImageView,
                                        private val goodsList3Title: TextView,
                                        private val goodsList3Lbl: MoneyTextView,
                                        private val goodsListInfoRightLeft: RelativeLayout,
                                        private val goodsList4Img: TextView, private val goodsList4Title: TextView,
                                        private val goodsList4Lbl: ImageView,
                                        private val goodsListInfoRightRight: RelativeLayout,
                                        private val goodsList5Img: ImageView,
                                        private val goodsList5Title: TextView,
                                        private val goodsList5Lbl: MoneyTextView) : View.OnClickListener {

    override fun onClick(view: View?) {
        // If changeQuickRedirect holds a Robust patch that supports this method, the patch runs
        // and returns early; otherwise execution continues below. Keep the View argument array and
        // class array in step with the method's parameters.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7597, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        // Runs before the page is opened on each unpatched tap.
        adapter.pileCultural()
        // Falls back to id 0 when goods is null rather than throwing. With goods.id 42, the page
        // for 42 opens.
        AppRouter.getInstance().openGoodsDetails(if (goods != null) goods.id else 0)
    }

    companion object {

        /**
         * A static-like field shared by every instance. Leaving it null keeps all clicks on the
         * normal path.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
