/*
 * Backs the "mine" tab. Attaching the view also registers for event_exit_login, and detaching
 * unregisters it; the click handlers only open screens through AppRouter. queryECommerceUserInfo
 * shows the user and counters, stores new server messages in Message2Dao, then rebuilds the time
 * line through queryMessageList. queryRedPoint sets three badges from two local counts and one
 * request. Every request is dropped when the fragment's view reaches DESTROY_VIEW.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.contract.Mine4Contract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.OrderStatusType
import com.mirovik.qihang.wenbo.pojo.dao.Message2Dao
import com.mirovik.qihang.wenbo.pojo.dao.MessageDao
import com.mirovik.qihang.wenbo.pojo.dbo.WBMessage2Dbo
import com.mirovik.qihang.wenbo.pojo.no.OrderCountNo
import com.mirovik.qihang.wenbo.pojo.no.ShoppingCartAmountNo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoECommerceNo
import com.mirovik.qihang.wenbo.widget.messagestore.MessageStore
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的：个人信息、统计、消息时间轴与角标。时间轴的消息保存在本地 Message2Dao，服务器返回的新消息先存入再显示。
 */
class Mine4Presenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), Mine4Contract.Presenter {

    private var view: Mine4Contract.View? = null
    /**
     * Returned by register in attachView and needed by unregister in detachView.
     */
    private var binder: GpolloBinder? = null
    /**
     * Converts the stored rows for the view and merges server messages with the stored ones.
     */
    private val wbMessage2Dbo: WBMessage2Dbo = WBMessage2Dbo.getInstance()

    override fun attachView(view: Mine4Contract.View?) {
        this.view = view
        // The binder is kept so detachView can unregister this same registration.
        binder = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(binder)
    }

    /**
     * After logout, the page's user data is cleared through the view.
     */
    @EventSubscribe("event_exit_login")
    fun onLoginExit() {
        view?.cleanInfo()
    }

    override fun onTrackClick() {
        AppRouter.getInstance().openBrowseTrack()
    }

    override fun onShoppingCartClick() {
        AppRouter.getInstance().openShoppingList()
    }

    override fun onFavoriteClick() {
        AppRouter.getInstance().openFavorite()
    }

    override fun onMessageClick() {
        AppRouter.getInstance().openMessage()
    }

    override fun onOrderClick() {
        AppRouter.getInstance().openOrderActivity()
    }

    override fun onServiceClick() {
        AppRouter.getInstance().openCustomService()
    }

    override fun onAddressClick() {
        AppRouter.getInstance().openAddressManager()
    }

    override fun onCrowdFundingClick() {
        AppRouter.getInstance().openCustomFundingManager()
    }

    override fun onCouponClick() {
        AppRouter.getInstance().openCouponActivity("")
    }

    override fun onSearchClick() {
        AppRouter.getInstance().openGlobalSearch3()
    }

    override fun onSettingClick() {
        AppRouter.getInstance().openMineSetting()
    }

    override fun onBlogClick() {
        AppRouter.getInstance().openMinePublishedDetail()
    }

    override fun onWealthClick() {
        AppRouter.getInstance().openMineWealth()
    }

    override fun onUserHeadClick() {
        AppRouter.getInstance().openPersonalInformation()
    }

    /**
     * On success the user and the counters are shown, then the messages of the response that are
     * not stored yet are saved and the time line is read back from the database.
     */
    override fun queryECommerceUserInfo() {
        netInterface.queryECommerceUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<UserInfoECommerceNo>() {
                override fun onSuccess(no: UserInfoECommerceNo?) {
                    // A response without data shows nothing and leaves the time line unread.
                    val data = no?.data ?: return
                    view?.setUserInfo(data.userInfo)
                    view?.setStatisticsInfo(data.collectingNum, data.followBrandNum, data.browseNum,
                        data.shoppingCartNum, data.hasNewMessage)
                    val messages = data.userMsgList
                    // subList gets the stored list first and the server list second, and only its
                    // result is saved; an empty or missing list saves nothing.
                    if (messages != null && messages.isNotEmpty()) {
                        Message2Dao.getInstance().saveMessage(
                            wbMessage2Dbo.subList(Message2Dao.getInstance().queryAllMessageList(), messages))
                    }
                    // Runs after every successful response with data, so the time line is reread
                    // from the database even when nothing new arrived.
                    queryMessageList()
                }

                override fun onFail(no: UserInfoECommerceNo?) {
                }
            })
    }

    override fun queryStatisticsInfo() {
        netInterface.queryShoppingCartAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<ShoppingCartAmountNo>() {
                override fun onSuccess(no: ShoppingCartAmountNo?) {
                    // A missing count shows 0, and a failure leaves the count as it was.
                    view?.setShoppingCartNum(no?.data?.num ?: 0)
                }

                override fun onFail(no: ShoppingCartAmountNo?) {
                }
            })
    }

    /**
     * The time line of the logged-in user, oldest first, from the local database.
     */
    override fun queryMessageList() {
        val messages = Message2Dao.getInstance().queryMessagesByCreateTime(true)
        // The rows are converted to view items and sorted by sortByDate before they reach the
        // view.
        view?.setMessageList(wbMessage2Dbo.sortByDate(wbMessage2Dbo.convertWBCommerceMessageList(messages)))
    }

    /**
     * A new customer-service message changes the service badge.
     */
    override fun onNewMessage() {
        // queryRedPoint resets all three badges, not only the service one.
        queryRedPoint()
    }

    /**
     * Unread customer-service messages give the service badge, unread notices the message badge
     * and unpaid orders the order badge.
     */
    override fun queryRedPoint() {
        // Counts the current user's unread customer-service messages; with no stored user, the id
        // passed is null.
        view?.setPoint02Visible(MessageStore.getInstance().queryUnreadCount(UserManager.getInstance().userInfo?.userId))
        // Unread notices are counted as the size of the list that MessageDao returns.
        view?.setMessagePointVisible(MessageDao.getInstance().queryUnreadMessage().size)
        // The unpaid status value is sent as a string, and the two local badges are set before
        // this request returns.
        netInterface.queryOrderCount("" + OrderStatusType.UNPAID.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<OrderCountNo>() {
                override fun onSuccess(no: OrderCountNo?) {
                    // A missing count gives 0, and a failed request leaves the order badge
                    // unchanged.
                    view?.setOrderPointVisible(no?.data?.num ?: 0)
                }

                override fun onFail(no: OrderCountNo?) {
                }
            })
    }

    /**
     * True only when both the author and the user are stored with their ids.
     */
    override fun isLoggedIn(): Boolean? {
        // Declared nullable, but the && expression never yields null; a missing manager or a
        // missing id gives false.
        return AuthorManager.getInstance()?.author?.id != null && UserManager.getInstance()?.userInfo?.id != null
    }
}
