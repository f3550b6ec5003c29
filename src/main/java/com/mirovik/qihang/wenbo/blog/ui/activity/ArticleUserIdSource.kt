/*
 * Gives the inherited profile click handling the article author's user id, or -1 if the article,
 * author or id is null.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

class ArticleUserIdSource (private val article2Bo: Article2Bo?) : UserProfileClickListener() {

    override fun getUserId(): Int {
        return article2Bo?.userInfo?.userId?:-1
    }

}
