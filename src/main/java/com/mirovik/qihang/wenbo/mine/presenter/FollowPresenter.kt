/*
 * Drives a fragment that lists followed users: it reads its tab, mode and a JSON-encoded user from
 * the fragment arguments, pages that user's follow list through netInterface, toggles follow
 * state, and routes item clicks to a published-detail screen. Paging flows from onRefresh or
 * onLoadMore through loadData to queryMyFollowList, whose callback updates the attached view and
 * the shared page counter. readArguments should run before loadData so that userInfo holds the
 * user whose list is queried. Every request is bound to the lifecycle until DESTROY_VIEW, and each
 * result is dropped when no view is attached.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MineFocus2Contract
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.UserDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MyFocusListNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the attached view, the parsed argument values and the next page index as mutable state for
 * the lifetime of the fragment.
 */
class FollowPresenter(context: Context, lifecycleProvider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, lifecycleProvider), MineFocus2Contract.Presenter {
    private var userInfo: UserInfoBo? = null
    /**
     * 参数中传入的tab
     */
    private var currentTab: String? = null

    override val tab: String?
        get() = currentTab

    private var mode : String? = null

    override fun getMode(): String? {
        // A missing "mode" argument is reported as an empty string rather than null.
        return mode ?: ""
    }

    private var view: MineFocus2Contract.View? = null

    override fun attachView(view: MineFocus2Contract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Holds the next page to request. A refresh asks for page 1 and then sets page to 2; each
     * non-empty load-more page moves it on by one, so 1 becomes 2, then 3.
     */
    private var page = 1

    private var userDbo = UserDbo.getInstance()

    override fun readArguments(extraData: Bundle?) {
        currentTab = extraData?.getString("tab")
        mode = extraData?.getString("mode")
        val jsonStr = extraData?.getString("data") ?: ""
        // When fromJson returns null, for example for an absent "data" argument, the next line
        // falls back to an empty UserInfoBo so that userInfo is set.
        val data = GsonUtils.getInstance().fromJson(jsonStr, UserInfoBo::class.java)
        userInfo = data ?: UserInfoBo()
    }

    override fun loadData(mode: RequestMode?) {
        // Modes are matched by their operate value, so only a refresh resets paging; any other
        // mode keeps the current page.
        if (mode?.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // The user id, or 0 when it is absent, is sent as the query text string, with a fixed page
        // size of 20.
        queryMyFollowList(mode, (userInfo?.userId ?: 0).toString(), 20, page)
    }

    override fun queryMyFollowList(requestMode: RequestMode?, queryText: String?, pageSize: Int?, pageIndex: Int?) {
        netInterface.myFollowList(queryText, pageSize ?: 0, pageIndex ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<MyFocusListNo>() {
                    override fun onSuccess(no: MyFocusListNo?) {
                        // A request mode other than REFRESHING or LOADING, including null, leaves
                        // the view untouched on success.
                        when (requestMode?.operate) {
                            RequestMode.REFRESHING.operate -> {
                                // Page 1 has just been shown, so the next load-more must ask for
                                // page 2.
                                page = 2
                                view?.setLoadMoreEnable(true)
                                view?.setMyFollowList(userDbo?.convertUser2NodeList(no?.data?.list))
                                view?.finishRefresh()
                            }
                            RequestMode.LOADING.operate -> {
                                val list = no?.data?.list ?: emptyList()
                                // An empty page disables further loading and leaves page
                                // unchanged, so the same index is requested again only if
                                // load-more is re-enabled by a refresh.
                                if (list.isNotEmpty()) {
                                    page += 1
                                    view?.addMyFollowList(userDbo?.convertUser2NodeList(no?.data?.list))
                                } else {
                                    view?.setLoadMoreEnable(false)
                                }
                                view?.finishLoadMore()
                            }
                        }
                    }

                    override fun onFail(no: MyFocusListNo?) {
                        view?.onMyFollowListFail()
                        view?.finishLoadMore()
                    }
                })
    }

    override fun onRefresh() {
        loadData(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        loadData(RequestMode.LOADING)
    }

    override fun <T : UserInfoBo> onFocusClick(data: T?, buttonView: CheckBox?, isChecked: Boolean, position: Int) {
        // Only the btnFocus checkbox acts: its new checked state selects follow or unfollow for
        // the item's user, with 0 sent when the id is absent.
        if (buttonView?.id == R.id.btnFocus) {
            if (isChecked)
                follow8(data?.userId ?: 0)
            else
                unFollow8(data?.userId ?: 0)
        }
    }

    override fun follow8(followId: Int?) {
        netInterface.follow(followId ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        view?.onFollowSuccess(no)
                    }

                    override fun onFail(no: EmptyNo?) {
                        view?.onFollowActionFail()
                    }
                })
    }

    override fun unFollow8(unFollowId: Int?) {
        netInterface.unFollow(unFollowId ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        view?.onUnFollowSuccess(no)
                    }

                    override fun onFail(no: EmptyNo?) {
                        view?.onFollowActionFail()
                    }
                })
    }

    /**
     * Unlike queryMyFollowList, this query neither reads nor advances the page counter; the caller
     * supplies the page index.
     */
    override fun queryFollowList(userId: Int?, pageSize: Int?, pageIndex: Int?) {
        netInterface.followList(userId ?: 0, pageSize ?: 0, pageIndex ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<MyFocusListNo>() {
                    override fun onSuccess(no: MyFocusListNo?) {
                        view?.setFollowList(userDbo?.convertUser2NodeList(no?.data?.list))
                    }

                    override fun onFail(no: MyFocusListNo?) {
                        view?.onFollowListFail()
                    }
                })
    }

    override fun <T: UserInfoBo> onElementClick(item: T, buttonView: View?) {
        val loginUser = UserManager.getInstance().getLoginUser()
        // 未登录时按 "0" 比较；登录用户无 id 时不跳转
        val curUser = if (loginUser != null) loginUser.getUserId() else "0"
        if (curUser != null) {
            // A click on the logged-in user's own entry opens the detail screen with no argument.
            // Any other entry passes a fresh UserInfoBo that carries only the clicked user's id.
            when (item.userId) {
                curUser.toInt() -> AppRouter.getInstance().openMinePublishedDetail()
                else -> UserInfoBo().apply {
                    this.userId = item.userId
                }.also {
                    AppRouter.getInstance().openMinePublishedDetail(it)
                }
            }
        }
    }
}
