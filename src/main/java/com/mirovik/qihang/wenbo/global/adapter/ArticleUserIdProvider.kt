/*
 * Supplies the user id for a profile click from the wrapped article, falling back to -1 when
 * userInfo or its userId is null.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

class ArticleUserIdProvider internal constructor(private val article: Any?) : UserProfileClickListener() {
    override fun getUserId(): Int {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4308, arrayOfNulls(0), Int::class.java)
        // A supported proxy result replaces the lookup. The cast below throws if article is not an
        // Article2Bo.
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        return (article as Article2Bo).userInfo?.userId ?: -1
    }

    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
