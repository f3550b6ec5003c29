/*
 * Builds the privacy-terms dialog from a Builder's settings and reports the user's answer only
 * through EventBus. Builder collects the texts and the two event names. build passes the Builder
 * itself to the private constructor. create then inflates the layout, fills it in, shows the
 * dialog and returns the BaseDialog. Either button dismisses the dialog and then posts its event,
 * so the caller learns the choice by subscribing to those event names. With no content set, the
 * body becomes linked text whose spans open the agreement or the privacy page in the common web
 * view.
 */
package com.mirovik.qihang.wenbo.global.ui.dialog

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseDialog
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter

/**
 * 隐私条款弹框。按钮的结果以事件发出：确认发 confirmEvent，取消发 cancelEvent。
 */
class TermsDialog private constructor(private val context: Context, private val builder: Builder) {

    /**
     * Builds the dialog, shows it and returns it. The dialog cannot be cancelled by back or an
     * outside touch, so one of the two buttons must answer it.
     */
    fun create(): BaseDialog {
        val dialog = BaseDialog(context)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_terms, null)
        contentView.findViewById<TextView>(R.id.tvTitle)?.text = builder.title
        val tvContent = contentView.findViewById<TextView>(R.id.tvContent)
        // Without a content text the dialog shows the links to the user agreement and the privacy
        // policy.
        if (builder.content.isNullOrEmpty()) {
            // LinkMovementMethod is what passes taps on the ClickableSpans to WebLinkSpan.onClick;
            // without it the links would show but do nothing.
            tvContent?.movementMethod = LinkMovementMethod.getInstance()
            // In SpanUtils, setClickSpan applies to the text appended just before it, so each span
            // covers only its bracketed title.
            tvContent?.text = SpanUtils()
                    .append("请阅读并同意")
                    .append("《用户协议》").setClickSpan(WebLinkSpan(WebUrls.agreementUrl))
                    .append("和")
                    .append("《隐私策略》").setClickSpan(WebLinkSpan(WebUrls.privacyUrl))
                    .append("后继续使用。")
                    .create()
        } else {
            // Plain content gets no movement method, so nothing in it is clickable.
            tvContent?.text = builder.content
        }
        val tvNegative = contentView.findViewById<TextView>(R.id.tvNegative)
        tvNegative?.text = builder.negativeText
        tvNegative?.setOnClickListener {
            // The dialog is dismissed before the event is posted, so it is already closed when
            // subscribers react.
            dialog.dismiss()
            EventBus.post(builder.cancelEvent)
        }
        val tvPositive = contentView.findViewById<TextView>(R.id.tvPositive)
        tvPositive?.text = builder.positiveText
        tvPositive?.setOnClickListener {
            dialog.dismiss()
            EventBus.post(builder.confirmEvent)
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * Opens its URL in the common web view when its text is tapped, and sets the link color.
     */
    internal class WebLinkSpan(private val url: String?) : ClickableSpan() {
        override fun onClick(view: View) {
            AppRouter.getInstance().openCommonWebView(JsCallData(url))
        }

        override fun updateDrawState(ds: TextPaint) {
            // super.updateDrawState is not called, so the link keeps this color but loses the
            // underline that ClickableSpan adds by default.
            ds.color = ContextCompat.getColor(Utils.getApp(), R.color.c_0066ff)
        }
    }

    /**
     * Each setter returns the builder for chaining, and any value left unset stays null.
     */
    class Builder(private val context: Context) {
        /**
         * The fields are internal so that create can read them directly.
         */
        internal var title: String? = null
        internal var content: String? = null
        internal var negativeText: String? = null
        internal var positiveText: String? = null
        internal var confirmEvent: String? = null
        internal var cancelEvent: String? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setNegativeText(negativeText: String?): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setPositiveText(positiveText: String?): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setConfirmEvent(confirmEvent: String?): Builder {
            this.confirmEvent = confirmEvent
            return this
        }

        fun setCancelEvent(cancelEvent: String?): Builder {
            this.cancelEvent = cancelEvent
            return this
        }

        /**
         * The dialog keeps a reference to this builder rather than a copy of its values, so
         * setters called after build still change what a later create shows.
         */
        fun build(): TermsDialog {
            return TermsDialog(context, this)
        }
    }
}
