package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MineFocusFans2Contract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 关注与粉丝：两页各自加载列表，右上角进入找用户
 */
class MineFocusFans2Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), MineFocusFans2Contract.Presenter {

    private var view: MineFocusFans2Contract.View? = null

    override fun attachView(view: MineFocusFans2Contract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * Nothing is loaded for the page itself; the focus and fans pages query their own lists.
     */
    override fun requestData() {
    }

    /**
     * The icon shows on one's own lists only and opens the user search.
     */
    override fun onRightTwoClick() {
        AppRouter.getInstance().openSearchLevel(GlobalSearch2Activity.USER_SEARCH)
    }
}
