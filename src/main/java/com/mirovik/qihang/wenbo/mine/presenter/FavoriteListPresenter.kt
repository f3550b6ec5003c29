/*
 * Loads and pages two lists of favorites, goods and subjects, for either the logged-in user or
 * another user, and sends the results to a FavoriteListContract.View. setConfig reads the tab and
 * the user from the fragment arguments. The tab then steers onRefresh and onLoadMore to one of the
 * two query methods. Each query method keeps its own page counter. A refresh resets that counter,
 * and a non-empty load-more page advances it. Cancelling a favorite sends a request with flag 0
 * and tells the view only when the request succeeds. Every request is bound to the fragment's
 * DESTROY_VIEW event.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.FavoriteListContract
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsClassifyDbo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassifyListNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FavoriteListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), FavoriteListContract.Presenter {

    /**
     * Null before attachView and after detachView. Every callback reaches the view through safe
     * calls, so a response that arrives without a view is dropped silently.
     */
    private var IView: FavoriteListContract.View? = null
    /**
     * Holds the binding returned by Gpollo.bind so that detachView can hand the same object to
     * unbind.
     */
    private var mGpollo: GpolloBinder? = null
    //选项卡
    private var mTab: String? = null

    /**
     * The next goods page to request, counted from 1. A refresh resets it to 1, a successful
     * refresh sets it to 2, and each non-empty load-more page adds 1.
     */
    private var mPages = 1
    /**
     * The same counter for the subject list. It is kept apart so the two tabs page independently.
     */
    private var mSubjectPages = 1
    /**
     * Parsed by setConfig from the "data" argument. Both query methods use it to decide whose
     * favorites to request.
     */
    private var mUserInfoBo: UserInfoBo? = null

    //数据库
    private var mGoodsDbo = GoodsDbo.getInstance()
    private var mGoodsClassifyDbo = GoodsClassifyDbo.getInstance()

    override fun attachView(view: FavoriteListContract.View?) {
        this.IView = view
        mGpollo = Gpollo.bind(this)
    }

    override fun detachView() {
        IView = null
        Gpollo.unbind(mGpollo)
    }

    override fun queryGoodsFavoriteList(mode: RequestMode) {
        // The reset happens before the request so that a refresh always asks for page 1, whatever
        // was loaded before.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            mPages = 1
        }
        // Requests 20 items per page; another user's id is sent when viewing their favorites, empty for one's own.
        netInterface.queryGoodsFavoriteList("${if (mUserInfoBo != null && mUserInfoBo?.userId != UserManager.getInstance().loginUser?.userId?.toInt()) mUserInfoBo?.userId else ""}", mPages, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : Observer<GoodsListNo> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(no: GoodsListNo) {
                    when (mode.operate) {
                        RequestMode.REFRESHING.operate -> {
                            // Page 1 has just been shown, so the next load-more asks for page 2.
                            // After pages 2 and 3 both return items, mPages is 4.
                            mPages = 2
                            IView?.setEnableLoadMore(true)
                            IView?.setGoodsList(mGoodsDbo?.convertGoods2NodeList(no.data?.list))
                            IView?.finishRefresh()
                        }
                        RequestMode.LOADING.operate -> {
                            // An empty or missing list means there is nothing more to load. The
                            // counter stays where it is and load-more is turned off until the next
                            // refresh turns it back on.
                            if (no.data?.list.isNullOrEmpty()) {
                                IView?.setEnableLoadMore(false)
                            } else {
                                mPages++
                                IView?.addGoodsList(mGoodsDbo?.convertGoods2NodeList(no.data?.list))
                            }
                            IView?.finishLoadMore()
                        }
                    }
                }

                // Any error leaves the page counter unchanged, so the next attempt asks for the
                // same page. Both finish calls are made because this observer serves both refresh
                // and load-more modes.
                override fun onError(e: Throwable) {
                    IView?.finishRefresh()
                    IView?.finishLoadMore()
                }

                override fun onComplete() {
                }
            })
    }

    override fun querySubjectFavoriteList(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            mSubjectPages = 1
        }
        // 查看他人收藏时传入其用户ID，查看自己的收藏时传空
        netInterface.querySubjectFavoriteList("${if (mUserInfoBo != null && mUserInfoBo?.userId != UserManager.getInstance().loginUser?.userId?.toInt()) mUserInfoBo?.userId else ""}", mSubjectPages, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : Observer<GoodsClassifyListNo> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(no: GoodsClassifyListNo) {
                    when (mode.operate) {
                        RequestMode.REFRESHING.operate -> {
                            // Mirrors the goods flow: the subject list is replaced, and the next
                            // load-more asks for page 2.
                            mSubjectPages = 2
                            IView?.setEnableLoadMore(true)
                            IView?.setSubjectList(mGoodsClassifyDbo?.convertGoodsClassify2NodeList(no.data?.list))
                            IView?.finishRefresh()
                        }
                        RequestMode.LOADING.operate -> {
                            // An empty page ends subject paging without advancing mSubjectPages.
                            if (no.data?.list.isNullOrEmpty()) {
                                IView?.setEnableLoadMore(false)
                            } else {
                                mSubjectPages++
                                IView?.addSubjectList(mGoodsClassifyDbo?.convertGoodsClassify2NodeList(no.data?.list))
                            }
                            IView?.finishLoadMore()
                        }
                    }
                }

                // As with goods, a failed page is retried with the same page number.
                override fun onError(e: Throwable) {
                    IView?.finishRefresh()
                    IView?.finishLoadMore()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Only the tab values "favorite_goods" and "favorite_subject" start a request. A null or any
     * other tab does nothing.
     */
    override fun onLoadMore() {
        if ("favorite_goods" == mTab) {
            queryGoodsFavoriteList(RequestMode.LOADING)
        }
        if ("favorite_subject" == mTab) {
            querySubjectFavoriteList(RequestMode.LOADING)
        }
    }

    /**
     * Picks the list to reload from the tab stored by setConfig, so setConfig must run first.
     */
    override fun onRefresh() {
        if ("favorite_goods" == mTab) {
            queryGoodsFavoriteList(RequestMode.REFRESHING)
        }
        if ("favorite_subject" == mTab) {
            querySubjectFavoriteList(RequestMode.REFRESHING)
        }
    }

    override fun getUserInfo(): UserInfoBo? {
        return mUserInfoBo
    }

    /**
     * Should run after attachView, otherwise the showGoodsTab or showSubjectTab call is skipped
     * because IView is still null. Returns the tab it read, which may be null.
     */
    override fun setConfig(arguments: Bundle?): String? {
        mTab = arguments?.getString("tab")
        mTab?.let {
            if ("favorite_goods" == it) {
                IView?.showGoodsTab()
            }
            if ("favorite_subject" == mTab) {
                IView?.showSubjectTab()
            }
        }
        // The parsed user decides, in both query methods, whether another user's id is sent. When
        // it matches the logged-in user, the request is sent with an empty id.
        mUserInfoBo = GsonUtils.getInstance().fromJson(arguments?.getString("data") ?: "", UserInfoBo::class.java)
        return mTab
    }

    override fun goodsClick(helper: BaseViewHolder, item: GoodsBo?, nodeBo: NodeBo<String, Any>) {
        // A missing item or id falls back to 0.
        AppRouter.getInstance().openGoodsDetails(item?.id ?: 0)
    }

    override fun goodsFavoriteCancel(helper: BaseViewHolder, item: GoodsBo?, nodeBo: NodeBo<String, Any>) {
        // Flag 0 asks the server to remove the goods favorite.
        favoriteGoods(nodeBo, 0)
    }

    override fun subjectClick(helper: BaseViewHolder, item: GoodsClassifyBo, nodeBo: NodeBo<String, Any>) {
        // Type 1 opens the goods classify page with the numeric newsId. Type 2 opens the special
        // detail page with the same id as a string. Any other type is ignored.
        when (item.favoriteType) {
            1 -> {
                AppRouter.getInstance().openGoodsClassify(item.newsId)
            }
            2 -> {
                AppRouter.getInstance().openSpecialDetail(item.newsId.toString())
            }
        }
    }

    override fun subjectFavoriteCancel(helper: BaseViewHolder, item: GoodsClassifyBo, nodeBo: NodeBo<String, Any>) {
        // Flag 0 asks the server to remove the subject favorite.
        favoriteProductNews(nodeBo, 0)
    }

    /**
     * 产品，取消收藏
     */
    override fun favoriteGoods(item: NodeBo<String, Any>, flag: Int) {
        val bean = item.bean
        // A node whose bean is not a GoodsBo is skipped without sending a request.
        if (bean is GoodsBo) {
            netInterface.favoriteGoods("${bean.id}", flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : Observer<EmptyNo> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(no: EmptyNo) {

                        // The view is told only on success. Errors are swallowed, so the item
                        // stays in the list.
                        IView?.onGoodsFavoriteChanged(item)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * 资讯，取消收藏
     */
    override fun favoriteProductNews(item: NodeBo<String, Any>, flag: Int) {
        val bean = item.bean
        // Only GoodsClassifyBo beans are sent, and they are keyed by newsId rather than id.
        if (bean is GoodsClassifyBo) {
            netInterface.favoriteProductNews("${bean.newsId}", flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : Observer<EmptyNo> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(no: EmptyNo) {
                        IView?.onSubjectFavoriteChanged(item)
                        // The bean's isFavorite is set to 0 after the view callback, whatever flag
                        // was passed.
                        bean.isFavorite = 0
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
        }
    }

}
