/*
 * Records an artist click, then opens that artist's personal blog.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlin.jvm.internal.Ref

class ArtistStatClickListener(private val classifyRef: Ref.ObjectRef<GoodsClassifyBo>) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Runs before the ref is read, so a click on an empty ref is tracked before the next line
        // throws.
        Tracker.ClickTracker.trackArtistClick()
        AppRouter.getInstance().openPersonalBlog(classifyRef.element!!.artistId)
    }
}
