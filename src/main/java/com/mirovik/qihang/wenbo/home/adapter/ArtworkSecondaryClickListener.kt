/*
 * Handles another kind of artwork click without a PatchProxy check. Each tap calls the adapter's
 * pileArtist, then opens openGoodsClassify2 for the artwork's id.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtworkBo

/**
 * Behaves like ArtworkClickListener: it runs pileArtist, then opens the artwork by id.
 */
internal class ArtworkSecondaryClickListener(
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
    /**
     * pileArtist runs first, so any exception while parsing the id or opening the page comes after
     * the adapter step has happened.
     */
    override fun onClick(view: View) {
        adapter.pileArtist()
        // The id string is parsed with Integer.valueOf: a null artwork gives "0" and so 0, while a
        // non-numeric id throws NumberFormatException.
        AppRouter.getInstance().openGoodsClassify2(Integer.valueOf(artwork?.getId() ?: "0").toInt())
    }
}
