/*
 * Presenter for a fans list screen. It reads a tab, a mode and a JSON-encoded user from the
 * fragment arguments, then pages through that user's fans and pushes each page to the attached
 * view. A refresh restarts paging, and load-more advances the page only when a non-empty page
 * arrives. Row checkbox toggles send follow or unfollow requests, and row clicks open a profile
 * page. Every request runs on the IO scheduler, is delivered on the main thread, and is bound to
 * the fragment's DESTROY_VIEW event.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MineFans2Contract
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MyFansListNo
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.manager.user.model.UserInfo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MineFans2Presenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), MineFans2Contract.Presenter {


    /**
     * Set by attachView and cleared by detachView. Every callback goes through a safe call, so
     * results that arrive with no view attached are dropped.
     */
    private var IView: MineFans2Contract.View? = null
    private var mUserInfoBo: UserInfoBo? = null
    private var mTab: String? = null
    private var mMode: String? = null
    /**
     * Page index for the next fans request. It is 1 until the first successful refresh.
     */
    private var mPages = 1
    override fun detachView() {
        IView = null
    }

    override fun getMode(): String {
        // Returns an empty string when setConfig found no "mode" argument or has not run yet.
        return mMode?:""
    }

    override fun onLoadMore() {
        getMyFansList(RequestMode.LOADING)
    }

    override fun onRefresh() {
        getMyFansList(RequestMode.REFRESHING)
    }

    override fun getMyFansList(requestMode: RequestMode?) {
        // Modes are matched by their operate value, and a refresh always restarts from page 1.
        if (requestMode?.operate == RequestMode.REFRESHING.operate) {
            mPages = 1
        }
        // The user id is sent as the query text, with "0" used when no user or user id was
        // configured. The page size is fixed at 20. For example, after a refresh sets mPages to 2,
        // load-more requests page 2, and a non-empty reply moves mPages to 3.
        queryMyFansList(requestMode, mUserInfoBo?.userId?.toString() ?: "0", 20, mPages)
    }

    override fun attachView(view: MineFans2Contract.View?) {
        IView = view
    }

    override fun setConfig(arguments: Bundle?) {
        mTab = arguments?.getString("tab")
        mMode = arguments?.getString("mode")
        // A missing "data" argument becomes an empty string. If parsing yields null, a default
        // UserInfoBo is used instead, so mUserInfoBo is non-null after this call.
        val data = arguments?.getString("data") ?: ""
        this.mUserInfoBo = (GsonUtils.getInstance()
                .fromJson(data, UserInfoBo::class.java) ?: UserInfoBo())
    }


    override fun queryFansList(userId: Int?, pageSize: Int?, pageIndex: Int?) {
        // Null arguments are sent as 0.
        netInterface.fansList(userId ?: 0, pageSize ?: 0, pageIndex ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求切到主线程
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(Consumer {
                    // A response without data forwards a null list to the view.
                    IView?.showFansList(it?.data?.list)
                }, Consumer {
                    IView?.onFansListError(it)
                })
    }

    override fun unFollow(userId: Int?) {
        netInterface.unFollow(userId ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求切到主线程
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(Consumer<EmptyNo> {
                    IView?.onUnFollowSuccess(it)
                }, Consumer {
                    // An unfollow failure is reported through onFollowError, the same callback
                    // that follow uses.
                    IView?.onFollowError(it)
                })
    }

    override fun queryMyFansList(mode: RequestMode?, queryText: String?, pageSize: Int?, pageIndex: Int?) {
        netInterface.myFansList(queryText, pageSize ?: 0, pageIndex ?: 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//请求切到主线程
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : Observer<MyFansListNo> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(no: MyFansListNo) {
                        if (mode?.operate == RequestMode.REFRESHING.operate) {
                            // Page 1 has just loaded, so the next load-more asks for page 2.
                            // Load-more is re-enabled here because an earlier empty page may have
                            // switched it off.
                            mPages = 2
                            IView?.setEnableLoadMore(true)
                            IView?.setNewData(no?.data?.list?: arrayListOf())
                            IView?.finishRefresh()
                        } else if (mode?.operate == RequestMode.LOADING.operate) {
                            // A null or empty page ends the list. Load-more is disabled and mPages
                            // stays unchanged.
                            if (no?.data?.list == null || no?.data?.list?.isNotEmpty() == false) {
                                IView?.setEnableLoadMore(false)
                            } else {
                                mPages++
                                IView?.addData(no?.data?.list)
                            }
                            // Runs on both branches so the load-more indicator always stops. A
                            // mode that is neither refreshing nor loading leaves the view
                            // untouched.
                            IView?.finishLoadMore()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Both indicators are stopped whatever the mode was, so whichever one is
                        // active ends.
                        IView?.onMyFansListError(e)
                        IView?.finishRefresh()
                        IView?.finishLoadMore()
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun follow(userId: Int?) {
        netInterface.follow(userId ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求切到主线程
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(Consumer<EmptyNo> {
                    IView?.onFollowSuccess(it)
                }, Consumer {
                    IView?.onFollowError(it)
                })
    }

    override fun <T : UserInfoBo> onElementClick(item: T, buttonView: View?) {
        // 判断是自己
        val user: UserInfo? = UserManager.getInstance().getUser()
        // With no logged-in user the id "0" is compared. toInt throws NumberFormatException if the
        // stored id is not a decimal integer.
        val userId: String? = if (user != null) user.getUserId() else "0"
        if (userId != null) {
            if (item.userId == userId.toInt()) {
                // 跳转到专属个人主页
                AppRouter.getInstance().openMinePublishedDetail()
            } else {
                // 跳转到个人主页
                val bo = UserInfoBo()
                bo.userId = item.userId
                // Only the user id is copied into the new object passed to the router.
                AppRouter.getInstance().openMinePublishedDetail(bo)
            }
        }
    }

    override fun <T : UserInfoBo> onFocusClick(item: T, checkBox: CheckBox?, isChecked: Boolean, position: Int) {
        when (checkBox?.id) {
            // Only the checkbox with this id acts. Checking it follows the row's user and
            // unchecking it unfollows; a null checkbox or any other id does nothing.
            R.id.followStatusId -> {
                if (isChecked) {
                    follow(item.userId)
                } else {
                    unFollow(item.userId)
                }
            }
        }
    }
}
