/*
 * Supplies the author id of one comment to UserProfileClickListener, which this class extends.
 * convertComment attaches it to the comment's avatar. A comment without userInfo or without a user
 * id yields -1.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo

class UserIdSupplier(private val comment: Comment2Bo) : UserProfileClickListener() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getUserId(): Int {
        // A Robust patch that handles the call returns its own Int instead.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6078, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }

        return comment.userInfo?.userId ?: -1
    }
}
