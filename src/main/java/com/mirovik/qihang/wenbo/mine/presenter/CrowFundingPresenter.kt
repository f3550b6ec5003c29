package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.CrowFundingContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 我的众筹：两页各自加载列表
 */
class CrowFundingPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CrowFundingContract.Presenter {

    private var view: CrowFundingContract.View? = null

    override fun attachView(view: CrowFundingContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * Nothing is loaded for the page itself; the joined and followed pages query their own lists.
     */
    override fun queryData() {
    }
}
