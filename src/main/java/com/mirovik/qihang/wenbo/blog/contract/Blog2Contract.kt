/*
 * Links the community home view with its presenter. The presenter gets the saved state in both
 * restoreState and onCreate and receives tab selections by position. Through checkAccountBind, it
 * leads the view to either the publish entrance or the bind prompt.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 文博社区首页：分类页签、搜索与发布入口（发布前检查是否绑定手机号）
 */
interface Blog2Contract {

    interface View : BaseView<Presenter> {
        fun showPublishEntrance()

        fun switchToBlogCommunity(index: Int)

        fun showBindPrompt()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun restoreState(savedInstanceState: Bundle?)

        fun onCreate(savedInstanceState: Bundle?)

        fun onTabSelected(position: Int)

        fun checkAccountBind()
    }
}
