/*
 * Shows a static join page whose paragraph is built from styled text segments, one of which opens
 * a chat. initialize sets the link movement method and builds the spanned text; ServiceClickSpan
 * does the click handling. All other lifecycle hooks are empty.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager

import kotlinx.android.synthetic.main.activity_cultural_join.*

class CulturalJointActivity : BaseAppCompatActivity() {

    override fun initialize() {
        // ClickableSpan clicks reach the span only when the TextView has LinkMovementMethod.
        tvText?.movementMethod = LinkMovementMethod.getInstance()
        // setFontSize(15, true) sets the size in dp; styles apply only to the segment just
        // appended, so every segment repeats its size and colour.
        tvText.text = SpanUtils().append("入驻设计师素材中心，\n提供设计素材，\n当用户使用了您的素材，\n您将获得素材作者分成。\n\n具体请联系")
            .setFontSize(15, true)
            .setForegroundColor(
                ContextCompat.getColor(this, R.color.c_333333)
            )
            .apply {
                // No foreground colour is set here; ServiceClickSpan.updateDrawState supplies the
                // accent colour and the underline.
                append("示例客服")
                    .setFontSize(15, true)
                    .setClickSpan(
                        ServiceClickSpan()
                    )
                append("或微信添加").setFontSize(15, true)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            this@CulturalJointActivity,
                            R.color.c_333333
                        )
                    )
                // Drawn in the same accent colour as the link but carries no click span.
                append("demo_service_001")
                    .setFontSize(15, true)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            this@CulturalJointActivity,
                            R.color.c_ddbf85
                        )
                    )
                append("沟通了解。")
                    .setFontSize(15, true)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            this@CulturalJointActivity,
                            R.color.c_333333
                        )
                    )
            }
            .create()
    }

    override fun detachView() {

    }

    override fun queryDataWhenCreate() {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_cultural_join
    }

    override fun initPresenter() {

    }

    override fun setEventAfterInit() {

    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    // A nested, not inner, class, so it takes its colour context from Utils.getApp() instead of
    // the activity.
    class ServiceClickSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color =
                ContextCompat.getColor(
                    Utils.getApp(),
                    R.color.c_ddbf85
                )
            ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
            // The service id is read when the link is clicked, not when the text is built.
            val serviceId = AppConfigManager.getInstance().serviceId
            AppRouter.getInstance().openChat(serviceId)
        }
    }
}
