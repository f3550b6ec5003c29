/*
 * Shows the phone number bound to the account and leads to changing it. queryBind runs on each
 * appearance, and the number comes back through onBindInfoLoaded; if onUnbound comes back instead,
 * the screen shows a toast and closes. The screen implements MineBindPhoneContract.View, but here
 * only the bind-info callbacks and the getters do anything, while the countdown, SMS, dialog and
 * change-result callbacks are empty.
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
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import kotlinx.android.synthetic.main.activity_mine_binding.*

/**
 * 已绑定的手机号，可进入更换手机号
 */
class MineBindingActivity : BaseAppCompatActivity(), MineBindPhoneContract.View {

    private var mPresenter: MineBindPhoneContract.Presenter? = null

    override fun getLayoutID(): Int = R.layout.activity_mine_binding

    override fun initPresenter() {
        // The presenter is attached before any query can run.
        mPresenter = MineBindPhonePresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
    }

    override fun setEventAfterInit() {
        // Changing the number starts with a code sent to the number bound now.
        btnChange?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppRouter.getInstance().openMineVerificationCode()
            }
        })
    }

    override fun queryDataWhenCreate() {
    }

    /**
     * Read again on every return, so a number changed meanwhile is shown.
     */
    override fun viewWillAppear() {
        mPresenter?.queryBind()
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun onBindInfoLoaded(accountBindInfoBo: AccountBindInfoBo?) {
        // Null info or a null number shows empty text.
        tvPhone?.text = accountBindInfoBo?.mobilePhone ?: ""
    }

    override fun onUnbound() {
        // Without a bound number there is nothing to show, so the screen closes after the toast.
        ToastUtils.showLong("获取已绑定手机失败")
        finish()
    }

    // There is no code field on this screen, so it always returns null.
    override fun getSmsCode(): String? = null

    // Reports the number as shown on screen, which is empty text until it has loaded.
    override fun getMobilePhone(): String? = tvPhone?.text?.toString()

    // The country code is always "+86".
    override fun getMobileType(): String? = "+86"

    // The countdown, send-state and SMS callbacks do nothing on this screen.
    override fun showCountdown(curentTime: String?) {
    }

    override fun setSendEnabled(boolean: Boolean?) {
    }

    override fun onSendSmsCodeSuccess(sendSMSCodeBo: SendSMSCodeBo?) {
    }

    override fun showDialog(title: String?, content: String?, leftText: String?, rightText: String?,
                            iRightButtonClickListener: IRightButtonClickListener?) {
    }

    override fun onChangeBindMobileSuccess(emptyNo: EmptyNo?) {
    }
}
