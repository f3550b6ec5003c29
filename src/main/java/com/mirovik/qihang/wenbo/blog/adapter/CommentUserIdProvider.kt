/*
 * Lets a comment act as a profile click handler by giving UserProfileClickListener the comment
 * author's userId.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo

class CommentUserIdProvider(private val bo: CommentBo) : UserProfileClickListener() {
        override fun getUserId(): Int = bo.userId
}
