/*
 * Presenter for an auction item's detail page. setConfig stores the item id, and attachView keeps
 * the view and binds this presenter to the event bus. queryData fetches the item on the IO
 * scheduler, hands the result back on the main thread and caches the returned business object.
 * share reads that cached object, so its title, content and thumbnail stay empty until a query has
 * succeeded. detachView drops the view, unbinds from the bus and releases the share API.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.goods.contract.GoodsAuctionDetailContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsAuctionDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsAuctionDetailNo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoodsAuctionDetailPresenter(
    context: Context,
    provider: LifecycleProvider<ActivityEvent>
) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), GoodsAuctionDetailContract.Presenter {
    /**
     * Null until setConfig runs; -1 when it got no bundle.
     */
    private var mId: Int? = null
    /**
     * Set only by handleSuccess and read by share.
     */
    private var mGoodsAuctionBo: GoodsAuctionBo? = null
    private var IView: GoodsAuctionDetailContract.View? = null
    private var mGpollo: GpolloBinder? = null

    override fun detachView() {
        IView = null
        EventBus.unbind(mGpollo)
        UMShareAPI.get(context).release()
    }

    override fun queryData() {
        mId?.let { id ->
            if (id != -1) {
                netInterface.queryGoodsAuctionDetail(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : NetCallback<GoodsAuctionDetailNo>() {
                        override fun onSuccess(no: GoodsAuctionDetailNo?) {
                            handleSuccess(no)
                        }

                        override fun onFail(no: GoodsAuctionDetailNo?) {
                            handleFailure(no)
                        }

                    })

            }
        }
    }

    // Closes the page when the server answers with this return code
    private fun handleFailure(no: GoodsAuctionDetailNo?) {
        // Any other return code, or a null response, is ignored.
        when {
            no?.returnCode == -10250000 -> IView?.close()
        }
    }

    private fun handleSuccess(no: GoodsAuctionDetailNo?) {
        // A response without data resets the cache to null, and share then falls back to empty
        // strings.
        mGoodsAuctionBo = no?.data?.data
        IView?.let {
            it.showData(GoodsAuctionDbo.getInstance().convertData2AuctionDetail(no?.data?.data, no?.data?.media))
        }
    }

    override fun attachView(view: GoodsAuctionDetailContract.View?) {
        this.IView = view
        mGpollo = EventBus.bind(this)
    }

    override fun setConfig(bundle: Bundle?) {
        mId = bundle?.getInt("id") ?: -1
    }

    public override fun share(): ShareActivityDialog.Builder? {
        val url = String.format(WebUrls.artDetailsUrl, mId)
        // A missing cover is passed as an empty string; a null image gives an empty thumbnail.
        val image = MediaDbo.getInstance().json2Image(mGoodsAuctionBo?.coverUrl ?: "")
        val title = mGoodsAuctionBo?.title ?: ""
        val desc = mGoodsAuctionBo?.content ?: ""
        val thumb = image?.m ?: ""

        return ShareActivityDialog.Builder()
            .setTitle(title)
            .setUrl(url)
            .setContent(desc)
            .setThumbUrl(thumb)
            .setSourceType(ItemType.GOODS_AUCTION_DETAIL.value.toString())
            .setId(mId.toString())
            .setContext(context)
    }

}
