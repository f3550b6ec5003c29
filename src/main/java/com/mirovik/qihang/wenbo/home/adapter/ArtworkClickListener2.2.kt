package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtworkBo

public class ArtworkClickListener2(private val artwork: ContemporaryArtworkBo?, private val adapter: HomeAdapter, private val layout: RelativeLayout, private val textView: TextView, private val textView2: TextView, private val imageView: ImageView, private val layout2: RelativeLayout, private val list2: java.util.ArrayList<*>, private val imageView2: ImageView, private val textView3: TextView, private val layout3: RelativeLayout, private val textView4: TextView, private val textView5: TextView, private val imageView3: ImageView, private val layout4: RelativeLayout, private val imageView4: ImageView, private val textView6: TextView, private val layout5: RelativeLayout, private val textView7: TextView, private val textView8: TextView, private val imageView5: ImageView, private val layout6: RelativeLayout, private val imageView6: ImageView, private val textView9: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // pileArtist runs first, so its effect on the adapter happens even if the id parse below
        // throws.
        HomeAdapter.pileArtist(adapter)
        // A null id opens artwork 0; a non-numeric id makes parseInt throw NumberFormatException.
        AppRouter.getInstance().openArtwork(Integer.parseInt(artwork?.id ?: "0"))
    }
}
