/*
 * Gives UserProfileClickListener the notification sender's user id, or -1 when the message, the
 * sender or the id is null.
 */
package com.mirovik.qihang.wenbo.message.adapter

import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo

class SourceUserClickListener(private val bo: FullMessageBo?) : UserProfileClickListener() {

    override fun getUserId(): Int {
        return bo?.sourceUserInfo?.userId ?: -1
    }
}
