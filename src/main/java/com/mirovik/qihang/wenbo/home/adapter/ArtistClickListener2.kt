/*
 * Opens an artist's personal blog when the artist's home-list entry is tapped, after first letting
 * the home adapter run pileArtist. The artist and adapter are fixed at construction and read on
 * each click. The views and item list are kept as fields beside them.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import java.util.ArrayList

/**
 * Each instance is bound to one artist, so a row that later shows another artist needs a fresh
 * listener or taps open the old blog.
 */
class ArtistClickListener2(
    private val artist: CmsArtistBo,
    private val adapter: HomeAdapter,
    private val layout1: RelativeLayout,
    private val text1: TextView,
    private val text2: TextView,
    private val image1: ImageView,
    private val layout2: RelativeLayout,
    private val items: ArrayList<*>,
    private val image2: ImageView,
    private val text3: TextView,
    private val layout3: RelativeLayout,
    private val text4: TextView,
    private val text5: TextView,
    private val image3: ImageView,
    private val layout4: RelativeLayout,
    private val image4: ImageView,
    private val text6: TextView,
    private val layout5: RelativeLayout,
    private val text7: TextView,
    private val text8: TextView,
    private val image5: ImageView,
    private val layout6: RelativeLayout,
    private val image6: ImageView,
    private val text9: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // pileArtist runs before routing. If it throws, the artist page is not opened.
        adapter.pileArtist()
        AppRouter.getInstance().openPersonalBlog(artist.getId())
    }
}
