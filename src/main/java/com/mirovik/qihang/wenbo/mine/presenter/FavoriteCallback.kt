package com.mirovik.qihang.wenbo.mine.presenter

import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * Favorite results are ignored, since onLikeClick already updated the view.
 */
internal class FavoriteCallback : NetCallback<EmptyNo>() {

    override fun onSuccess(no: EmptyNo?) {}

    override fun onFail(no: EmptyNo?) {}
}
