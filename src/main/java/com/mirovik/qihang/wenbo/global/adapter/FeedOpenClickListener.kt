/*
 * Handles a tap on a feed item by recording a click event and then opening the blog detail screen
 * for the item's feedId through the app router.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker

class FeedOpenClickListener constructor(private val bo: Article2Bo) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the patch proxy reports the call as supported, a patch ran instead, and nothing is
        // tracked or opened here.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 4309, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        ClickTracker.track()
        AppRouter.getInstance().openBlogDetails3(bo.feedId)
    }
    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
