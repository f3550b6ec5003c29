/*
 * Drives the screen that shows one user's profile and their published feeds, and sends follow,
 * favorite, vote and delete requests for it. A profile load by id or nickname sets staticUserId,
 * userInfo and requestType. Later refresh and load-more calls read these to page the feed list, so
 * the profile should be loaded first. Each request runs on the io scheduler, delivers on the main
 * thread and is dropped at the activity's DESTROY event. Results reach the PublishView given to
 * attachView through null-safe calls, so after detachView they are ignored.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MinePublishedDetail2Contract.PublishPresenterApi
import com.mirovik.qihang.wenbo.mine.contract.MinePublishedDetail2Contract.PublishView
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MinePublishDbo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MinePublishListNo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.core.annotations.contrace.GpolloBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import io.reactivex.schedulers.Schedulers

class MinePublishDetailPresenter constructor(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>) :
    LifecycleNetPresenter<ActivityEvent>(context, lifecycleProvider),
    PublishPresenterApi {

    /**
     * Null before attachView and after detachView, so late network results and events do nothing.
     */
    private var mView: PublishView? = null
    /**
     * Handle returned by EventBus.bind in attachView and released in detachView.
     */
    private var subscription: GpolloBinder? = null
    /**
     * Last request type given to a profile load; onRefresh and onLoadMore reuse it for list
     * requests.
     */
    private var requestType: Int = 0
    /**
     * Next page to request: a refresh sends 1, then sets 2 on success, and a non-empty load-more
     * adds 1.
     */
    private var page = 1
    private var publishDbo: MinePublishDbo? = MinePublishDbo.getInstance()
    /**
     * User whose feeds are listed. It starts at 1, loadUserInfoById overwrites it before its
     * request, and a nickname lookup overwrites it only after it succeeds.
     */
    private var staticUserId = 1
    /**
     * Starts as an empty UserInfoBo. It is replaced by the data in a profile response, which may
     * be null, or by restoreUserInfo.
     */
    private var userInfo: UserInfoBo? = UserInfoBo()

    /**
     * Flipped by toggleSign when a vote fails; it starts at 0, and the first flip gives 1.
     */
    private var toggleFlag: Int = 0

    /**
     * Bound by EventBus.bind(this) in attachView; cancelling the dialog only leaves selection
     * mode.
     */
    @EventSubscribe("event_dialog_cancel_published_detail2")
    fun onDialogCancel() {
        mView?.showHideCheckBox(false)
    }

    @EventSubscribe("event_dialog_confirm_published_detail2")
    fun onDialogConfirm() {
        // The view deletes before the checkboxes are hidden, so the delete still sees the current
        // selection.
        mView?.deleteMyBlog()
        mView?.showHideCheckBox(false)
    }

    override fun onLoadMore() {
        loadPublishPage(RequestMode.LOADING, userInfo, requestType)
    }

    override fun onRefresh() {
        loadPublishPage(RequestMode.REFRESHING, userInfo, requestType)
    }

    override fun loadPublishPage(mode: RequestMode?, userInfo: UserInfoBo?, requestType: Int) {
        // The id comes from staticUserId, not from the userInfo argument, which is only passed on
        // to the view with the results.
        loadPublishList(staticUserId, mode, userInfo, requestType)
    }

    /**
     * With no profile, it loads the logged-in user's id, parsed from its string form with toInt,
     * and shows loading. A profile whose userId is 0 is looked up by nickname; any other profile
     * is reloaded by id. In those two branches hideLoading runs as soon as the request is started,
     * not when it ends.
     */
    override fun loadUserInfo() {
        if (getUserInfo2() == null) {
            mView?.showLoading()
            val userId = UserManager.getInstance()?.userInfo?.userIdString?.toInt()
            loadUserInfoById(userId, requestType)
        } else {
            if (getUserInfo2()?.userId == 0) {
                loadUserInfoByName(getUserInfo2()?.nickName, requestType)
            } else {
                loadUserInfoById(getUserInfo2()?.userId, requestType)
            }
            mView?.hideLoading()
        }
    }

    /**
     * Same three-way choice as loadUserInfo, but with the caller's request type and no loading
     * indicator.
     */
    override fun loadUserInfoWithType(requestType: Int) {
        if (getUserInfo2() == null) {
            val userId = UserManager.getInstance()?.userInfo?.userIdString?.toInt()
            loadUserInfoById(userId, requestType)
        } else if (getUserInfo2()?.userId == 0) {
            loadUserInfoByName(getUserInfo2()?.nickName, requestType)
        } else {
            loadUserInfoById(getUserInfo2()?.userId, requestType)
        }
    }

    /**
     * Stores requestType and staticUserId before the request, so list loads use this id even if
     * the profile fails; a null id becomes 0.
     */
    override fun loadUserInfoById(userId: Int?, requestType: Int) {
        this.requestType = requestType
        this.staticUserId = userId ?: 0
        netInterface.getUserInfo(userId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<UserInfoNo>() {
                override fun onSuccess(no: UserInfoNo?) {
                    applyUserInfo(no)
                }

                override fun onFail(no: UserInfoNo?) {
                    openProfile(no)
                }

                private fun openProfile(no: UserInfoNo?) {
                    // Any failure closes the screen.
                    mView?.closePage()
                }

                private fun applyUserInfo(no: UserInfoNo?) {
                    mView?.setUserInfo(no?.data)
                    this@MinePublishDetailPresenter.userInfo = no?.data
                }

            })
    }

    /**
     * Looks the user up by nickname with id 0; staticUserId changes only after a successful lookup
     * that returns a real user.
     */
    override fun loadUserInfoByName(nickName: String?, requestType: Int) {
        this.requestType = requestType
        netInterface.getUserInfo(0, nickName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<UserInfoNo>() {
                override fun onSuccess(no: UserInfoNo?) {
                    applyUserInfo(no)
                }

                override fun onFail(no: UserInfoNo?) {
                    openProfile(no)
                }

                private fun openProfile(no: UserInfoNo?) {
                    mView?.closePage()
                }

                private fun applyUserInfo(no: UserInfoNo?) {
                    // A user id of 0 means no such user exists
                    if (no?.data?.userId == 0) {
                        // Uses close() rather than closePage() and returns before staticUserId or
                        // userInfo are changed.
                        mView?.close()
                        return
                    }
                    staticUserId = no?.data?.userId ?: 0
                    mView?.setUserInfo(no?.data)
                    this@MinePublishDetailPresenter.userInfo = no?.data
                }

            })
    }

    override fun loadPublishList(
        userId: Int?,
        mode: RequestMode?,
        userInfo: UserInfoBo?,
        requestType: Int
    ) {
        // Example: a refresh asks for page 1 and sets page to 2; a load-more then asks for 2 and,
        // if items come back, sets 3. An empty load-more leaves page alone and turns off
        // load-more.
        if (mode?.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.userPublishDocumentList(userId.toString(), 20, page, requestType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<MinePublishListNo>() {

                // Inside this object, userInfo is the parameter of loadPublishList, not the
                // presenter's property.
                override fun onFail(no: MinePublishListNo?) {
                    onPublishListFailed(no)
                }

                override fun onSuccess(no: MinePublishListNo?) {
                    onPublishListLoaded(no)
                }

                private fun onPublishListLoaded(no: MinePublishListNo?) {
                    //统计Item数量
                    mView?.setTotal(no?.data?.total ?: 0)

                    if (mode?.operate == RequestMode.REFRESHING.operate) {
                        page = 2
                        mView?.setLoadMoreEnabled(true)
                        // A missing list becomes an empty one, so an empty refresh clears the
                        // view; each successful refresh turns load-more back on.
                        mView?.setDocumentList(publishDbo?.sortDocumentType(no?.data?.list ?: ArrayList<MinePublishBo>()), userInfo)
                        mView?.onRefreshComplete(userInfo)
                    } else if (mode?.operate == RequestMode.LOADING.operate) {
                        if (no?.data?.list != null && no.data?.list?.isNotEmpty() == true) {
                            page += 1
                            mView?.addDocumentList(
                                publishDbo?.sortDocumentType(no.data?.list ?: ArrayList<MinePublishBo>()),
                                userInfo
                            )
                        } else {
                            mView?.setLoadMoreEnabled(false)
                        }
                        // Called whether or not new items arrived, so the load-more spinner always
                        // stops.
                        mView?.onLoadComplete(userInfo)
                    }
                }

                private fun onPublishListFailed(no: MinePublishListNo?) {
                    // Both completion calls run because the failed request may have been a refresh
                    // or a load-more. Page is left as it was, so a retry asks for the same page.
                    mView?.onRefreshComplete(userInfo)
                    mView?.onLoadComplete(userInfo)
                }
            })
    }

    override fun getUserInfo2(): UserInfoBo? {
        return this.userInfo
    }

    /**
     * Replaces userInfo with the UserInfoBo parsed from the JSON stored under "data"; a null
     * bundle or missing key falls back to an empty string.
     */
    override fun restoreUserInfo(savedInstanceState: Bundle?) {
        userInfo = GsonUtils.getInstance().fromJson(
            savedInstanceState?.getString(
                "data"
            ) ?: "", UserInfoBo::class.java
        )
    }

    /**
     * navigateToChat and navigateToProfile open the same route with the current userInfo and
     * differ only in its first argument.
     */
    override fun navigateToChat() {
        AppRouter.getInstance().openMineFocusFans(1, userInfo)
    }

    override fun navigateToProfile() {
        AppRouter.getInstance().openMineFocusFans(0, userInfo)
    }

    override fun detachView() {
        mView = null
        // The view is cleared before unbinding, so an event delivered in between does nothing.
        EventBus.unbind(subscription)
    }

    override fun attachView(view: PublishView?) {
        mView = view
        // Registers this presenter's @EventSubscribe methods; attachView and detachView are meant
        // to be called in pairs.
        subscription = EventBus.bind(this)
    }

    override fun followCurrentUser() {
        // Follows the user whose profile is shown; a missing id is sent as 0 by follow9.
        follow9(userInfo?.userId)
    }

    override fun follow9(userId: Int?) {
        netInterface.follow(userId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                // Only success reaches the view; a failed follow or unfollow shows nothing.
                override fun onFail(no: EmptyNo?) {

                }

                override fun onSuccess(no: EmptyNo?) {
                    mView?.onFollowSuccess()
                }
            })
    }

    override fun unFollow9(userId: Int?) {
        netInterface.unFollow(userId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onFail(no: EmptyNo?) {
                }

                override fun onSuccess(no: EmptyNo?) {
                    mView?.onUnFollowSuccess()
                }
            })
    }

    override fun shareUserInfo() {
        AppRouter.getInstance().shareUser(userInfo)
    }

    override fun previewHeadImage() {
        // Only field o of the ImageBo parsed from picUrls is used. It is sent as a one-item list,
        // passed as both lists and opened at index 0; if it is empty, a toast is shown instead.
        var userPic = MediaDbo.getInstance().json2Image(userInfo?.picUrls ?: "") ?: ImageBo()
        var list = ArrayList<String>()
        if (!userPic.o.isNullOrEmpty()) {
            list.add(userPic.o ?: "")
            AppRouter.getInstance().openPhotoPreview(0, list, list)
        } else {
            ToastUtils.showLong(context.resources.getString(R.string.error_head_empty))
        }
    }

    private fun toggleSign(): Int {
        // Alternates between 1 and -1; from the initial 0, the first call gives 1.
        toggleFlag = if (toggleFlag == 1) -1 else 1
        return toggleFlag
    }

    override fun favoritePublish(bo: MinePublishBo?, toggleValue: Int?) {
        // No request is sent without a toggle value. A missing feed id is sent as "0", and the
        // result goes to FavoriteCallback, which ignores it.
        when {
            toggleValue != null -> {
                netInterface.feedFavorite(
                    (bo?.feedInfo?.feedId ?: 0).toString(),
                    toggleValue
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(FavoriteCallback())
            }
        }
    }

    override fun onLikeClick(
        selected: Boolean?,
        bo: NodeBo<String, Any>?,
        item: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        // selected true gives 1, false or null gives -1; favoritePublish sends this value as the
        // toggle.
        var toggleValue = if (selected == true) 1 else -1
        // Only MinePublishBo items are handled; the request is started first, then the view is
        // updated at once without waiting for the reply.
        when (item) {
            is MinePublishBo -> {
                favoritePublish(item, toggleValue)
                mView?.updatePraise(bo, item, toggleValue, helper)
            }
        }
    }

    /**
     * Sends a vote; failure only flips toggleFlag and success does nothing, so the view keeps the
     * state set in onPraiseClick.
     */
    override fun praisePublish(bo: MinePublishBo?, toggleValue: Int?) {
        when {
            toggleValue != null -> {
                netInterface.voteFeed(
                    (bo?.feedInfo?.feedId ?: 0).toString(),
                    toggleValue
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : NetCallback<EmptyNo>() {
                        override fun onFail(no: EmptyNo?) {
                            toggleSign()
                        }

                        override fun onSuccess(no: EmptyNo?) {
                        }
                    })
            }
        }
    }

    override fun onPraiseClick(
        selected: Boolean?,
        bo: NodeBo<String, Any>?,
        item: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        // Same 1 or -1 mapping as onLikeClick, but it votes through praisePublish and updates the
        // view with updateLike.
        var toggleValue = if (selected == true) 1 else -1
        when (item) {
            is MinePublishBo -> {
                praisePublish(item, toggleValue)
                mView?.updateLike(bo, item, toggleValue, helper)
            }
        }
    }

    override fun batchDelete(feedId: String?) {
        // feedId is passed to the request as given, without checking it.
        netInterface.deleteFeed(feedId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {

                override fun onFail(no: EmptyNo?) {
                    mView?.showDeleteFailed()
                }

                override fun onSuccess(no: EmptyNo?) {
                    // Success reaches the view only when the response object is not null; failure
                    // shows the delete error.
                    if (no != null) {
                        mView?.onBatchDelete(no)
                    }
                }

            })
    }

}
