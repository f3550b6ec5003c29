package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import kotlin.jvm.internal.Ref

/**
 * Opens an artist's personal blog, either for the goods held in a classify ref or for a home
 * artist card.
 */
class ArtistClickListener : View.OnClickListener {
    private var classifyRef: Ref.ObjectRef<GoodsClassifyBo>? = null
    private var artist: CmsArtistBo? = null
    private var adapter: HomeAdapter? = null

    constructor(classifyRef: Ref.ObjectRef<GoodsClassifyBo>) {
        this.classifyRef = classifyRef
    }

    /**
     * Click handler for an artist item. Its onClick reads only artist and adapter.
     */
    internal constructor(
        artist: CmsArtistBo,
        adapter: HomeAdapter,
        layout: RelativeLayout,
        title: TextView,
        subtitle: TextView,
        image: ImageView,
        layout1: RelativeLayout,
        list: ArrayList<*>,
        image1: ImageView,
        name: TextView,
        layout2: RelativeLayout,
        label: TextView,
        caption: TextView,
        image2: ImageView,
        layout3: RelativeLayout,
        image3: ImageView,
        tag: TextView,
        layout4: RelativeLayout,
        text: TextView,
        text1: TextView,
        image4: ImageView,
        layout5: RelativeLayout,
        image5: ImageView,
        text2: TextView,
    ) {
        this.artist = artist
        this.adapter = adapter
    }

    override fun onClick(view: View?) {
        val artist = artist
        if (artist != null) {
            // Uses the same pileArtist step as the artwork listeners and runs it before the artist
            // page opens.
            adapter?.pileArtist()
            // artist is non-null, so its id is passed as is, with no fallback.
            AppRouter.getInstance().openPersonalBlog(artist.getId())
            return
        }
        // The ref must hold a value by click time, because !! throws on null.
        AppRouter.getInstance().openPersonalBlog(classifyRef!!.element!!.artistId)
    }
}
