/*
 * Subscribed by CommentDetailPresenter2.sendCollectionLike as the callback for a like upload; both
 * handlers ignore the response.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 普通文集点赞监听
 */
class CollectionLikeObserver internal constructor() : NetCallback<EmptyNo>() {
    override fun onSuccess(no: EmptyNo?) {

    }

    override fun onFail(no: EmptyNo?) {
    }
}
