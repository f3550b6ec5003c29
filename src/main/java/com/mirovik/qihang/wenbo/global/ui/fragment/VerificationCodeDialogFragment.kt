/*
 * Shows a captcha dialog in which the user reads a code image and types the code, while a
 * presenter loads, refreshes and confirms it. newInstance packs the texts, phone number, code type
 * and force flag into the arguments bundle. initialize hands that bundle to the presenter before
 * asking it to load the image. The presenter is created in initPresenter; every call to it is
 * null-safe, so calls made before it exists do nothing. The presenter drives the view back through
 * setInfo, setContent and getVCodeImageView.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.search.contract.VerificationCodeContract
import com.mirovik.qihang.wenbo.search.presenter.CaptchaSmsPresenter
import kotlinx.android.synthetic.main.fragment_verification_code_dialog.*

/**
 * Use the [VerificationCodeDialogFragment.Companion.newInstance] factory method to
 * create an instance of this fragment.
 * 验证码弹窗
 */
class VerificationCodeDialogFragment : BaseAppCompatDialogFragment(),
        VerificationCodeContract.CaptchaSmsView {
    // Nullable and typed as the contract; created in initPresenter and released through
    // detachView.
    private var mPresenter: VerificationCodeContract.CaptchaSmsPresenterContract? = null
    private var mTab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTab = arguments?.getString("tab")
    }


    // Replaces the default dialog with the transparent one in the popup style.
    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        val dialog = TransparentDialog(context, R.style.popupFragmentDialog)
        // Tapping outside closes the dialog directly, without going through showNoteAndRetry.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun getLayoutID(): Int = R.layout.fragment_verification_code_dialog

    override fun initPresenter() {
        // The fragment is given both to the presenter's constructor and to attachView.
        mPresenter = CaptchaSmsPresenter(appContext, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // Passes the whole bundle built by newInstance, before loadVCodeImage, so the
        // configuration is in place when the image is requested.
        mPresenter?.setConfig(arguments)
        mPresenter?.loadVCodeImage()
    }

    override fun setEventAfterInit() {
        // Tapping the code image asks the presenter for a new code.
        ivVcode?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mPresenter?.refreshCode()
            }
        })
        // Cancel goes through showNoteAndRetry, which here only dismisses.
        rlCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showNoteAndRetry()
            }
        })
        rlConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mPresenter?.vCodeConfirmClick()
            }
        })
        tvContent?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?,
                                           start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?,
                                       start: Int, before: Int, count: Int) {   //  start是起始位置
                // Every change pushes the full current text, so the presenter always holds the
                // latest input; a null sequence passes null.
                mPresenter?.setVCode(charSequence?.toString())
            }
        })
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    // This is the same dismissal the cancel button uses.
    override fun showNoteAndRetry() {
        dismiss()
    }

    override fun setContent(content: String?) {
        tvContent?.setText(content)
    }

    override fun getVCodeImageView(): ImageView? {
        return ivVcode
    }

    override fun setInfo(title: String?, description: String?, buttonText: String?, buttonText2: String?, key: String?) {
        tvTitle?.text = title
        // Lets tvContent scroll when its text is taller than the view.
        tvContent?.movementMethod = ScrollingMovementMethod.getInstance()
        tvConfirm.text = buttonText
        tvCancel.text = buttonText2
    }

    companion object {
        /**
         * Only title is non-nullable; the other strings are stored as given, even when null, and
         * isForceReg goes in as a Boolean under dialog_isForce.
         */
        fun newInstance(title: String,
                        description: String?,
                        buttonText: String?,
                        buttonText2: String?,
                        key: String?,
                        phoneNumber: String?,
                        vcodeType: String?,
                        isForceReg: Boolean): VerificationCodeDialogFragment {
            var args = Bundle()
            args.putString("dialog_title", title)
            args.putString("dialog_description", description)
            args.putString("dialog_button_text", buttonText)
            args.putString("dialog_button_text2", buttonText2)
            args.putString("dialog_key", key)
            args.putString("dialog_vcode_phone_number", phoneNumber)
            args.putString("dialog_vcode_type", vcodeType)
            args.putBoolean("dialog_isForce", isForceReg)
            val dialog = VerificationCodeDialogFragment()
            dialog.arguments = args
            return dialog
        }
    }
}
