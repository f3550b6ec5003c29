/*
 * Loads an inheritor's home page through two chained requests. queryData fetches the inheritor and
 * shows it with its related goods, and only on success does it start queryNews for the first news
 * page. onRefresh reruns that whole chain, while onLoadMore only fetches more news, so page is
 * shared between the two paths and reset by each refresh. artist keeps the last inheritor fetched
 * so that share can build its card from it. The id comes from setConfig, and a value of -1 stops
 * both queryData and share.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.PersonalBlogContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.ArtistDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.ArtistListNo
import com.mirovik.qihang.wenbo.pojo.no.CmsArtistNo
import com.mirovik.qihang.wenbo.util.share.ShareHelper
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of an inheritor's home page: the inheritor with the goods made after the inheritor's
 * work, then the inheritor's news 20 a page.
 */
class PersonalBlogPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), PersonalBlogContract.Presenter {

    private var view: PersonalBlogContract.View? = null
    private var id = -1
    private var page = 1
    /**
     * Set by each successful queryData. Until then, share fills the title, summary and thumbnail
     * with empty strings.
     */
    private var artist: CmsArtistBo? = null

    override fun attachView(view: PersonalBlogContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setConfig(bundle: Bundle?) {
        // getInt is given -1 as its default, so a null bundle and a missing key both leave -1.
        id = bundle?.getInt("id", -1) ?: -1
    }

    override fun onRefresh() {
        queryData()
    }

    override fun onLoadMore() {
        queryNews(RequestMode.LOADING)
    }

    override fun queryData() {
        if (id == -1) return
        netInterface.queryPersonalArtist(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CmsArtistNo>() {
                    override fun onSuccess(no: CmsArtistNo?) {
                        artist = no?.data?.data
                        view?.showArtist(artist)
                        // The news rows follow the goods, so they are asked for once the goods are shown.
                        view?.setData(ArtistDbo.getInstance().convert2GoodsList(artist?.refProductList))
                        // This call resets page to 1, so the news always starts over after a
                        // refreshed inheritor.
                        queryNews(RequestMode.REFRESHING)
                    }

                    override fun onFail(no: CmsArtistNo?) {
                        // On failure the news request is never made, so only the refresh indicator
                        // needs stopping.
                        view?.finishRefresh()
                    }
                })
    }

    /**
     * Here a refresh does not set page to 2 directly; page moves up by one on any non-empty
     * result. Worked example: a refresh requests page 1 and rows move page to 2. A load-more then
     * requests page 2 and moves it to 3. An empty result keeps page where it is.
     */
    private fun queryNews(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.queryPersonalBlog(id, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ArtistListNo>() {
                    override fun onSuccess(no: ArtistListNo?) {
                        val list = no?.data?.list
                        // Both modes treat an empty page alike, so an inheritor with no news has
                        // load-more switched off right after a refresh.
                        if (list.isNullOrEmpty()) {
                            view?.setLoadMoreEnable(false)
                        } else {
                            page++
                            view?.setLoadMoreEnable(true)
                            // News rows are always appended, on refresh too, so they follow the
                            // goods that queryData set.
                            view?.addData(ArtistDbo.getInstance().convert2ArtistList(list))
                        }
                        // Both finish calls run for either mode, since refresh and load-more end
                        // here.
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }

                    override fun onFail(no: ArtistListNo?) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }
                })
    }

    override fun share() {
        if (id == -1) return
        // thumbUrl takes the m field of the image parsed from coverUrl. The page URL is
        // WebUrls.inheriteDetailUrl with id formatted in. type and sourceType both carry the
        // PERSONAL_BLOG value as text.
        ShareHelper.ShareBuilder()
                .title(artist?.title ?: "")
                .content(artist?.summary ?: "")
                .thumbUrl(MediaDbo.getInstance().json2Image(artist?.coverUrl ?: "")?.m ?: "")
                .url(String.format(WebUrls.inheriteDetailUrl, id))
                .id(id.toString())
                .type("" + ItemType.PERSONAL_BLOG.value)
                .sourceType("" + ItemType.PERSONAL_BLOG.value)
                .build().share(context)
    }
}
