/*
 * Drives an artist blog screen by loading the artist's details and a paged news list from the
 * network, converting them, and pushing the results into the attached view. It also builds a share
 * action from the loaded artist. The expected order is attachView, then setConfig to supply the
 * artist id, then queryData for the first load, with queryArticle fetching later pages. mId,
 * mPages and mCmsArtistBo are shared across these calls. Every request is observed on the main
 * thread and is dropped once the activity reaches DESTROY.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.PersonalBlog2Contract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.ArtistDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CmsArtistNo
import com.mirovik.qihang.wenbo.pojo.no.ContemporaryArtistNewsNo
import com.mirovik.qihang.wenbo.util.share.ShareHelper
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonalBlog2Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider), PersonalBlog2Contract.Presenter {
    private var mCmsArtistBo: CmsArtistBo? = null
    private var IView: PersonalBlog2Contract.View? = null
    private var mGpollo: GpolloBinder? = null
    /**
     * Stays -1 until setConfig finds an "id" entry, and requests are sent with whatever value it
     * holds at that moment.
     */
    private var mId: Int = -1
    /**
     * Next news page to request, starting at 1; each page asks for 20 items.
     */
    private var mPages: Int = 1

    /**
     * The getter builds a new request on each access, reading mId at that moment.
     */
    private val contemporaryArtist: Observable<out BaseNo>
        get() = netInterface.queryContemporaryArtist(mId)

    /**
     * The getter reads mPages when accessed, so queryData must reset it to 1 before touching this
     * property.
     */
    private val contemporaryNews: Observable<out BaseNo>
        get() = netInterface.queryContemporaryNews(mId, mPages, 20)

    override fun onRefresh() {
    }

    override fun onLoadMore() {
        queryArticle(RequestMode.LOADING)
    }

    override fun queryArticle(mode: RequestMode) {
        // Modes are matched by their operate value; a refresh restarts from page 1.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            mPages = 1
        }
        netInterface.queryContemporaryNews(mId, mPages, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        handleNewsSuccess(no as ContemporaryArtistNewsNo?)
                    }

                    override fun onFail(no: BaseNo?) {
                        handleNewsFailure(no as ContemporaryArtistNewsNo?)
                    }

                    private fun handleNewsSuccess(no: ContemporaryArtistNewsNo?) {
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // Page 1 has just been shown, so the next load-more requests page 2.
                            mPages = 2
                            IView?.setLoadMoreEnable(true)
                            IView?.setArticleList(ArtistDbo.getInstance().convert2ArtistList2(no?.data?.data))
                            IView?.finishRefresh()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            val newsList = no?.data?.data
                            // A null or empty page means there is no more data, so load-more is
                            // switched off and mPages is left unchanged. For example, an empty
                            // reply while mPages is 3 keeps it at 3, so the same page would be
                            // requested again.
                            if (newsList != null && newsList.isNotEmpty()) {
                                mPages++
                                IView?.addArticleList(ArtistDbo.getInstance().convert2ArtistList2(no?.data?.data))
                            } else
                                IView?.setLoadMoreEnable(false)
                            IView?.finishLoadMore()
                        }
                    }

                    // The mode is not checked here, so both indicators are closed and the page
                    // counter is left untouched.
                    private fun handleNewsFailure(no: ContemporaryArtistNewsNo?) {
                        IView?.finishRefresh()
                        IView?.finishLoadMore()
                    }
                })
    }

    override fun attachView(view: PersonalBlog2Contract.View?) {
        this.IView = view
        // The returned binding is kept so that detachView can unbind this same registration.
        mGpollo = EventBus.bind(this)
    }

    override fun detachView() {
        this.IView = null
        EventBus.unbind(this.mGpollo)

        // Releases the share SDK's resources for this context when the view goes away.
        UMShareAPI.get(context).release()
    }

    override fun setConfig(bundle: Bundle?) {
        // With no bundle, the previous mId is kept.
        if (bundle == null)
            return
        this.mId = bundle.getInt("id", -1)
    }

    override fun queryData(mode: RequestMode) {
        // Both merged requests read mPages when they are built, so resetting it here makes the
        // news request fetch page 1.
        mPages = 1
        // Artist details and the first page of news are loaded together; the view is filled once both finish
        Observable.merge(contemporaryArtist, contemporaryNews)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    /**
                     * 缓存所查询数据
                     */
                    var cmsResult: CmsArtistNo? = null

                    var newsResult: ContemporaryArtistNewsNo? = null

                    // Merge emits each response separately, in arrival order, so this runs once
                    // per result and onQuerySuccess can fire twice. Each result is stored by its
                    // type.
                    override fun onSuccess(no: BaseNo?) {
                        IView?.onQuerySuccess()
                        if (no is CmsArtistNo) {
                            cmsResult = no
                            mCmsArtistBo = no.data?.data
                        } else if (no is ContemporaryArtistNewsNo) {
                            // After page 1 arrives, mPages becomes 2, ready for the next
                            // load-more.
                            mPages++
                            newsResult = no
                        }
                    }

                    // Runs for each failed response. It only closes the indicators and leaves any
                    // cached results in place.
                    override fun onFail(no: BaseNo?) {
                        IView?.finishLoadMore()
                        IView?.finishRefresh()
                    }

                    // Fills the whole view from the cached results at once. If the artist result
                    // never arrived, mCmsArtistBo is null and is passed to the converters as is.
                    override fun onComplete() {
                        IView?.setHeaderList(ArtistDbo.getInstance().convert2HeaderList(mCmsArtistBo))
                        IView?.setData(ArtistDbo.getInstance().convert2WorkList(mCmsArtistBo?.list))
                        IView?.setLoadMoreEnable(true)
                        IView?.setArticleList(ArtistDbo.getInstance().convert2ArtistList2(newsResult?.data?.data))
                        IView?.finishRefresh()
                        IView?.finishLoadMore()
                        IView?.onQueryComplete()
                    }
                })
    }

    override fun share() {
        // The artist id is formatted into the share link, and the cover JSON is parsed so its m
        // field can be used as the thumbnail, or an empty string when it is absent.
        val url = String.format(WebUrls.modernArtUrl, mCmsArtistBo?.id)
        val bo = MediaDbo.getInstance().json2Image(mCmsArtistBo?.coverUrl ?: "")
        ShareHelper.ShareBuilder()
                .title(mCmsArtistBo?.title ?: "")
                .sourceType("" + ItemType.PERSONAL_BLOG.value)
                .content(mCmsArtistBo?.summary ?: "点击查看文创设计作品，下载\"文物加\"查看更多文创设计案例；")
                .thumbUrl(bo?.m ?: "")
                .url(url)
                .id(mCmsArtistBo?.id?.toString())
                .type("" + ItemType.GOODS_AUCTION.value)
                .build().share(context)
    }
}
