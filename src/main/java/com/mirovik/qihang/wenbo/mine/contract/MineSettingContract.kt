/*
 * Declares the settings page's view and presenter. The presenter loads data, clears the cache,
 * opens sub-pages, checks versions and logs out. The view shows the cache size, a new-version mark
 * and the update dialog.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo

/**
 * 设置：清除缓存、账号、隐私、反馈、关于、版本检查、退出登录
 */
interface MineSettingContract {

    interface View : BaseView<Presenter> {
        fun showNewVersion()

        fun showDirSize(size: String)

        fun showUpdateAppDialog(appVersion: AppVersionBo?, content: String)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        /**
         * The flag tells whether the update dialog may be shown during this load.
         */
        fun loadData(isShowUpdateDialog: Boolean)

        fun clearCache()

        fun openAccount()

        fun openPrivacy()

        fun openFeedback()

        fun openAbout()

        fun logout()

        fun checkNewVersion()

        fun refreshLoginState()

        /**
         * The result is nullable, so a caller must handle an unknown state.
         */
        fun isLogin(): Boolean?
    }
}
