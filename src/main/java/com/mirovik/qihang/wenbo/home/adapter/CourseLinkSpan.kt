/*
 * A clickable span for course links in text. It draws the link grey and without underline. On tap
 * it opens either the chapter list or the course detail page, depending on the chapter's
 * subscription flag, and then logs the click.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ChapterDetailBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker

/**
 * 课程链接span
 */
internal class CourseLinkSpan(chapter: ChapterDetailBo?) : ClickableSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        if (PatchProxy.proxy(arrayOf<Any?>(textPaint), this, changeQuickRedirect, false, 7624, arrayOf<Class<*>>(TextPaint::class.java), Void.TYPE).isSupported) return
        // Replaces ClickableSpan's default link colour and underline. The colour is resolved
        // through the application context from Utils.
        textPaint.color = ContextCompat.getColor(Utils.getApp(), R.color.c_666666)
        textPaint.isUnderlineText = false
    }

    override fun onClick(view: android.view.View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7623, arrayOf<Class<*>>(android.view.View::class.java), Void.TYPE).isSupported) return
        //已订阅课程直接跳课时
        if (this.chapter != null && this.chapter!!.courseSubscribed == 1) {
            // Only courseSubscribed exactly 1 takes this branch. id!! throws when the chapter has
            // no id.
            AppRouter.getInstance().openChapterList(this.chapter!!.id!!.toString() + "")
        } else {
            // A null chapter falls back to courseId 0, which is sent as the string "0".
            AppRouter.getInstance().openCourseDetail((if (this.chapter != null) this.chapter!!.courseId else 0).toString() + "")
        }
        Tracker.ClickTracker.trackCourseLinkClick()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var chapter: ChapterDetailBo? = null

    init {
        this.chapter = chapter
    }
}
