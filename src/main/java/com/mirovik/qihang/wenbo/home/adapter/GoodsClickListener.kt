/*
 * Click handler for a goods card on the home screen. It runs the adapter's pileCultural step, then
 * asks AppRouter to open the goods details page for the bound goods' id.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.widget.MoneyTextView

internal class GoodsClickListener(
    private val goods: GoodsBo?,
    private val adapter: HomeAdapter,
    private val layout: RelativeLayout,
    private val title: TextView,
    private val subtitle: TextView,
    private val image: ImageView,
    private val layout1: RelativeLayout,
    private val list: ArrayList<*>,
    private val image1: ImageView,
    private val name: TextView,
    private val price: MoneyTextView,
    private val layout2: RelativeLayout,
    private val label: TextView,
    private val caption: TextView,
    private val image2: ImageView,
    private val layout3: RelativeLayout,
    private val image3: ImageView,
    private val tag: TextView,
    private val price1: MoneyTextView,
    private val layout4: RelativeLayout,
    private val text: TextView,
    private val text1: TextView,
    private val image4: ImageView,
    private val layout5: RelativeLayout,
    private val image5: ImageView,
    private val text2: TextView,
    private val price2: MoneyTextView,
) : View.OnClickListener {
    /**
     * Uses the same pileCultural-then-route order as the artist card listener, with the goods
     * fixed at construction.
     */
    override fun onClick(view: View) {
        // Runs pileCultural before the goods page opens.
        adapter.pileCultural()
        // When goods is null the elvis gives 0, so the details page is still opened, with id 0,
        // instead of the click being ignored.
        AppRouter.getInstance().openGoodsDetails(goods?.id ?: 0)
    }
}
