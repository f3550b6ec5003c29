/*
 * Profile-click listener that reports the given user's id, or -1 when the user or its id is null.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

class AuthorIdSupplierAlt(user: UserInfoBo?): UserProfileClickListener() {

    private val userInfo = user

    override fun getUserId(): Int
            = userInfo?.userId?: -1
}
