/*
 * Builds a two-button dialog from arguments stored by newInstance, hides every text view whose
 * text is empty, and answers through EventBus. Cancel and confirm each dismiss the fragment and
 * post the same data string, or an empty string when none is set. Cancel posts on cancelEvent and
 * confirm on event. initialize looks its views up on the fragment's view, so that view must
 * already exist; setEventAfterInit wires the buttons on it.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment

/**
 * 账户通用弹框：标题、内容、提示与取消/确认两个按钮；确认时把 data 随 event 发出，取消时随 cancelEvent 发出
 */
class CommonDialogFragment : BaseAppCompatDialogFragment() {

    companion object {
        /**
         * JvmOverloads lets Java callers leave out the final cancelEvent, which then stays null.
         */
        @JvmOverloads
        fun newInstance(
            title: String?,
            content: String?,
            hint: String?,
            cancelText: String?,
            confirmText: String?,
            event: String?,
            data: String?,
            cancelable: Boolean,
            cancelEvent: String? = null
        ): CommonDialogFragment {
            // The values are stored as arguments, so they survive the fragment being recreated.
            val args = Bundle()
            args.putString("dialog_title", title)
            args.putString("dialog_content", content)
            args.putString("dialog_hint", hint)
            args.putString("dialog_cancel_text", cancelText)
            args.putString("dialog_confirm_text", confirmText)
            args.putString("dialog_event", event)
            args.putString("dialog_data", data)
            args.putBoolean("dialog_cancelable", cancelable)
            args.putString("dialog_cancel_event", cancelEvent)
            val fragment = CommonDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_common_dialog

    override fun initPresenter() {
    }

    override fun initialize() {
        // When the arguments are missing, the dialog defaults to cancelable.
        isCancelable = arguments?.getBoolean("dialog_cancelable", true) ?: true
        // Empty texts hide their views, so a dialog without a hint or a cancel button closes up.
        showText(R.id.tvTitle, arguments?.getString("dialog_title"))
        showText(R.id.tvContent, arguments?.getString("dialog_content"))
        showText(R.id.tvHint, arguments?.getString("dialog_hint"))
        showText(R.id.tvCancel, arguments?.getString("dialog_cancel_text"))
        showText(R.id.tvConfirm, arguments?.getString("dialog_confirm_text"))
    }

    /**
     * A view is shown only when its text is non-empty. A view missing from the layout, or a
     * fragment without a view, is silently skipped.
     */
    private fun showText(id: Int, text: String?) {
        val textView = view?.findViewById<TextView>(id)
        textView?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView?.text = text
    }

    override fun setEventAfterInit() {
        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            // Dismissing comes first, so the dialog is already closed when subscribers react.
            dismiss()
            // cancelEvent is null unless newInstance was given one.
            EventBus.post(arguments?.getString("dialog_cancel_event"), arguments?.getString("dialog_data") ?: "")
        }
        view?.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            dismiss()
            // Confirm sends the same data string as cancel and differs only in the event name.
            EventBus.post(arguments?.getString("dialog_event"), arguments?.getString("dialog_data") ?: "")
        }
    }

    override fun detachView() {
    }
}
