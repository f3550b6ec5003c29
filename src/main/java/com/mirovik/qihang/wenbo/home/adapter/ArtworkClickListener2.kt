/*
 * Opens a goods classification page for a contemporary artwork when tapped. It calls the home
 * adapter's pileArtist first, then turns the artwork's string id into the int the router expects.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtworkBo
import java.util.ArrayList

class ArtworkClickListener2(
    private val artwork: ContemporaryArtworkBo?,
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
        adapter.pileArtist()
        // A null artwork or null id falls back to "0", so the router gets 0, while an id of "12"
        // gives 12. A non-numeric or out-of-int-range id makes parseInt throw
        // NumberFormatException after pileArtist has already run, so no page opens.
        AppRouter.getInstance().openGoodsClassify2(Integer.parseInt(
            if (artwork != null && artwork.getId() != null)
                artwork.getId()
            else
                "0"
        ))
    }
}
