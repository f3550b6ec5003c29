/*
 * Lets the user bind a phone number or replace an already bound one, using a number and an SMS
 * code. When the screen starts, the presenter asks for the current binding. Text watchers copy
 * both input fields into mMobilePhone and mSmsCode. The send buttons check those values before
 * asking the presenter for a code, and the presenter then drives the retry button through
 * showCountdown and setSendEnabled. Confirm binds when mType is 1; otherwise it changes the
 * binding using the loaded AccountBindInfoBo and the "tab" extra, and a non-negative returnCode
 * closes the screen.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.mine.contract.MineBindPhoneContract
import com.mirovik.qihang.wenbo.mine.presenter.MineBindPhonePresenter
import com.mirovik.qihang.wenbo.pojo.bo.AccountBindInfoBo
import com.mirovik.qihang.wenbo.pojo.bo.SendSMSCodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SmsType
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import kotlinx.android.synthetic.main.activity_mine_bind_phone.*

class MineBindPhoneActivity : BaseAppCompatActivity(),
        MineBindPhoneContract.View
{
    private var mPresenter: MineBindPhoneContract.Presenter? = null
    private var mAccountBindInfoBo: AccountBindInfoBo? = null
    private var mDialog: CommonDialog? = null
    private var mMobilePhone: String? = null
    private var mSmsCode: String? = null
    // Only written by initialize.
    private var mSendSmsType: String = "2"
    private var mType: Int? = -1;
    private var mOldVCode: String? = ""

    override fun initPresenter(){
        // The bind query starts here; its result arrives through onBindInfoLoaded or onUnbound.
        mPresenter = MineBindPhonePresenter(this, this)
        mPresenter?.attachView(this)
        mPresenter?.queryBind()

    }

    override fun initialize() {
        //未传入type时默认0，进入修改界面
        mType = intent?.extras?.getInt("type") ?: 0
        // Type 1 gives "2"; every other type, including the default 0, gives "4".
        mSendSmsType = if(mType == 1) "2" else "4"
        // The old code sent with a change request; an absent extra becomes an empty string.
        mOldVCode = intent?.extras?.getString("tab") ?: ""
    }

    override fun setEventAfterInit() {
        etPhoneNumber?.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                // Focus moves once the field holds more than 10 characters. For example, typing
                // the 11th digit jumps to the code field with the cursor at its start.
                if((editable?.length ?: 0) > 10){
                    etVCode?.requestFocus()
                    etVCode?.setSelection(0)
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the whole field text on each change, so mMobilePhone stays null until the
                // user first types.
                mMobilePhone = text?.toString()
            }

        })

        etVCode?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                mSmsCode = text?.toString()
            }

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        btnRetry?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // With a null presenter, both checks fall back to false, so the click ends in the
                // else branch and shows error_phone.
                if (mPresenter?.isEmpty(mMobilePhone) ?: false) {
                    ToastUtils.showLong(resources?.getString(R.string.error_phone_empty))
                }else if(mPresenter?.verifyIsPhone(mMobilePhone) ?: false){
                    // Sends the number with mMobileType and the NEW_USER SMS type.
                    mPresenter?.getVerificationCode(mMobilePhone, mMobileType, SmsType.NEW_USER.value)
                    //点击重新获取后，更新按钮状态，发送状态
                    btnVCode.visibility = View.INVISIBLE
                    btnVCode.isClickable = false
                    btnRetry.visibility = View.VISIBLE
                    // The retry button shows but stays disabled until the presenter calls
                    // setSendEnabled.
                    btnRetry.isClickable = false
                }else{
                    ToastUtils.showLong(resources?.getString(R.string.error_phone) )
                }
            }
        });

        // Same checks and button swap as btnRetry, except that an empty number returns early.
        btnVCode?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                if (mPresenter?.isEmpty(mMobilePhone) ?: false) {
                    ToastUtils.showLong(resources?.getString(R.string.error_phone_empty))
                    return
                }

                if(mPresenter?.verifyIsPhone(mMobilePhone) ?: false){
                    mPresenter?.getVerificationCode(mMobilePhone, mMobileType, SmsType.NEW_USER.value)
                    //点击重新获取后，更新按钮状态，发送状态
                    btnVCode.visibility = View.INVISIBLE
                    btnVCode.isClickable = false
                    btnRetry.visibility = View.VISIBLE
                    btnRetry.isClickable = false
                }else{
                    ToastUtils.showLong(resources.getString(R.string.error_phone))
                }
            }
        })

        btnConfirmed?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                //手机号码
                if (mPresenter?.isEmpty(mMobilePhone) ?: false) {
                    ToastUtils.showLong(resources?.getString(R.string.error_phone_empty))
                    return
                }

                //验证码
                if (mPresenter?.isEmpty(mSmsCode) ?: false) {
                    ToastUtils.showLong(resources?.getString(R.string.error_vcode_empty))
                    return
                }

                // A null code counts as length 0; "12345" (5 characters) is rejected here too.
                if ((mSmsCode?.length ?: 0) < 6) {
                    ToastUtils.showLong(resources?.getString(R.string.error_vcode) ?: "")
                    return
                }

                //电话号码
                if(mPresenter?.verifyIsPhone(mMobilePhone) ?: false){
                    if (mType == 1) {
                        //绑定
                        mPresenter?.bindMobile(mMobilePhone, mSmsCode, mMobileType)
                        return
                    }
                    //编辑
                    if (mAccountBindInfoBo == null) {
                        ToastUtils.showLong("没有获取到已绑定手机号")
                        finish()
                        return
                    }

                    val oldMobilePhone = mAccountBindInfoBo?.mobilePhone?.toString() ?: ""
                    // The edit path rereads both fields and trims them, so surrounding spaces are
                    // dropped.
                    val newMobilePhone = etPhoneNumber?.text?.toString()?.trim() ?: ""
                    val mobileCode = etVCode?.text?.toString()?.trim() ?: ""
                    val oldCode = mOldVCode ?: ""

                    // Both the old and the new number use the fixed "+86" type; oldCode is an
                    // empty string when no "tab" extra was given.
                    mPresenter?.changeBindMobile("+86", oldMobilePhone, "+86", newMobilePhone, mobileCode, oldCode)
                }else{
                    ToastUtils.showLong(resources?.getString(R.string.error_phone) )
                }

            }
        })

    }

    override fun queryDataWhenCreate() {
    }

    override fun detachView() {
        // Releases the view attached in initPresenter.
        mPresenter?.detachView()
    }

    // Passed to getVerificationCode and bindMobile, and also returned by getMobileType.
    private var mMobileType: String? = "+86"

    override fun getLayoutID(): Int = R.layout.activity_mine_bind_phone

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    // These getters let the presenter pull the latest values the watchers recorded.
    override fun getSmsCode(): String? = mSmsCode
    override fun getMobilePhone(): String? = mMobilePhone
    override fun getMobileType(): String? = mMobileType

    override fun showCountdown(curentTime: String?){
        // The presenter's countdown text replaces the retry button's label.
        btnRetry?.text = curentTime
    }

    override fun setSendEnabled(boolean: Boolean?) {
        // A null argument counts as enabled.
        btnRetry?.isClickable = boolean ?: true
    }

    override fun onBindInfoLoaded(accountBindInfoBo: AccountBindInfoBo?) {
        // Can store null, which later makes the edit path on confirm close the screen.
        mAccountBindInfoBo = accountBindInfoBo
    }

    override fun onSendSmsCodeSuccess(sendSMSCodeBo: SendSMSCodeBo?){
        // Without a captcha address the code was sent and no picture captcha is asked for.
        if(sendSMSCodeBo?.captchaUrl.isNullOrEmpty()){
            //无需图片验证码
            return
        }
        // The dialog cannot be cancelled. It gets the whole response as JSON for its message, the
        // phone text through setConfirmColor, and the NEW_USER type value through setCancelColor.
        WBGlobalDialog.WBGlobalDialogBuilder(this)
                .setCancelable(false)
                .setTitle("请输入图片验证码")
                .setConfirmColor(etPhoneNumber?.text?.toString())
                .setMessage(GsonUtils.getInstance().toJson(sendSMSCodeBo))
                .setSubtitle("确认")
                .setDescription("取消")
                .setStyle(WBGlobalDialog.Style.VerificationCode)
                .setConfirmColor(etPhoneNumber?.text?.toString())
                .setCancelColor("${SmsType.NEW_USER.value}")
                .build()
                .show()
    }

    override fun onUnbound() {
        ToastUtils.showLong("获取已绑定手机失败")
        // Closes the screen right after the toast, because editing needs an existing binding.
        finish();
    }

    override fun showDialog(title: String?,
                                  content: String?,
                                  leftText: String?,
                                  rightText: String?,
                                  iRightButtonClickListener: IRightButtonClickListener?) {
        // mDialog is kept so the left button's listener can dismiss it; each call replaces the
        // earlier reference.
        mDialog = CommonDialog.Builder()
                .setFragmentManager(supportFragmentManager)
                .setTitle(title)
                .setContent(content)
                .setLeftText(leftText)
                .setLeftButtonClickListener(object : ILeftButtonClickListener{
                    override fun onClick(view: View?) {
                        mDialog?.dismiss()
                    }
                })
                .setRightText(rightText)
                .setRightButtonClickListener(iRightButtonClickListener)
                .build()
        mDialog?.show()
    }

    override fun onChangeBindMobileSuccess(emptyNo: EmptyNo?) {
        // Only a non-null result with returnCode of 0 or more closes the screen. A null result, or
        // a returnCode of -1, leaves it open with no message.
        if (emptyNo != null && (emptyNo?.returnCode ?: -1) >= 0) {
            finish()
        }
    }
}
