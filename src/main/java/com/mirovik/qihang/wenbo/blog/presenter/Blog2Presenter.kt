/*
 * Presenter for a blog tab that owns a nullable view and an event-bus binding, both set in
 * attachView and cleared in detachView, so the view callbacks and event handlers only reach a view
 * between those two calls. onCreate opens global search and records a click, and onTabSelected
 * records tab clicks. checkAccountBind loads the account's bind info off the main thread and shows
 * either a publish entrance or a bind prompt. Bus events then either open phone binding or switch
 * the view to a blog community page.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.blog.contract.Blog2Contract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.AccountBindInfoNo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 博客Tab
 */

class Blog2Presenter(context: Context, lifecycleProvider: LifecycleProvider<FragmentEvent>) :
        LifecycleNetPresenter<FragmentEvent>(context, lifecycleProvider),
        Blog2Contract.Presenter {

    private var view: Blog2Contract.View? = null

    private var gpollo: GpolloBinder? = null

    private var tab: String? = null

    override fun attachView(view: Blog2Contract.View?) {
        this.view = view
        // The handle returned by bind is kept so detachView can unbind this same subscription.
        gpollo = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpollo)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Gets null when there is no saved bundle or it has no "tab" entry.
        tab = savedInstanceState?.getString("tab")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // the global search, on its article tab
        AppRouter.getInstance().openSearch(GlobalSearch2Activity.GLOBAL_SEARCH, 4101)
        ClickTracker.trackSearchClick()
    }

    override fun onTabSelected(position: Int) {
        // Only positions 0 and 1 are tracked; any other index is ignored.
        when (position) {
            0 -> ClickTracker.trackFirstTab()
            1 -> ClickTracker.trackSecondTab()
        }
    }

    override fun checkAccountBind() {
        val bind = netInterface.bind

        // The request runs on the IO scheduler and its callbacks run on the main thread. Binding
        // to DESTROY ends the subscription when the fragment is destroyed.
        bind.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    // A bound mobile phone opens the publish entrance, otherwise the user is asked to bind one
                    fun handleBindInfo(no: AccountBindInfoNo?) {
                        if (no != null) {
                            val bindInfo = no.data
                            // The elvis turns a null phone into length 0, so a null or "" phone
                            // fails the check and falls through to the bind prompt; "138..." gives
                            // a length above 0 and shows the entrance.
                            if (bindInfo != null && bindInfo.mobilePhone?.length ?: 0 > 0) {
                                view?.showPublishEntrance()
                                return
                            }
                        }
                        view?.showBindPrompt()
                    }

                    fun handleBindFail(no: AccountBindInfoNo?) {

                    }

                    override fun onSuccess(no: BaseNo?) {
                        // A null response passes this cast as null and ends in the bind prompt.
                        handleBindInfo(no as AccountBindInfoNo?)
                    }

                    override fun onFail(no: BaseNo?) {
                        handleBindFail(no as AccountBindInfoNo?)
                    }
                })
    }

    @EventSubscribe("event_dialog_confirm_blog2")
    fun onDialogConfirm() {
        // Fired when the bind dialog is confirmed, so the user goes to the phone-binding screen.
        AppRouter.getInstance().openMineBindPhone(1)
    }

    @EventSubscribe("event_dialog_cancel_blog2")
    fun onDialogCancel() {

    }

    @EventSubscribe("event_start_blog")
    fun onStartBlog(position: Int) {
        // The position from the event is passed to the view unchanged.
        view?.switchToBlogCommunity(position)
    }

    @EventSubscribe("event_start_blog_community")
    fun onStartBlogCommunity() {
        // Unlike the other two handlers, this one always switches to position 3.
        view?.switchToBlogCommunity(3)
    }

    @EventSubscribe("event_switch_main2_blog_child")
    fun onSwitchMain2BlogChild(position: Int) {
        view?.switchToBlogCommunity(position)
    }
}
