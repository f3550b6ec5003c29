/*
 * Drives a phone-number login screen that collects a phone number and SMS code, and also offers
 * QQ, WeChat and Sina social login. The view only gathers input and forwards it to a
 * LoginPresenter created in initPresenter. The presenter calls back through the LoginContract.View
 * methods to toggle and relabel the code buttons, show dialogs and switch the loading overlay.
 * Each mPresenter call uses ?., so nothing reaches the presenter until initPresenter has run. On
 * creation the screen clears stored auth and user data, then builds the clickable agreement text.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.gshareutil.lib.login.WBUmengLoginUtil.OnSocialQQLoginListener as QQAuthListener
import com.mirovik.qihang.gshareutil.lib.login.WBUmengLoginUtil.OnSocialSinaLoginListener as SinaAuthListener
import com.mirovik.qihang.gshareutil.lib.login.WBUmengLoginUtil.OnSocialWXLoginListener as WXAuthListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.LoginContract
import com.mirovik.qihang.wenbo.search.presenter.LoginPresenter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.SendSMSCodeBo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseAppCompatActivity(), LoginContract.View {

    // Stays null until initPresenter runs. The social-login clicks cast it to the QQ, WeChat and
    // Sina auth listener types, so the presenter must implement all three or those casts throw
    // ClassCastException.
    private var mPresenter: LoginContract.Presenter? = null

    // Keeps only the last dialog built by showDialog, so the next call can dismiss it before
    // replacing it.
    private var mDialog: CommonDialog? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_login
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.BOTTOM
    }

    // Wraps rlRoot in a status layout with a loading view and an error view. showLoading and
    // hideLoading switch between these and the normal content.
    override fun initGDirector() {
        mGDirector = StatusLayoutManager.Builder(findViewById<RelativeLayout>(R.id.rlRoot))
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...").build()
    }

    override fun initialize() {
        mPresenter?.start()
    }

    override fun setEventAfterInit() {
        etPhoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Focus jumps only once the entry exceeds ten characters. An 11-character number moves
            // the cursor to the start of the code field, while ten or fewer, or an empty field,
            // leaves focus where it is.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty() || editable.length <= 10) return
                etVCode?.requestFocus()
                etVCode?.setSelection(0)
            }
        })
        // QQ login goes through requestPermissions first, while WeChat and Sina call the presenter
        // directly. In all three cases the presenter itself is passed in as the auth callback.
        findViewById<ImageView>(R.id.ivShareQQ)?.setOnClickListener {
            requestPermissions()
        }
        findViewById<ImageView>(R.id.ivShareWX)?.setOnClickListener {
            mPresenter?.shareWX(this@LoginActivity, mPresenter as WXAuthListener)
        }
        findViewById<ImageView>(R.id.ivShareSina)?.setOnClickListener {
            mPresenter?.shareSina(this@LoginActivity, mPresenter as SinaAuthListener)
        }
        // The retry button and the first send-code button make the same call. The presenter
        // decides which one is visible and clickable through setBtnVCodeVisible,
        // setBtnRetryVisible and the clickable setters. The phone is trimmed and sent with the
        // fixed "+86" prefix.
        findViewById<Button>(R.id.btnRetry)?.setOnClickListener {
            val phone = etPhoneNumber?.text.toString().trim()
            mPresenter?.sendVCode(phone, "+86", "")
        }
        findViewById<Button>(R.id.btnVCode)?.setOnClickListener {
            val phone = etPhoneNumber?.text.toString().trim()
            mPresenter?.sendVCode(phone, "+86", "")
        }
        // Both fields are trimmed before reaching the presenter, so stray spaces never count as
        // part of the number or code.
        findViewById<TextView>(R.id.btnLogin)?.setOnClickListener {
            val phone = etPhoneNumber?.text.toString().trim()
            val vCode = etVCode?.text.toString().trim()
            mPresenter?.login(phone, vCode, "+86")
        }
        // The presenter is told about the close before close() runs, the same order onBackPressed
        // uses.
        findViewById<TextView>(R.id.ivClose).setOnClickListener {
            mPresenter?.onClose()
            close()
        }
    }

    // Calls the base class first, then covers the content with the loading view from
    // initGDirector.
    override fun showLoading() {
        super.showLoading()
        mGDirector?.showLoading()
    }

    override fun initPresenter() {
        mPresenter = LoginPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    // LinkMovementMethod has to be set, or the ClickableSpan clicks in this text are never
    // delivered. The grey segments are plain text, and only the two bracketed titles carry click
    // spans.
    private fun initUserAgreementText() {
        tvUserManual?.movementMethod = LinkMovementMethod.getInstance()
        tvUserManual?.text = SpanUtils()
                .append("登录注册即表示阅读并同意")
                .setFontSize(10, true)
                .setForegroundColor(ContextCompat.getColor(this@LoginActivity, R.color.c_999999))
                .append("《用户协议》")
                .setFontSize(10, true)
                .setClickSpan(UserAgreementSpan())
                .append("和")
                .setFontSize(10, true)
                .setForegroundColor(ContextCompat.getColor(this@LoginActivity, R.color.c_999999))
                .append("《隐私策略》")
                .setFontSize(10, true)
                .setClickSpan(PrivacyPolicySpan())
                .create()
    }

    // A nested class rather than an inner one, so it holds no reference to the activity. It takes
    // its colour from the application context through Utils.getApp().
    internal class UserAgreementSpan : ClickableSpan() {
        override fun onClick(view: View) {
            val data = JsCallData(WebUrls.agreementUrl)
            AppRouter.getInstance().openCommonWebView(data)
        }

        /**
         * Sets only the colour and skips the ClickableSpan default, so the link is drawn blue
         * without the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(Utils.getApp(), R.color.c_0066ff)
        }
    }

    internal class PrivacyPolicySpan : ClickableSpan() {

        override fun onClick(view: View) {
            val data = JsCallData(WebUrls.privacyUrl)
            AppRouter.getInstance().openCommonWebView(data)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(Utils.getApp(), R.color.c_0066ff)
        }
    }

    // A null argument counts as false and hides the button with GONE, which also frees its layout
    // space.
    override fun setBtnVCodeVisible(canBeVisible: Boolean?) {
        if (canBeVisible == true) {
            findViewById<Button>(R.id.btnVCode)?.visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btnVCode)?.visibility = View.GONE
        }
    }

    override fun setBtnRetryVisible(canBeVisible: Boolean?) {
        if (canBeVisible == true) {
            findViewById<Button>(R.id.btnRetry)?.visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btnRetry)?.visibility = View.GONE
        }
    }

    // Shows the presenter's countdown text on the retry button; this assumes btnRetry exists in
    // the layout.
    override fun setVCodeDelay(currentTime: String?) {
        btnRetry.text = currentTime
    }

    // A null argument counts as true, leaving the button clickable.
    override fun setBtnVCodeClickable(canBeClick: Boolean?) {
        findViewById<Button>(R.id.btnVCode)?.isClickable = canBeClick ?: true
    }

    override fun setBtnRetryClickable(canBeClick: Boolean?) {
        findViewById<Button>(R.id.btnRetry)?.isClickable = canBeClick ?: true
    }

    // Dismissing first means at most one of these dialogs is open, and mDialog always refers to
    // it. The single left button only dismisses.
    override fun showDialog(content: String) {
        mDialog?.dismiss()
        mDialog = CommonDialog.Builder()
                .setFragmentManager(supportFragmentManager)
                .setTitle("提示")
                .setContent(content)
                .setLeftButtonText("知道了")
                .setLeftButtonListener(object : ILeftButtonClickListener {
                    override fun onClick(view: View) {
                        mDialog?.dismiss()
                    }
                })
                .build()
        mDialog?.show()
    }

    // The captcha data is serialized to JSON and handed to the dialog as its message. The
    // VerificationCode style decides how the dialog presents it.
    override fun showVerificationCodeDialog(captchaBo: SendSMSCodeBo?) {
        WBGlobalDialog.WBGlobalDialogBuilder(this)
                .setCancelable(true)
                .setTitle("请输入图片验证码")
                .setConfirmColor(etPhoneNumber?.text?.toString() ?: "")
                .setMessage(GsonUtils.getInstance().toJson2(captchaBo))
                .setSubtitle("确认").setDescription("取消")
                .setStyle(WBGlobalDialog.Style.VerificationCode)
                .setConfirmColor(etPhoneNumber?.text?.toString() ?: "")
                .setCancelColor("2")
                .build()
                .show()
    }

    // Opening the login page clears stored auth and user data and tells the chat service to
    // disconnect all, so the next login starts from a clean session.
    override fun queryDataWhenCreate() {
        // Auth and user data are cleared before the presenter resets the phone, so nothing from a
        // previous session can refill the field.
        AuthorManager.getInstance().clear()
        UserManager.getInstance().clear()
        ChatService.startChat("disconnect_all_action", "")
        mPresenter?.resetPhone("")
        initUserAgreementText()
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun hideLoading() {
        super.hideLoading()
        mGDirector?.showContent()
    }

    //授权信息返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Social login SDKs report their result here. The presenter receives the unchanged request
        // code, result code and intent.
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The presenter is notified before super finishes the activity.
        mPresenter?.onClose()
        super.onBackPressed()
    }

    // On Android 6.0+ the QQ login starts only after the permission request returns
    private fun requestPermissions() {
        // Below Android 6.0 there is no runtime prompt, so the else branch starts QQ login
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    ),
                    REQUEST_PERMISSION)
        } else {
            mPresenter?.shareQQ(this, mPresenter as QQAuthListener)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only REQUEST_PERMISSION is handled, and any other code is ignored. grantResults is not
        // read, so QQ login starts whether or not the permissions were granted.
        when (requestCode) {
            REQUEST_PERMISSION -> {
                mPresenter?.shareQQ(this, mPresenter as QQAuthListener)
            }
        }
    }

    companion object {
        /**
         * The value only has to match between requestPermissions and onRequestPermissionsResult.
         */
        private const val REQUEST_PERMISSION = 123
    }
}
