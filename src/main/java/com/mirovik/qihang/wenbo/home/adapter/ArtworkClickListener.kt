/*
 * Turns a tap on an artwork card into navigation. PatchProxy may take over the click first.
 * Otherwise the adapter's pileArtist step runs, and the artwork's string id is parsed into an int
 * for AppRouter's openGoodsClassify2 page.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtworkBo

/**
 * 点击 艺术品卡片 监听
 * Click handler for an artwork item. Its onClick reads only artwork and adapter.
 */
internal class ArtworkClickListener(
    private val artwork: ContemporaryArtworkBo?,
    private val adapter: HomeAdapter,
    private val layout: RelativeLayout,
    private val title: TextView,
    private val subtitle: TextView,
    private val image: ImageView,
    private val layout1: RelativeLayout,
    private val list: ArrayList<*>,
    private val image1: ImageView,
    private val name: TextView,
    private val layout2: RelativeLayout,
    private val label: TextView,
    private val caption: TextView,
    private val image2: ImageView,
    private val layout3: RelativeLayout,
    private val image3: ImageView,
    private val tag: TextView,
    private val layout4: RelativeLayout,
    private val text: TextView,
    private val text1: TextView,
    private val image4: ImageView,
    private val layout5: RelativeLayout,
    private val image5: ImageView,
    private val text2: TextView,
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        // If PatchProxy reports the call as supported, the redirected code has handled the click
        // and this body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7706, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Runs the adapter's pileArtist step before navigation, so it has already run even if
        // opening the artwork throws.
        adapter.pileArtist()
        // A null artwork falls back to "0", so id 0 is opened, and an id such as "12" becomes 12.
        // A blank or non-numeric id makes Integer.valueOf throw NumberFormatException.
        AppRouter.getInstance().openGoodsClassify2(Integer.valueOf(artwork?.getId() ?: "0").toInt())
    }
}
