/*
 * Loads one record by the id passed in the bundle, shows it in the attached view and builds a
 * share dialog from it. Call order: attachView, then setConfig to seed the record with the id,
 * then queryData. handleDetail swaps the seeded record for the fetched one, so share uses
 * whichever record is current. detachView clears the view, unbinds the event bus and releases the
 * share API.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassifyDetail4Contract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.ContemporaryArtistNewsDetailNo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * <p>
 * Description : 分类商品详情页面
 *
 * PackageName: com.mirovik.qihang.wenbo.goods.presenter
 */
class GoodsClassifyDetail4Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), GoodsClassifyDetail4Contract.Presenter {

    /**
     * Set to null in detachView, so results that arrive after detaching update no screen.
     */
    private var view: GoodsClassifyDetail4Contract.View? = null
    private var gpollo: GpolloBinder? = null

    override fun attachView(view: GoodsClassifyDetail4Contract.View?) {
        this.view = view
        // The binder kept here is the handle that detachView passes to unbind.
        gpollo = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpollo)
        UMShareAPI.get(context).release()

    }

    private var contemporaryArtistNewsBo: ContemporaryArtistNewsBo? = null

    override fun setConfig(bundle: Bundle?) {
        val id = bundle?.getString("id")
        // A missing bundle or id gives an empty id, but the record is still created, so queryData
        // will run after this.
        contemporaryArtistNewsBo = ContemporaryArtistNewsBo().apply { this.id = id ?: "" }
    }

    override fun queryData() {

        // queryData does nothing until setConfig has run.
        if (contemporaryArtistNewsBo == null) {
            return
        }

        // The request runs on the IO scheduler, results come back on the main thread, and the
        // chain is disposed at the activity's DESTROY event.
        netInterface.queryContemporaryDetail(contemporaryArtistNewsBo?.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        handleDetail(no as ContemporaryArtistNewsDetailNo?)
                    }

                    override fun onFail(no: BaseNo?) {
                        onDetailFail(no as ContemporaryArtistNewsDetailNo?)
                    }
                })
    }

    /**
     * 处理动态详情结果
     */
    private fun handleDetail(no: ContemporaryArtistNewsDetailNo?) {
        // Replaces the id-only record with the fetched one. A response with no data sets it to
        // null, so later queryData calls return early.
        contemporaryArtistNewsBo = no?.data?.data
        view?.apply {
            // The view gets both the raw record and the rich-node list converted from it.
            showData(no?.data?.data, GoodsDbo.getInstance().json2RichNodeList(no?.data?.data))
        }
    }

    private fun onDetailFail(no: ContemporaryArtistNewsDetailNo?) {
    }


    override fun share(): ShareActivityDialog.Builder? {
        // The record id is filled into the detail URL template.
        val url = String.format(WebUrls.artDynamicsDetailUrl, contemporaryArtistNewsBo?.id)
        // With no cover, an empty string is parsed, and the thumbnail then falls back to an empty
        // string.
        val image = MediaDbo.getInstance().json2Image(contemporaryArtistNewsBo?.coverUrl ?: "")
        return ShareActivityDialog.Builder().setTitle(contemporaryArtistNewsBo?.title ?: "")
                ?.setUrl(url)
                ?.setContent(contemporaryArtistNewsBo?.content ?: "")
                ?.setThumbUrl(image?.m ?: "")
                ?.setId(contemporaryArtistNewsBo?.id.toString() + "")
                ?.setSourceType(ItemType.ARTIST_BLOG.value.toString() + "")
                ?.setContext(context)
    }

}
