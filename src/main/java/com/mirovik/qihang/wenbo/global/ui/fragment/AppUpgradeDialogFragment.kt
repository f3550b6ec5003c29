/*
 * Shows an app-upgrade prompt dialog whose title, body, two buttons and event keys come from the
 * arguments Bundle built by newInstance. initialize reads those arguments into fields, with an
 * empty string for any missing text, and shows or hides each view and its divider according to
 * whether its text is empty. The click handlers and the back-key listener read isForce and the
 * keys from those same fields. Button clicks post their key through EventBus and then dismiss, and
 * every dismissal posts dismissKey if it is set. Force mode sends the left button to the presenter
 * and swallows the back key.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.SpanUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.global.contract.CommonDialogContract
import com.mirovik.qihang.wenbo.search.presenter.CommonDialogPresenter
import com.mirovik.core.annotations.EventBus
import kotlinx.android.synthetic.main.fragment_version_upgrade_dialog.*

/**
 * @className AppUpgradeDialogFragment
 * @description APP版本更新提示弹框
 */
class AppUpgradeDialogFragment : BaseAppCompatDialogFragment(), CommonDialogContract.View {
    // The text and key fields stay null until initialize runs, then hold an empty string for any
    // absent argument.
    private var title: String? = null
    private var description: String? = null
    private var buttonText: String? = null
    private var buttonText2: String? = null
    private var confirmKey: String? = null
    private var cancelKey: String? = null
    private var dismissKey: String? = null
    private var version: String = ""
    // When true, the left button calls the presenter instead of dismissing, and the back key is
    // consumed without closing.
    private var isForce: Boolean = false
    private var presenter: CommonDialogContract.Presenter? = null

    companion object {
        // title:标题
        // content:描述
        // leftButton:左边按钮
        // rightButton 右边按钮
        // confirmKey 右边按钮点击的key
        // cancelKey 左边按钮点击的key
        // dismissKey 弹框消失(点击空白也可触发)
        // isForce 强制更新时左边按钮交给presenter处理, 返回键不关闭弹框
        // version 版本号 没有可不传
        fun newInstance(
            title: String,
            content: String,
            leftButton: String,
            rightButton: String,
            confirmKey: String?,
            cancelKey: String?,
            dismissKey: String?,
            isForce: Boolean,
            version: String?
        ): AppUpgradeDialogFragment {
            // These key strings must match the ones read in initialize, or the values arrive as
            // empty.
            val args = Bundle()
            args.putString("dialog_title", title)
            args.putString("dialog_description", content)
            args.putString("dialog_button_text", leftButton)
            args.putString("dialog_button_text2", rightButton)
            args.putString("dialog_confirm_key", confirmKey)
            args.putString("dialog_cancel_key", cancelKey)
            args.putString("dialog_dismiss_key", dismissKey)
            args.putBoolean("dialog_isForce", isForce)
            // A null version is stored as is and becomes an empty string when read back.
            args.putString("dialog_version", version)

            val fragment = AppUpgradeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_version_upgrade_dialog

    override fun initPresenter() {
        // The presenter is created and then attached; detachView releases it.
        presenter = CommonDialogPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        arguments?.let {
            // The elvis defaults make the isNotEmpty checks below treat null and empty text the
            // same.
            title = it.getString("dialog_title") ?: ""
            description = it.getString("dialog_description") ?: ""
            buttonText = it.getString("dialog_button_text") ?: ""
            buttonText2 = it.getString("dialog_button_text2") ?: ""
            confirmKey = it.getString("dialog_confirm_key") ?: ""
            cancelKey = it.getString("dialog_cancel_key") ?: ""
            dismissKey = it.getString("dialog_dismiss_key") ?: ""
            version = it.getString("dialog_version") ?: ""
            isForce = it.getBoolean("dialog_isForce", false)
        }
        if (title?.isNotEmpty() == true) {
            tvTitle?.visibility = View.VISIBLE
            // Builds one span, with the title at size 19 and two spaces plus the version at 13.
            // For example, "Update" and "2.1" give "Update  2.1", and an empty version leaves two
            // trailing spaces.
            val builder = SpanUtils()
                .append(title ?: "").setFontSize(19, true)
                .append("  " + version).setFontSize(13, true)
                .create()
            tvTitle?.text = builder
        }
        // An empty description leaves tvContent at whatever visibility the layout gives it.
        if (description?.isNotEmpty() == true) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = description
        }
        // Each button is shown or hidden together with its divider line.
        if (buttonText?.isNotEmpty() == true) {
            tvLeft?.visibility = View.VISIBLE
            tvLeft?.text = buttonText
            vLine01?.visibility = View.VISIBLE
        } else {
            tvLeft?.visibility = View.GONE
            vLine01?.visibility = View.GONE
        }
        if (buttonText2?.isNotEmpty() == true) {
            tvRight?.visibility = View.VISIBLE
            tvRight?.text = buttonText2
            vLine?.visibility = View.VISIBLE
        } else {
            tvRight?.visibility = View.GONE
            vLine?.visibility = View.GONE
        }
    }

    override fun setEventAfterInit() {
        tvLeft?.setOnClickListener {
            // left button click event
            if (isForce) {
                presenter?.onConfirm()
                return@setOnClickListener
            }
            // cancelKey is posted without an emptiness check, so with none passed it is the empty
            // string.
            EventBus.post(cancelKey)
            dismissDialog()
        }
        tvRight?.setOnClickListener {
            // right button click event
            EventBus.post(confirmKey)
            // Dismissing here also reaches onDismiss, so a right click posts confirmKey and then
            // dismissKey if it is set.
            dismissDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        val dialog = TransparentDialog(context, R.style.popupFragmentDialog)
        // Touching outside closes the dialog even in force mode, which also triggers onDismiss.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: buttons, back key and outside touch.
        if (dismissKey?.isNotEmpty() == true) EventBus.post(dismissKey)
    }

    private fun bindKeyListener() {
        view?.run {
            // 必须获取到焦点才能拦截到按键事件
            isFocusableInTouchMode = true
            requestFocus()

            setOnKeyListener { _, keyCode, event ->
                if (event != null && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isForce) return@setOnKeyListener true
                    dismissDialog()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Binding again on each resume takes focus back so the back key keeps reaching the root
        // view.
        bindKeyListener()
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
