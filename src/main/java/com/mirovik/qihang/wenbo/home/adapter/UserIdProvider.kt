/*
 * Supplies UserProfileClickListener with the user id of an article.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

class UserIdProvider(private val article: Any) : UserProfileClickListener() {

    override fun getUserId(): Int {
        // The article must be an Article2Bo or the cast throws. Missing user info or a missing id
        // yields -1.
        return (article as Article2Bo).userInfo?.userId ?: -1
    }

}
