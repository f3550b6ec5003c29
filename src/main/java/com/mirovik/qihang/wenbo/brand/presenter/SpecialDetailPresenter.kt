/*
 * Presenter for a special's detail screen. It fetches the special's details and a paged goods list
 * on an IO thread, handles the results on the main thread and passes them to the attached view.
 * attachView must run first: it stores the view and binds this presenter to the event bus, and
 * detachView clears the view and unbinds. Both requests end when the activity reaches DESTROY.
 * specialId is kept so that load-more can reuse it, and pageNum is shared between queryGoodList
 * and its success handler to track the next page to request.
 */
package com.mirovik.qihang.wenbo.brand.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.brand.contract.SpecialDetailContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.pojo.dbo.BrandDbo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo
import com.mirovik.qihang.wenbo.pojo.no.SpecialNo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpecialDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), SpecialDetailContract.Presenter {

    private var view: SpecialDetailContract.View? = null
    private var specialId: String? = null
    private var richContentList: ArrayList<GoodsContentBo>? = null
    private var specialBo: SpecialBo? = null
    private var disposable: GpolloBinder? = null
    private var goodsDbo: GoodsDbo? = GoodsDbo.getInstance()
    /**
     * Next page to request. A refresh resets it to 1 and sets it to 2 on success, and each
     * non-empty load-more page adds one. For example, a refresh loads page 1 and sets it to 2,
     * then load-more fetches page 2 and sets it to 3.
     */
    private var pageNum = 1

    override fun detachView() {
        view = null
        Gpollo.unbind(disposable)
    }

    override fun queryData(id: String?) {
        // A null id returns early, so no request is sent and specialId keeps its earlier value.
        if (id == null) {
            return
        }
        specialId = id
        netInterface.querySpecialDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<SpecialNo>() {
                    override fun onSuccess(no: SpecialNo?) {
                        onSpecialLoaded(no)
                    }

                    override fun onFail(no: SpecialNo?) {
                        onSpecialFailed(no)
                    }
                })
    }

    private fun onSpecialLoaded(no: SpecialNo?) {
        specialBo = no?.data?.message
        // The parsed rich content is cached here for ivExpandClick and stays null until the detail
        // request succeeds.
        richContentList = BrandDbo.getInstance().json2RichContentList(no?.data?.message?.content)
        view?.showDetail(specialBo)
    }

    private fun onSpecialFailed(no: SpecialNo?) {

    }

    override fun onLoadMore() {
        // Reuses the id stored by queryData or an earlier queryGoodList. If neither has run,
        // specialId is null and queryGoodList returns without sending a request.
        queryGoodList(RequestMode.LOADING, specialId)
    }

    override fun onShareClick(): ShareActivityDialog.Builder? {
        val shareUrl = String.format(WebUrls.seriesDetailUrl, specialBo?.id)
        val image = MediaDbo.getInstance().json2Image(specialBo?.coverUrl)
        // A missing title or cover image falls back to an empty string, and a missing summary
        // falls back to the fixed text.
        return ShareActivityDialog.Builder()
                .setTitle(specialBo?.title ?: "")
                ?.setUrl(shareUrl)
                ?.setContent(specialBo?.summary ?: "文物加好友 文创品生活")
                ?.setThumbUrl(image?.m ?: "")
                ?.setSourceType("${ItemType.CLASSIFY.value}")
                ?.setId("${specialBo?.id}")
                ?.setContext(context)
    }

    override fun onRefresh() {
        // Only ends the refresh indicator. No data is requested again here.
        view?.refreshFinish()
    }

    /**
     * 点击展开、折叠
     */
    override fun ivExpandClick(isExpend: Boolean) {
        // A true flag means the content is expanded now, so the click collapses it. Otherwise the
        // click shows the cached rich content list.
        if (isExpend) {
            view?.hideRichContent()
        } else {
            view?.showRichContent(richContentList)
        }
    }

    override fun attachView(view: SpecialDetailContract.View?) {
        this.view = view
        // The returned binder is kept so that detachView can unbind the same registration.
        disposable = Gpollo.bind(this)
    }

    override fun queryGoodList(mode: RequestMode, id: String?) {
        if (id == null) {
            return
        }
        specialId = id
        // Modes are compared by their operate values, and only a refresh restarts from page 1.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pageNum = 1
        }
        // Requests pages of 20 goods for the current pageNum.
        netInterface.queryGoodsBySpecialId(id, pageNum, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<GoodsListNo>() {
                    override fun onSuccess(no: GoodsListNo?) {
                        onGoodsListLoaded(mode, no)
                    }

                    override fun onFail(no: GoodsListNo?) {
                        onGoodsListFailed(no)
                    }
                })
    }

    private fun onGoodsListLoaded(mode: RequestMode, no: GoodsListNo?) {
        val operate = mode.operate
        if (operate == RequestMode.REFRESHING.operate) {
            // Page 1 has just loaded, so the next load-more asks for page 2, and load-more is
            // enabled again.
            pageNum = 2
            view?.canLoadMore(true)
            view?.setData(goodsDbo?.convertGoods2NodeList(no?.data?.list))
            view?.refreshFinish()
        } else if (operate == RequestMode.LOADING.operate) {
            val list = no?.data?.list
            // A null or empty page is treated as the end of the list. Load-more is turned off and
            // pageNum stays the same.
            if (list != null && list.isNotEmpty()) {
                pageNum++
                view?.addData(goodsDbo?.convertGoods2NodeList(no?.data?.list))
            } else {
                view?.canLoadMore(false)
            }
            view?.loadFinish()
        }
    }

    private fun onGoodsListFailed(no: GoodsListNo?) {
        // Both indicators are ended because the failed request may have been a refresh or a
        // load-more. pageNum is unchanged, so a retry asks for the same page.
        view?.refreshFinish()
        view?.loadFinish()
    }
}
