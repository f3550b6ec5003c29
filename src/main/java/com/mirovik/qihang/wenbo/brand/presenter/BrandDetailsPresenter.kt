/*
 * Drives a brand detail screen: it loads the brand's profile and rich description, pages through
 * either the brand's goods or its crowdfunding items, toggles following with an immediate UI
 * change, and builds a share dialog. attachView stores the view and registers with the event bus,
 * and detachView clears the view, unregisters and releases the share API. View calls use safe
 * calls, so results that arrive after detachView have no effect. mId, mType and mPages are shared
 * by both list queries, and onLoadMore uses mType to pick which list to extend. Each request runs
 * on the IO scheduler, is delivered on the main thread, and is dropped when the activity reaches
 * DESTROY.
 */
package com.mirovik.qihang.wenbo.brand.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.brand.contract.BrandDetailsContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.BrandDbo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.BrandNo
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BrandDetailsPresenter(
    context: Context,
    provider: LifecycleProvider<ActivityEvent>
) : BaseAppCompatPresenter<ActivityEvent>(context, provider), BrandDetailsContract.Presenter {
    /**
     * Set in attachView and nulled in detachView.
     */
    private var IView: BrandDetailsContract.View? = null
    private var mGpollo: GpolloBinder? = null
    /**
     * Parsed from the merchant content in queryData and null until details arrive; ivExpandClick
     * hands it to the view as is.
     */
    private var mRichContentList: ArrayList<GoodsContentBo>? = null
    // 品牌商家id
    private var mId: Int? = null

    // 品牌信息
    private var mBrandBo: BrandBo? = null

    // 商品dbo
    private var mGoodsDbo = GoodsDbo.getInstance()
    // 0 展示商品 1 展示众筹
    private var mType: Int = 0
    // 页数
    private var mPages = 1

    /**
     * Does nothing until queryData has filled mBrandBo. Any isFavorite other than 1 counts as not
     * followed, so 0 becomes 1 and a follow request is sent, while 1 becomes 0 and an unfollow is
     * sent.
     */
    override fun favoriteBrand() {
        mBrandBo?.let {
            if (it.isFavorite == 1) {
                mBrandBo?.isFavorite = 0
                favoriteBrand(mBrandBo?.merchantId.toString(), 0)
            } else {
                mBrandBo?.isFavorite = 1
                favoriteBrand(mBrandBo?.merchantId.toString(), 1)
            }
        }
    }

    /**
     * favoriteBrand
     */
    override fun favoriteBrand(id: String, flag: Int) {
        // The button changes state before the request returns. A failed request sets it back.
        if (flag == 1) {
            IView?.setCollection()
        } else {
            IView?.setUnCollection()
        }
        // 请求 网络
        getNetInterface().favoriteBrand(
            id,
            flag
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onFail(t: EmptyNo?) {
                    // Restores the model field as well as the button, so the next favoriteBrand()
                    // toggle starts from the state the server kept.
                    mBrandBo?.isFavorite = if (flag == 1) 0 else 1
                    if (flag == 1) {
                        IView?.setUnCollection()
                    } else {
                        IView?.setCollection()
                    }
                }

                override fun onSuccess(t: EmptyNo?) {

                }
            })
    }
    /**
     * attachView
     */
    override fun attachView(view: BrandDetailsContract.View?) {
        IView = view
        // The returned binder is kept because detachView needs it to unregister.
        mGpollo = EventBus.register(this)
    }

    /**
     * onLoadMore
     */
    override fun onLoadMore() {
        // mType is whatever the last queryGoodList or queryCrowdFundingList call set, and it
        // starts at 0, so before either runs this extends the goods list.
        if (mType == 0) {
            queryGoodList(RequestMode.LOADING, mId)
        } else if (mType == 1) {
            queryCrowdFundingList(RequestMode.LOADING, mId)
        }

    }

    /**
     * onRefresh
     */
    override fun onRefresh() {
        // No request is made here; it only ends the refresh indicator.
        IView?.refreshFinish()
    }

    /**
     * 详细介绍收缩完成
     */
    override fun ivExpandClick(isExpend: Boolean) {
        // true means the description is open, so it collapses; false shows the stored list, which
        // is still null if details never loaded.
        if (isExpend) {
            IView?.hideRichContent()
        } else {
            IView?.showRichContent(mRichContentList)
        }
    }

    /**
     *  queryData 获取详情
     *
     */
    override fun queryData(id: Int?) {
        // A null or -1 id counts as no brand, so no request is sent and mId keeps its old value.
        if (id == null || id == -1) {
            return
        }
        mId = id
        getNetInterface().queryBrandDetail(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BrandNo>() {
                private fun handleBrandDetail(no: BrandNo?) {
                    mBrandBo = no?.data?.merchant
                    mRichContentList = BrandDbo.getInstance().json2RichContentList(no?.data?.merchant?.content)
                    IView?.showBrand(mBrandBo)
                    if (mBrandBo?.isFavorite == 1) { // 取消关注
                        IView?.setCollection()
                    } else { // 关注
                        IView?.setUnCollection()
                    }
                }

                // A failed detail request changes nothing, so any earlier brand data and follow
                // state stay on screen.
                private fun handleBrandDetailEmpty(no: BrandNo?) {

                }

                override fun onSuccess(t: BrandNo?) {
                    handleBrandDetail(t)
                }
                override fun onFail(t: BrandNo?) {
                    handleBrandDetailEmpty(t)
                }
            })
    }

    /**
     * The type and tab indicator are switched before the id check, so the tab changes even when
     * the id is invalid and no request follows.
     */
    override fun queryCrowdFundingList(mode: RequestMode, id: Int?) {
        mType = 1
        IView?.setCatalogIndicator(1)
        if (id == null || id == -1) {
            return
        }
        mId = id
        // Only REFRESHING restarts at page 1, while LOADING asks for the current mPages, with 20
        // items per page.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            mPages = 1
        }
        getNetInterface().queryCrowdFundingByBrand(mId?.toString(), mPages, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CrowdFundingListNo>() {
                private fun handleCrowdFundingPage(no: CrowdFundingListNo?) {
                    if (mode.operate == RequestMode.REFRESHING.operate) { // 下拉刷新
                        // For example, a refresh loads page 1 and sets mPages to 2, and a
                        // non-empty load-more then requests page 2 and raises mPages to 3.
                        mPages = 2
                        IView?.canLoadMore(true)
                        val list =
                            mGoodsDbo?.convertCrowdFunding2NodeList(if (no == null || no.data == null || no.data!!.list == null) ArrayList() else no.data!!.list)
                        IView?.setData(list)
                        IView?.refreshFinish()
                    } else if (mode.operate == RequestMode.LOADING.operate) { // 加载更多
                        val list =  if (no == null || no.data == null) null else no.data!!.list
                        // A missing or empty page turns off load-more and leaves mPages unchanged.
                        if (list == null || no == null || no.data == null || no.data!!.list == null || no.data!!.list!!.isEmpty()) {
                            IView?.canLoadMore(false)
                        } else {
                            mPages += 1
                            IView?.addData(mGoodsDbo?.convertCrowdFunding2NodeList(no.data!!.list))
                        }
                        IView?.loadFinish()
                    }
                }
                // A failure in either mode ends both indicators and leaves mPages unchanged, so
                // the next load-more asks for the same page again.
                private fun handleCrowdFundingRefresh(no: CrowdFundingListNo?) {
                    IView?.refreshFinish()
                    IView?.loadFinish()
                }
                override fun onSuccess(t: CrowdFundingListNo?) {
                    handleCrowdFundingPage(t)
                }
                override fun onFail(t: CrowdFundingListNo?) {
                    handleCrowdFundingRefresh(t)
                }
            })
    }

    override fun onServiceClick() {
        if (mId == null) return
        // The chat is opened with the brand id as text, and nothing happens before an id has been
        // stored.
        AppRouter.getInstance().openChat(mId?.toString())
    }

    override fun share(): ShareActivityDialog.Builder? {
        // The share values come from mBrandBo, which is filled by queryData.
        val url = String.format(WebUrls.brandDetailUrl, mBrandBo?.merchantId)
        val image = MediaDbo.getInstance().json2Image(mBrandBo?.coverUrl)
        // Empty strings, or a fixed slogan for the content, fill in for a missing name, summary or
        // thumbnail.
        return ShareActivityDialog.Builder().setTitle(mBrandBo?.merchantName ?: "")
            ?.setUrl(url)?.setContent(mBrandBo?.summary ?: "文物加好友 文创品生活")
            ?.setThumbUrl(image?.m ?: "")?.setSourceType("${ItemType.BRAND.value}")
            ?.setId("${mBrandBo?.merchantId}")?.setContext(context)
    }


    /**
     * Works like queryCrowdFundingList, but for goods and with type 0. mPages is shared with the
     * crowdfunding list, and only REFRESHING resets it to 1.
     */
    override fun queryGoodList(mode: RequestMode, id: Int?) {
        mType = 0
        IView?.setCatalogIndicator(0)
        if (id == null || id == -1) {
            return
        }
        mId = id
        if (mode.operate == RequestMode.REFRESHING.operate) {
            mPages = 1
        }
        getNetInterface().queryGoodsByBrandId(mId?.toString(), mPages, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<GoodsListNo>() {
                private fun handleGoodsPage(no: GoodsListNo?) {
                    if (mode.operate == RequestMode.REFRESHING.operate) { // 下拉刷新
                        mPages = 2
                        IView?.canLoadMore(true)
                        // Unlike the crowdfunding branch, the page list is passed to the converter
                        // as is, which may be null.
                        val list = mGoodsDbo?.convertGoods2NodeList(no?.data?.list)
                        IView?.setData(list)
                        IView?.refreshFinish()
                    } else if (mode.operate == RequestMode.LOADING.operate) { // 加载更多
                        val list = if (no == null || no.data == null) null else no.data!!.list
                        if (list == null || no == null || no.data == null || no.data!!.list == null || no.data!!.list!!.isEmpty()) {
                            IView?.canLoadMore(false)
                        } else {
                            mPages += 1
                            IView?.addData(mGoodsDbo?.convertGoods2NodeList(no.data!!.list))
                        }
                        IView?.loadFinish()
                    }
                }
                private fun handleGoodsRefresh(no: GoodsListNo?) {
                    IView?.refreshFinish()
                    IView?.loadFinish()
                }
                override fun onSuccess(t: GoodsListNo?) {
                    handleGoodsPage(t)
                }
                override fun onFail(t: GoodsListNo?) {
                    handleGoodsRefresh(t)
                }

            })
    }

    /**
     * detachView
     */
    override fun detachView() {
        // The view is cleared first, so callbacks that are still pending find no view to update.
        IView = null
        EventBus.unregister(mGpollo)
        // Releases the share API resources held for this presenter's context.
        UMShareAPI.get(context).release()
    }
}
