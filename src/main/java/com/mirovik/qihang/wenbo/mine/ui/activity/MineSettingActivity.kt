/*
 * Drives the account settings screen as the View half of an MVP pair, handing every user action to
 * MineSettingContract.Presenter and receiving results through showDirSize, showNewVersion and
 * showUpdateAppDialog. The presenter is created and attached in initPresenter, and detachView
 * releases it. The clear-cache and logout rows first open a shared confirmation dialog built by
 * buildCommonDialog and held in mDialog. Each time the screen reappears, the login state is
 * refreshed and the exit-login button is shown or hidden to match it.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.presenter.MineSettingPresenter
import com.mirovik.qihang.wenbo.mine.contract.MineSettingContract
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.update.ui.dialog.AppUpdateDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener

class MineSettingActivity : BaseAppCompatActivity(), MineSettingContract.View {
    /**
     * Set in initPresenter; every use below null-checks it or uses a safe call, so a click that
     * arrives while it is null does nothing.
     */
    private var mPresenter: MineSettingContract.Presenter? = null
    /**
     * Holds only the most recently built confirmation dialog, because buildCommonDialog overwrites
     * it on every call and the button handlers dismiss whatever it holds at click time.
     */
    private var mDialog: CommonDialog? = null

    override fun initPresenter() {
        mPresenter = MineSettingPresenter(this, this)
        if (mPresenter != null) {
            mPresenter!!.attachView(this)
        }
    }

    override fun initialize() {
        // The version label is read once from the installed package's version name and is not
        // refreshed afterwards.
        val versionName = AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.tvVersion).text = versionName
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_mine_setting
    }

    override fun queryDataWhenCreate() {
        if (mPresenter != null) {
            mPresenter!!.loadData(false)
        }
    }

    override fun setEventAfterInit() {
        // Clearing the cache needs confirmation: only the right button calls clearCache, while the
        // left button just dismisses the dialog through buildCommonDialog.
        findViewById<RelativeLayout>(R.id.rlClear)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                buildCommonDialog("提示", "是否清除缓存", "取消", "确认", object: IRightButtonClickListener{
                    /**
                     * 处理右侧按钮点击事件
                     */
                    override fun onClick(v: View?) {
                        if(mPresenter != null){
                            mPresenter!!.clearCache()
                        }
                        // The dialog is dismissed after clearCache is requested, so the prompt
                        // closes even when the presenter is null.
                        if(mDialog != null){
                            mDialog!!.dismiss()
                        }
                    }
                })
            }
        })
        findViewById<RelativeLayout>(R.id.rlAccount)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if(mPresenter != null){
                    mPresenter!!.openAccount()
                }
            }
        })
        findViewById<RelativeLayout>(R.id.rlPrivacy)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if(mPresenter != null){
                    mPresenter!!.openPrivacy()
                }
            }
        })
        // Feedback is the only row wired through LoginRequiredClickListener, and it overrides
        // onLoggedInClick rather than onClick, so any login gating lives in that listener class.
        findViewById<RelativeLayout>(R.id.rlFeedback)?.setOnClickListener(object: LoginRequiredClickListener(){
            override fun onLoggedInClick(v: View?) {
                if(mPresenter != null){
                    mPresenter!!.openFeedback()
                }
            }
        })
        findViewById<RelativeLayout>(R.id.rlAbout)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if(mPresenter != null){
                    mPresenter!!.openAbout()
                }
            }
        })
        findViewById<TextView>(R.id.tvExitLogin)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // In the logout confirmation, the right button logs out and then closes the whole
                // activity instead of dismissing mDialog.
                buildCommonDialog("提示", "确定要退出登录吗？", "取消", "确认", object: IRightButtonClickListener{
                    /**
                     * 处理右侧按钮点击事件
                     */
                    override fun onClick(v: View?) {
                        if(mPresenter != null){
                            mPresenter!!.logout()
                        }
                        // Runs whether or not a presenter exists, so confirming always leaves the
                        // screen.
                        close()
                    }
                })
            }
        })
        findViewById<RelativeLayout>(R.id.rlMsgSetting)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Message settings bypass the presenter and open straight through the router
                // singleton.
                AppRouter.getInstance().openMessageSetting()
            }
        })
        findViewById<RelativeLayout>(R.id.rlVersion)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if(mPresenter != null){
                    mPresenter!!.checkNewVersion()
                }
            }
        })
    }

    /**
     * refreshLoginState must run before isLogin is read so that visibility follows the refreshed
     * state. A null presenter makes the safe call yield null, which is not true, so it counts as
     * logged out.
     */
    override fun viewWillAppear() {
        if(mPresenter != null){
            mPresenter!!.refreshLoginState()
        }
        if(mPresenter?.isLogin() == true){
            findViewById<TextView>(R.id.tvExitLogin)?.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the button's layout space, so the surrounding rows do not shift when
            // the user logs out.
            findViewById<TextView>(R.id.tvExitLogin)?.visibility = View.INVISIBLE
        }
    }

    override fun viewWillDisappear() {

    }

    override fun showNewVersion() {
        findViewById<TextView>(R.id.tvNew)?.visibility = View.VISIBLE
    }

    override fun showDirSize(size: String) {
        findViewById<TextView>(R.id.tvSize)?.text = size
    }

    override fun detachView() {
        if(mPresenter != null)
            mPresenter!!.detachView()
    }

    /**
     * The left button always just dismisses the dialog. The right listener is supplied by the
     * caller and must close the dialog itself if needed; the clear-cache handler does, while the
     * logout handler closes the activity instead.
     */
    private fun buildCommonDialog(title: String, content: String, leftText: String, rightText: String, rightListener: IRightButtonClickListener?){
        mDialog = CommonDialog.Builder()
            .setFragmentManager(supportFragmentManager)
            .setTitle(title)
            .setContent(content)
            .setLeftText(leftText)
            .setLeftButtonClickListener(object : ILeftButtonClickListener {
                /**
                 * 处理左侧按钮点击事件
                 */
                override fun onClick(v: View?) {
                    // mDialog is read when the click happens, not when the dialog is built, which
                    // works because each new dialog replaces the field before it is shown.
                    if(mDialog != null){
                        mDialog!!.dismiss()
                    }
                }
            })
            .setRightText(rightText)
            .setRightButtonClickListener(rightListener)
            .build()
        if(mDialog != null){
            mDialog!!.show()
        }
    }

    override fun showUpdateAppDialog(appVersion: AppVersionBo?, content: String) {
        // Without version data, no update dialog is shown.
        if(appVersion == null){
            return
        }
        val builder = AppUpdateDialog.Builder(this)
            .setTitle("发现新版本")
            .setContent(content)
            .setLeftText("立即升级")
            .setVersion("" + appVersion.versionDisplay)
        // Only force equal to exactly 1 makes the update mandatory with an exit-app cancel label;
        // 0, 2 or any other value gives the optional "next time" variant.
        if(appVersion.force == 1){
            builder.setForce(true)
                .setCancelButtonText("退出应用")
        }else{
            builder.setForce(false)
                .setCancelButtonText("下次再说")
        }
        // The event names carry a minesetting suffix so that confirm, cancel and dismiss outcomes
        // can be told apart from the same dialog shown on other screens.
        builder.setConfirmEvent("event_dialog_confirm_minesetting")
            .setCancelEvent("event_dialog_cancel_minesetting")
            .setDismissEvent("event_dialog_dismiss_minesetting")
            .build()
            .show()
    }
}
