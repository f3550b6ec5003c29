/*
 * Loads one handcrafted customization work by the id from the launch bundle and passes the whole
 * converted page to the view. The raw detail from the same response is cached and feeds both the
 * customer service chat and the share card, so neither does anything until a load has succeeded.
 * Refresh repeats the load, load-more only ends its spinner, and paying opens the order form for
 * this id. Requests are dropped when the activity is destroyed.
 */
package com.mirovik.qihang.wenbo.customization.master.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.master.contract.MasterCustomDetailContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.dbo.CustomCreativeDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 手工定制作品详情：作品、可定制项目、定制案例与流程
 */
class MasterCustomDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), MasterCustomDetailContract.Presenter {

    private var view: MasterCustomDetailContract.View? = null
    private var binder: GpolloBinder? = null
    private var id: String? = null
    /**
     * The work from the last successful load; null before then or when the response holds none.
     */
    private var detail: GoodsClassifyBo? = null

    override fun attachView(view: MasterCustomDetailContract.View?) {
        this.view = view
        this.binder = EventBus.bind(this)
    }

    override fun onDetach() {
        view = null
        EventBus.unbind(binder)
    }

    override fun setIntentData(bundle: Bundle?) {
        id = bundle?.getString("id")
    }

    /**
     * The detail comes in one response, so there is never a further page.
     */
    override fun queryData() {
        netInterface.queryManualDetail(id ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CustomCreativeListNo>() {
                override fun onSuccess(no: CustomCreativeListNo?) {
                    detail = no?.data?.data
                    // The converter receives the whole response, not just the detail.
                    view?.setCustomManualData(CustomCreativeDbo.getInstance().convertMasterCustomDetail2NodeList(no))
                    view?.canLoadMore(false)
                    view?.refreshFinish()
                }

                // A failure keeps the previous detail and still ends the refresh spinner.
                override fun onFail(no: CustomCreativeListNo?) {
                    if (no != null && no.returnCode == -10250000) {
                        view?.close()
                    }
                    view?.refreshFinish()
                }
            })
    }

    override fun onRefresh() {
        queryData()
    }

    /**
     * Nothing is requested here, since queryData already reported that nothing more can load.
     */
    override fun onLoadMore() {
        view?.loadFinish()
    }

    override fun onPay() {
        // With no id, an empty id is passed.
        AppRouter.getInstance().openCustomPlaceOrder(id ?: "")
    }

    /**
     * The chat goes to the customer service, with the work attached.
     */
    override fun onServiceClick() {
        val bo = detail ?: return
        // This changes the cached detail itself, so its brandId stays the service id for any later
        // use.
        bo.brandId = AppConfigManager.getInstance().serviceId
        AppRouter.getInstance().openChat(bo)
    }

    override fun getShareBuilder(): ShareDialog.ShareBuilder? {
        // Returns null before the detail loads, and callers must handle that.
        val bo = detail ?: return null
        // If parsing yields nothing, the thumbnail URL is empty.
        val imageBo = MediaDbo.getInstance().json2Image(bo.coverUrl ?: "")
        return ShareDialog.ShareBuilder()
            .setTitle(bo.title ?: "")
            ?.setContent(bo.summary ?: "")
            ?.setThumbUrl(imageBo?.m ?: "")
            ?.setUrl(String.format(WebUrls.manualCustomUrl, id))
            ?.setType("" + ArticleType.RICH_TEXT_DEFAULT.value)// 转发卡片以标题为名
            ?.setSourceType(ItemType.MASTER_DETAIL.value.toString())
            ?.setId(id ?: "")
            ?.setContext(context)
    }
}
