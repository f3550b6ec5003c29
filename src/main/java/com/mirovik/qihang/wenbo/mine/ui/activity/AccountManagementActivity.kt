/*
 * Shows the account-management screen: the bound phone number and three social-account switches,
 * driven by a MineAccountManagementContract presenter. initPresenter creates the presenter,
 * queryDataWhenCreate asks it for the bindings, and setEventAfterInit wires the taps; the
 * presenter calls are all null-safe, so anything run before initPresenter is silently skipped.
 * Replies such as onThreePartyBind or the error callbacks update the switches or reload with
 * queryBind, which brings the screen back to the server's state. Views are looked up once and kept
 * in viewCache through findCachedView. Most methods first offer the call to the Robust PatchProxy
 * through changeQuickRedirect and return early when a patch handles it.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MineAccountManagementContract
import com.mirovik.qihang.wenbo.mine.presenter.MineAccountManagementPresenter
import com.mirovik.qihang.wenbo.pojo.bo.AccountBindInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import com.umeng.socialize.UMShareAPI

/**
 * Acts as the View side of the contract; the presenter receives this activity in its constructor
 * and again through attachView.
 */
class AccountManagementActivity : BaseAppCompatActivity(), MineAccountManagementContract.View {

    /**
     * Maps a resource id to its view; created lazily by findCachedView and emptied by
     * clearViewCache.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Assigned only in initPresenter and released in detachView.
     */
    private var mPresenter: MineAccountManagementContract.Presenter? = null

    /**
     * 获取layout id
     */
    override fun getLayoutID(): Int {
        return R.layout.activity_account_management
    }

    /**
     * 初始化
     */
    override fun initialize() {
    }

    /**
     * 初始化presenter
     */
    override fun initPresenter() {
        // If changeQuickRedirect routes this call to a loaded patch, proxy reports isSupported and
        // the patched code has already run in place of this body, so the method returns. The other
        // methods use the same guard.
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9682, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        val presenter = MineAccountManagementPresenter(this, this)
        mPresenter = presenter
        // attachView binds this screen as the presenter's view; detachView below releases it.
        presenter.attachView(this)
    }

