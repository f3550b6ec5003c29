/*
 * Lets the user confirm the phone number bound to the account with an SMS code before changing it.
 * On create the presenter queries the bound account, and onBindInfoLoaded stores and shows its
 * number. The send button asks the presenter for an unbind-type code, and the presenter drives the
 * button's text and clickability through showCountdown and setSendEnabled. Next only checks the
 * form of the entered code here, then hands the code to the bind-phone page and finishes this one.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MineBindPhoneContract
import com.mirovik.qihang.wenbo.mine.presenter.MineBindPhonePresenter
import com.mirovik.qihang.wenbo.pojo.bo.AccountBindInfoBo
import com.mirovik.qihang.wenbo.pojo.bo.SendSMSCodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SmsType
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import kotlinx.android.synthetic.main.activity_mine_verification_code.*

/**
 * 更换手机号第一步：验证当前绑定的手机号，验证码交给换绑页（"tab"）
 */
class MineVerificationCodeActivity : BaseAppCompatActivity(), MineBindPhoneContract.View {

    private var mPresenter: MineBindPhoneContract.Presenter? = null
    // Null until onBindInfoLoaded runs; sending a code is refused while it is null or empty.
    private var mMobilePhone: String? = null
    // The country prefix sent with every code request and returned by getMobileType.
    private val mMobileType: String = "+86"

    override fun getLayoutID(): Int = R.layout.activity_mine_verification_code

    override fun initPresenter() {
        mPresenter = MineBindPhonePresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
    }

    override fun setEventAfterInit() {
        btnVCode?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The != false test also catches a null presenter, in which case the toast shows
                // and no request goes out.
                if (mPresenter?.isEmpty(mMobilePhone) != false) {
                    ToastUtils.showLong(resources.getString(R.string.error_phone_empty))
                    return
                }
                mPresenter?.getVerificationCode(mMobilePhone, mMobileType, SmsType.UNBIND_PHONE.value)
            }
        })
        btnNext?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The code is trimmed before the checks and is not sent to the server from this
                // page.
                val code = etVCode?.text?.toString()?.trim() ?: ""
                if (code.isEmpty()) {
                    ToastUtils.showLong(resources.getString(R.string.error_vcode_empty))
                    return
                }
                // Codes shorter than six characters are refused; longer ones pass, so "1234567"
                // goes on.
                if (code.length < 6) {
                    ToastUtils.showLong(resources.getString(R.string.error_vcode))
                    return
                }
                // Type 0 opens the bind-phone page in its change mode, with this code as the old one.
                AppRouter.getInstance().openMineBindPhone(0, code)
                // Finishing here means going back from the next page does not return to this step.
                finish()
            }
        })
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryBind()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun onBindInfoLoaded(accountBindInfoBo: AccountBindInfoBo?) {
        mMobilePhone = accountBindInfoBo?.mobilePhone
        tvPhone?.text = mMobilePhone ?: ""
    }

    // With no bound phone there is nothing to verify, so the page closes.
    override fun onUnbound() {
        ToastUtils.showLong("获取已绑定手机失败")
        finish()
    }

    // Unlike btnNext, this returns the raw text, untrimmed and possibly null.
    override fun getSmsCode(): String? = etVCode?.text?.toString()

    override fun getMobilePhone(): String? = mMobilePhone

    override fun getMobileType(): String? = mMobileType

    override fun showCountdown(curentTime: String?) {
        btnVCode?.text = curentTime
    }

    override fun setSendEnabled(boolean: Boolean?) {
        // A null flag leaves the button clickable.
        btnVCode?.isClickable = boolean ?: true
    }

    /**
     * A picture captcha is asked for only when the server returned a captcha address.
     */
    override fun onSendSmsCodeSuccess(sendSMSCodeBo: SendSMSCodeBo?) {
        // A missing or empty address means the SMS went out without a picture check.
        if (sendSMSCodeBo?.captchaUrl.isNullOrEmpty()) {
            return
        }
        WBGlobalDialog.WBGlobalDialogBuilder(this)
                .setCancelable(false)
                .setTitle("请输入图片验证码")
                .setMessage(GsonUtils.getInstance().toJson(sendSMSCodeBo))
                .setSubtitle("确认")
                .setDescription("取消")
                .setStyle(WBGlobalDialog.Style.VerificationCode)
                .setConfirmColor(mMobilePhone)
                .setCancelColor("${SmsType.UNBIND_PHONE.value}")
                .build()
                .show()
    }

    override fun showDialog(title: String?, content: String?, leftText: String?, rightText: String?,
                            iRightButtonClickListener: IRightButtonClickListener?) {
    }

    override fun onChangeBindMobileSuccess(emptyNo: EmptyNo?) {
    }
}
