/*
 * Drives a heritage work page, where one paged request returns both the work itself and a page of
 * its inheritors. A refresh takes the work, its rich content and its favourite flag from the
 * response and resets the inheritor list. A load-more only appends inheritors. The work and its
 * parsed rich content are kept so that the expand toggle, cover preview, favourite toggle and
 * share can use them without another request. onCollectionClick changes favorite before its
 * request and reverts it on failure, and showFavorite is the one place that maps the flag onto the
 * view.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.RelicDetailContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CustomArtworkBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.ArtistDbo
import com.mirovik.qihang.wenbo.pojo.dbo.BrandDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.RelicNo
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.util.share.ShareHelper
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of a heritage work: the work with its rich introduction, and its inheritors 20 a page.
 */
class RelicDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), RelicDetailContract.Presenter {

    private var view: RelicDetailContract.View? = null
    /**
     * Set by every loadData call. onRefresh and onLoadMore pass it back in, so the id from the
     * first outside call is reused.
     */
    private var id = -1
    private var page = 1
    /**
     * 1 means favourited and any other value means not. It starts at 0 and is replaced by
     * isFavorite on each successful refresh.
     */
    private var favorite = 0
    private var customArtwork: CustomArtworkBo? = null
    /**
     * Parsed once per refresh from customArtwork.content and reused whenever the introduction is
     * opened again.
     */
    private var richContentList: ArrayList<GoodsContentBo>? = null

    override fun attachView(view: RelicDetailContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onRefresh() {
        loadData(RequestMode.REFRESHING, id)
    }

    override fun onLoadMore() {
        loadData(RequestMode.LOADING, id)
    }

    override fun loadData(mode: RequestMode, id: Int?) {
        // A null id stores -1. That also blocks the favourite and share actions until a valid id
        // is loaded.
        this.id = id ?: -1
        if (this.id == -1) return
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // 20 inheritors a page. Worked example: a refresh asks for page 1 and its success sets
        // page to 2. A load-more that returns inheritors then moves page to 3.
        netInterface.queryRelicPersonalList(this.id, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<RelicNo>() {
                    override fun onSuccess(no: RelicNo?) {
                        val inheritors = ArtistDbo.getInstance().convert2HeirList(no?.data?.list)
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            page = 2
                            // Only a refresh reads the work, its rich content and the favourite
                            // flag; a load-more response ignores them.
                            customArtwork = no?.data?.data
                            richContentList = BrandDbo.getInstance().json2RichContentList(customArtwork?.content)
                            favorite = no?.data?.isFavorite ?: 0
                            view?.showInfo(customArtwork, richContentList)
                            showFavorite()
                            // The catalog indicator goes back to its first entry on every refresh.
                            view?.setCatalogIndicator(0)
                            // Load-more is switched back on by each refresh, however few
                            // inheritors came back.
                            view?.canLoadMore(true)
                            view?.setData(inheritors)
                            view?.refreshFinish()
                        } else {
                            // An empty page ends paging, and page stays as it is.
                            if (inheritors.isEmpty()) {
                                view?.canLoadMore(false)
                            } else {
                                page++
                                view?.addData(inheritors)
                            }
                            view?.loadFinish()
                        }
                    }

                    // Both finish calls run for either mode, so whichever indicator is running
                    // stops.
                    override fun onFail(no: RelicNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }

    /**
     * The argument is the current state: an open introduction is closed, a closed one opened.
     */
    override fun onExpandClick(isExpend: Boolean) {
        if (isExpend) {
            view?.hideRichContent()
        } else {
            view?.showRichContent(richContentList)
        }
    }

    /**
     * Shows the cover at its original size.
     */
    override fun onItemClick() {
        // With no cover the single URL is an empty string. The same list is passed as both URL
        // arguments, with the preview starting at index 0.
        val urls = arrayListOf(MediaDbo.getInstance().json2Image(customArtwork?.coverUrl)?.o ?: "")
        AppRouter.getInstance().openPhotoPreview(0, urls, urls)
    }

    /**
     * The favourite flips on screen at once; a failed request flips it back.
     */
    override fun onCollectionClick() {
        if (id == -1) return
        // Worked example: favorite 0 becomes 1 and the collected state is shown before the
        // request, which then carries the new value 1.
        favorite = if (favorite == 1) 0 else 1
        showFavorite()
        // The work id is sent as a string together with the new flag.
        netInterface.favoriteArtWork(id.toString(), favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                    }

                    override fun onFail(no: EmptyNo?) {
                        // Flips the flag back to its value before the tap and redraws the state.
                        favorite = if (favorite == 1) 0 else 1
                        showFavorite()
                    }
                })
    }

    private fun showFavorite() {
        if (favorite == 1) view?.setCollection() else view?.setUnCollection()
    }

    override fun onRightOneClick() {
        if (id == -1) return
        // Title, summary and thumbnail fall back to empty strings when no work has loaded. The URL
        // is WebUrls.geneticBearingDetailUrl with id formatted in.
        ShareHelper.ShareBuilder()
                .title(customArtwork?.title ?: "")
                .content(customArtwork?.summary ?: "")
                .thumbUrl(MediaDbo.getInstance().json2Image(customArtwork?.coverUrl ?: "")?.m ?: "")
                .url(String.format(WebUrls.geneticBearingDetailUrl, id))
                .id(id.toString())
                .type("" + ArticleType.RICH_TEXT_DEFAULT.value)// 转发卡片以标题为名
                .sourceType("" + ItemType.RELICDETAIL.value)
                .build().share(context)
    }
}