    /**
     * 初始化时查询数据
     */
    override fun queryDataWhenCreate() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9683, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Does nothing if initPresenter has not yet set mPresenter.
        mPresenter?.queryBind()
    }

    /**
     * Listens to events after initialization
     */
    override fun setEventAfterInit() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9684, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }

        findCachedView(R.id.rlPhone)?.setOnClickListener {
            if (com.meituan.robust.PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    9702,
                    arrayOf<Class<*>?>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // Reads back the label written by onGetBind: an empty or missing phone number shows
            // "未绑定", so a tap opens the bind-phone flow with argument 1.
            val isTextEqual = (findCachedView(R.id.tvToBind) as TextView?)?.text?.equals("未绑定") ?: false
            if (isTextEqual) {
                AppRouter.getInstance().openMineBindPhone(1)
            } else if ((findCachedView(R.id.tvToBind) as TextView?)?.text?.equals("null") != true) {
                // A shown number (any label other than "null") starts the presenter's flow for an
                // already-bound phone.
                mPresenter?.startMineIsBinding()
            }
        }

        // A CheckBox toggles itself before its click listener runs, so by the time onWxClick runs,
        // getWXStatus already returns the new state the user asked for.
        findCachedView(R.id.switchWX)?.setOnClickListener {
            if (com.meituan.robust.PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    9703,
                    arrayOf<Class<*>?>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            mPresenter?.onWxClick()
        }

        findCachedView(R.id.switchQQ)?.setOnClickListener {
            if (com.meituan.robust.PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    9704,
                    arrayOf<Class<*>?>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            mPresenter?.onQQClick()
        }

        findCachedView(R.id.switchSina)?.setOnClickListener {
            if (com.meituan.robust.PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    9705,
                    arrayOf<Class<*>?>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            mPresenter?.onWeiBoClick()
        }
    }

    /**
     * 开启点击事件
     */
    override fun enable() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9695, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Lets the three switches take taps again after disable; the phone row is never switched
        // off.
        findCachedView(R.id.switchWX)?.isClickable = true
        findCachedView(R.id.switchQQ)?.isClickable = true
        findCachedView(R.id.switchSina)?.isClickable = true
    }

    /**
     * 关闭点击事件
     */
    override fun disable() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9696, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        findCachedView(R.id.switchWX)?.isClickable = false
        findCachedView(R.id.switchQQ)?.isClickable = false
        findCachedView(R.id.switchSina)?.isClickable = false
    }


    /**
     * 开始显示的时候回调
     */
    override fun viewWillAppear() {

    }

    /**
     * 渐渐消失的时候回调
     */
    override fun viewWillDisappear() {

    }

    /**
     * 销毁的时候回调
     */
    override fun detachView() {
        mPresenter?.detachView()
    }


    /**
     * Returns the patched result when a patch handles the lookup; otherwise it serves from
     * viewCache or falls back to findViewById.
     */
    override fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(id),
            this,
            changeQuickRedirect,
            false,
            9700,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // Created on first use, and again on any later call while it is still null.
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A null lookup result is also stored, but get then returns null, so findViewById runs
        // again on every later call for that id.
        return viewCache?.get(id) ?: run {
            findViewById<View?>(id).also {
                viewCache?.put(id, it)
            }
        }
    }

    /**
     * 更新view的数据
     */
    override fun setWeChatCheck(isChecked: Boolean?) {
        // A null flag is shown as unchecked.
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(isChecked),
                this,
                changeQuickRedirect,
                false,
                9699,
                arrayOf<Class<*>?>(Boolean::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (findCachedView(R.id.switchWX) as CheckBox?)?.isChecked = isChecked ?: false
    }

    /**
     * 更新view的数据
     */
    override fun setWeiBoCheck(isChecked: Boolean?) {
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(isChecked),
                this,
                changeQuickRedirect,
                false,
                9697,
                arrayOf<Class<*>?>(Boolean::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (findCachedView(R.id.switchSina) as CheckBox?)?.isChecked = isChecked ?: false
    }

    /**
     * 更新view的数据
     */
    override fun setQQCheck(isChecked: Boolean?) {
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(isChecked),
                this,
                changeQuickRedirect,
                false,
                9698,
                arrayOf<Class<*>?>(Boolean::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (findCachedView(R.id.switchQQ) as CheckBox?)?.isChecked = isChecked ?: false
    }

    /**
     * Fills the screen from a bindings object; a null bo shows "未绑定" and all switches off.
     */
    override fun onGetBind(bo: AccountBindInfoBo?) {
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(bo),
                this,
                changeQuickRedirect,
                false,
                9693,
                arrayOf<Class<*>?>(AccountBindInfoBo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The phone label is the number itself when non-empty, and "未绑定" for empty or null; the
        // phone-row click depends on this exact text.
        bo?.mobilePhone?.let {
            if (it.isNotEmpty()) {
                (findCachedView(R.id.tvToBind) as TextView).text = "$it"
            } else (findCachedView(R.id.tvToBind) as TextView).text = "未绑定"
        } ?: let {
            (findCachedView(R.id.tvToBind) as TextView).text = "未绑定"
        }

        // Only a flag value of 1 counts as bound. Example: qq = 1, wechat = 0 and weibo = null
        // give QQ on, WeChat off, Weibo off.
        val qqCheck = bo?.let { it.qq == 1 } ?: false
        val wechatCheck = bo?.let { it.wechat == 1 } ?: false
        val weiboCheck = bo?.let { it.weibo == 1 } ?: false

        (findCachedView(R.id.switchQQ) as CheckBox).isChecked = qqCheck
        (findCachedView(R.id.switchWX) as CheckBox).isChecked = wechatCheck
        (findCachedView(R.id.switchSina) as CheckBox).isChecked = weiboCheck
    }

    override fun onGetBindError() {
    }

    /**
     * Reports the switch's current state, which already reflects a tap in progress, or null if the
     * view is not found.
     */
    override fun getQQStatus(): Boolean? {
        val result: PatchProxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9686, arrayOf<Class<*>?>(), Boolean::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return (findCachedView(R.id.switchQQ) as CheckBox?)?.isChecked
    }

    override fun getWXStatus(): Boolean? {
        val result: PatchProxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9685, arrayOf<Class<*>?>(), Boolean::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return (findCachedView(R.id.switchWX) as CheckBox?)?.isChecked
    }

    override fun getWeiBoStatus(): Boolean? {
        val result: PatchProxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9687, arrayOf<Class<*>?>(), Boolean::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return (findCachedView(R.id.switchSina) as CheckBox?)?.isChecked
    }

    override fun isQQInstalled(): Boolean {
        // Checks whether the package is installed through AppUtils.isAppInstalled; the WeChat and
        // Weibo checks below work the same way.
        return AppUtils.isAppInstalled("com.tencent.mobileqq")
    }

    override fun isWXInstalled(): Boolean {
        return AppUtils.isAppInstalled("com.tencent.mm")
    }

    override fun isWeiboInstalled(): Boolean {
        return AppUtils.isAppInstalled("com.sina.weibo")
    }

    /**
     * Stops the loading the click started and reloads the bindings, which reverts the toggled
     * switch.
     */
    override fun showAppNotInstalled() {
        hideLoading()
        ToastUtils.showShort("未安装该应用")
        mPresenter?.queryBind()
    }

    override fun onThreePartyBindError() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9688, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Reloading after a failed bind puts the toggled switch back to the server's state.
        mPresenter?.queryBind()
    }

    override fun onThreePartyUnBindError() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9689, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // After a failed unbind, reloading from the server reverts the switch the user just toggled.
        mPresenter?.queryBind()
    }

    override fun unboundAccount() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9690, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // The dialog cannot be dismissed by back press or an outside touch (setCancelable(false)),
        // so the user must pick one of its two buttons.
        WBGlobalDialog.WBGlobalDialogBuilder(this)
            .setCancelable(false)
            .setTitle("提示")
            .setMessage("确认解除绑定关联账号")
            .setSubtitle("暂不解除")
            .setDescription("解除关联")
            .setPositiveText("event_dialog_cancel_mine_account_management")
            .setNegativeText("event_dialog_confirm_mine_account_management")
            .build()
            .show()
    }

    /**
     * Shows the returned flags at once, then reloads so the phone label and switches match the
     * server; a null bo turns all three switches off, since null == 1 is false.
     */
    override fun onThreePartyBind(bo: AccountBindInfoBo?) {
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(bo),
                this,
                changeQuickRedirect,
                false,
                9691,
                arrayOf<Class<*>?>(AccountBindInfoBo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (this.findCachedView(R.id.switchQQ) as CheckBox).isChecked = (bo?.qq == 1)
        (this.findCachedView(R.id.switchWX) as CheckBox).isChecked = (bo?.wechat == 1)
        (this.findCachedView(R.id.switchSina) as CheckBox).isChecked = (bo?.weibo == 1)

        mPresenter?.queryBind()
    }

    override fun onThreePartyUnBind(
        emptyNo: EmptyNo?
    ) {
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(emptyNo),
                this,
                changeQuickRedirect,
                false,
                9692,
                arrayOf<Class<*>?>(EmptyNo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The unbind reply carries no data, so the new state comes only from this reload.
        mPresenter?.queryBind()
    }
    /**
     * 清除view缓存
     */
    override fun clearViewCache() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9701, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // The next findCachedView for any id runs findViewById again and caches the result.
        viewCache?.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf(requestCode, resultCode, data),
                this,
                changeQuickRedirect,
                false,
                9694,
                arrayOf(Integer.TYPE, Integer.TYPE, Intent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI, which needs them to finish the social-account
        // authorization it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
