package com.mirovik.qihang.wenbo.mine.presenter

import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * Both results are ignored, so a failed favorite request leaves the view unchanged.
 */
internal class FavoriteCallback : NetCallback<EmptyNo>() {
    override fun onSuccess(t: EmptyNo?) {}

    override fun onFail(t: EmptyNo?) {
    }
}
