package com.mirovik.qihang.wenbo.global.adapter

import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

class ArticleUserIdProvider internal constructor(private val article: Any?) : UserProfileClickListener() {
    override fun getUserId(): Int {
        // article must be a non-null Article2Bo; a null userInfo yields -1.
        return (article as Article2Bo).userInfo?.userId ?: -1
    }
}
