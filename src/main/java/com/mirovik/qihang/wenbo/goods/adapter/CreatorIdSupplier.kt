/*
 * Supplies the author id of one creation to UserProfileClickListener, which this class extends.
 * convertMeta attaches it to the author avatar. A creation without userInfo or without a user id
 * yields -1.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo

class CreatorIdSupplier(private val creationBo: CreationBo) : UserProfileClickListener() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getUserId(): Int {
        // A Robust patch that handles the call returns its own Int instead.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6088, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }

        return creationBo.userInfo?.userId ?: -1
    }
}
