package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import kotlin.jvm.internal.Ref

class ArtistClickListener(private val classifyRef: Ref.ObjectRef<GoodsClassifyBo>) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The ref must hold a value by click time, because !! throws on null.
        AppRouter.getInstance().openArtist(classifyRef.element!!.artistId)
    }
}
