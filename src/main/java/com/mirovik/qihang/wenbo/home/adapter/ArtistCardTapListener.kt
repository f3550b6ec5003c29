/*
 * Reacts to a click on an artist card by letting a patch redirect take the call if one is
 * installed, and otherwise calling the adapter's pileArtist and opening the artist detail screen
 * through the app router. The artist and adapter are captured once at construction, so each
 * listener instance always serves the same card.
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
import java.util.ArrayList

/**
 * 点击 艺术家卡片 监听
 */
class ArtistCardTapListener internal constructor(private val artist: CmsArtistBo, private val adapter: HomeAdapter,
                                     private val relativeLayout1: RelativeLayout,
                                     private val textView1: TextView,
                                     private val textView2: TextView,
                                     private val imageView1: ImageView,
                                     private val relativeLayout2: RelativeLayout,
                                     private val artistList: ArrayList<*>,
                                     private val imageView2: ImageView,
                                     private val textView3: TextView,
                                     private val relativeLayout3: RelativeLayout,
                                     private val textView4: TextView,
                                     private val textView5: TextView,
                                     private val imageView3: ImageView,
                                     private val relativeLayout4: RelativeLayout,
                                     private val imageView4: ImageView,
                                     private val textView6: TextView,
                                     private val relativeLayout5: RelativeLayout,
                                     private val textView7: TextView,
                                     private val textView8: TextView,
                                     private val imageView5: ImageView,
                                     private val relativeLayout6: RelativeLayout,
                                     private val imageView6: ImageView,
                                     private val textView9: TextView) : View.OnClickListener {
    // One redirect slot shared by all instances. A null value means no patch is active, and the
    // click takes the normal path. @JvmField exposes it as a static field that other code can
    // assign.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // The proxy gets the view, this instance, the redirect, false for a non-static method and
        // the signature types. When isSupported is true, the patched code has already run and this
        // method must return without doing the work twice.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7707, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Called first so the adapter's step completes before the router starts opening a new
        // screen.
        adapter.pileArtist()
        // The id is converted to a string for the router, so an artist with id 7 opens the detail
        // for "7".
        AppRouter.getInstance().openArtistDetail(artist.id.toString())
    }
}
