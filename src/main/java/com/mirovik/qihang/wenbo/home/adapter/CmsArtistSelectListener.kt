/*
 * Opens an artist's personal blog page when a selected-artist card is tapped, first calling the
 * adapter's pileCultural. The artist and the card's views are captured when the listener is built,
 * and the artist's id is read only at click time. It behaves like CmsArtistCardClickListener; only
 * the PatchProxy id differs.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.widget.MoneyTextView

/**
 * 文博艺术家卡片点击监听
 *
 */
internal class CmsArtistSelectListener(private val artist: CmsArtistBo?,
                                       private val adapter: HomeAdapter,
                                       private val viewCmsFree: RelativeLayout,
                                       private val textCmsFreeLbl: TextView,
                                       private val textCmsFreeTitle: TextView,
                                       private val imageCmsFree: ImageView,
                                       private val viewCmsSelectNl1: RelativeLayout,
                                       private val viewCmsSelectList: ArrayList<RelativeLayout>?,
                                       private val textCmsSelectTitle: ImageView,
                                       private val textCmsSelectTag1: TextView,
                                       private val textCmsSelectInfo: MoneyTextView,
                                       private val viewCmsSelectNl2: RelativeLayout,
                                       private val textCmsSelectLbl: TextView,
                                       private val textCmsSelectTag3: TextView,
                                       private val textCmsSelectTitle3: ImageView,
                                       private val viewCmsSelectNl3: RelativeLayout,
                                       private val imageCmsSelect3: ImageView,
                                       private val textCmsSelectInfo3: TextView,
                                       private val textCmsSelectPrice3: MoneyTextView,
                                       private val viewCmsSelectNl4: RelativeLayout,
                                       private val textCmsSelectLbl4: TextView, private val textCmsSelectTag4: TextView,
                                       private val textCmsSelectTitle4: ImageView,
                                       private val viewCmsSelectNl5: RelativeLayout,
                                       private val textCmsSelectInfo5: ImageView,
                                       private val textCmsSelectTitle5: TextView,
                                       private val textCmsSelectTag5: MoneyTextView) : View.OnClickListener {

    // Opens the artist page. artist!! throws NullPointerException when the artist is null, after
    // pileCultural has already run.
    override fun onClick(view: View?) {
        // When changeQuickRedirect holds a Robust patch that supports this method, the patch
        // handles the click and returns early. The arrays describe the single View parameter and
        // the void return, so keep them in step with the signature.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7596, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        // On every unpatched click this runs first, before the page is opened.
        adapter.pileCultural()
        AppRouter.getInstance().openPersonalBlog(artist!!.id)
    }

    companion object {

        /**
         * A companion field that Java sees as static. One value serves all instances, and null
         * leaves every click on the normal path.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
