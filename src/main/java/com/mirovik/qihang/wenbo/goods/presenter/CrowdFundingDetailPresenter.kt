/*
 * Drives the crowdfunding project detail screen through the network interface inherited from
 * BaseAppCompatPresenter. queryDetail fetches the project, caches it in crowdFundingBo and pushes
 * it to the view; the buy, favorite, banner, service and share handlers all read that cache.
 * queryContents loads progress records separately. Each of the three requests runs on the IO
 * scheduler, delivers on the main thread and is bound to end at the activity DESTROY event.
 * Callbacks reach the view only through the nullable view field, so results arriving after
 * detachView are dropped.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.CrowdFundingDetailContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.CrowdFundingDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingNo
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingRecordNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 众筹项目详情：详情、进展、关注、客服与分享
 */
class CrowdFundingDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), CrowdFundingDetailContract.Presenter {

    private var view: CrowdFundingDetailContract.View? = null
    /**
     * Set only by queryDetail's success callback. Until then, onBuyClick, onFavoriteClick and
     * onBannerClick return without effect, onServiceClick passes a null brand id, and the share
     * builder gets empty fields.
     */
    private var crowdFundingBo: CrowdFundingBo? = null

    override fun attachView(view: CrowdFundingDetailContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * 详情：头部与目录替换列表，随后追加图文内容和底部说明；"详情"目录显示这两部分
     */
    override fun queryDetail(id: String?) {
        netInterface.queryCrowdFunding(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CrowdFundingNo>() {
                    override fun onSuccess(no: CrowdFundingNo?) {
                        // The view receives this same reference, so when onFavoriteClick later
                        // flips isFavorite, it changes the instance the view was given.
                        crowdFundingBo = no?.data
                        view?.showDetail(crowdFundingBo)
                        view?.showBanner(crowdFundingBo)
                        view?.initPickDialog(crowdFundingBo)
                        // Order matters: the two add calls below append to what showData has just
                        // placed, so moving them above showData would let the list replacement
                        // discard them.
                        view?.showData(CrowdFundingDbo.getInstance().packHeadNodeByCrowdFunding(crowdFundingBo))
                        view?.addContent(CrowdFundingDbo.getInstance().packContentNodeByCrowdFunding(crowdFundingBo))
                        // Foot nodes go through addHeader here, while queryContents sends progress
                        // nodes through addFooter; check the view's implementation of these
                        // methods before swapping or renaming them.
                        view?.addHeader(CrowdFundingDbo.getInstance().packFootNodeByCrowdFunding(crowdFundingBo))
                    }

                    // Any other failure code leaves the screen unchanged, and crowdFundingBo keeps
                    // whatever value it had before.
                    override fun onFail(no: CrowdFundingNo?) {
                        // -10250000: 项目已下架
                        if (no?.returnCode == -10250000) {
                            view?.showNotInServer(no.returnMessage)
                        }
                    }
                })
    }

    /**
     * 进展记录，在"进展"目录中显示
     */
    override fun queryContents(id: String?) {
        // Independent of queryDetail. If both are issued together, the responses can arrive in
        // either order, so progress nodes may reach the view before or after the detail nodes.
        netInterface.queryCrowdFundingRecord(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CrowdFundingRecordNo>() {
                    override fun onSuccess(no: CrowdFundingRecordNo?) {
                        // A null response or missing data passes a null list to the packer;
                        // whatever it returns for that goes straight to the view.
                        view?.addFooter(CrowdFundingDbo.getInstance().packProgressNodeByCrowdFunding(no?.data?.list))
                    }

                    // Failures are ignored and the view is not touched.
                    override fun onFail(no: CrowdFundingRecordNo?) {
                    }
                })
    }

    override fun onBuyClick() {
        // Once crowdFundingBo is non-null, the success callback has already passed it to
        // initPickDialog, so the picker is prepared before showGoodsPick is called.
        if (crowdFundingBo == null) {
            return
        }
        view?.showGoodsPick()
    }

    /**
     * 先改界面再请求，请求结果不回滚
     */
    override fun onFavoriteClick() {
        val bo = crowdFundingBo ?: return
        // Example: isFavorite 1 becomes 0 and setUnCollection runs; any other value becomes 1 and
        // setCollection runs.
        if (bo.isFavorite == 1) {
            bo.isFavorite = 0
            view?.setUnCollection()
        } else {
            bo.isFavorite = 1
            view?.setCollection()
        }
        // Sends the new state rather than a toggle, so three quick taps send 1, 0, 1 in that
        // order. Later taps do not cancel earlier requests, and all responses are ignored.
        netInterface.favoriteCrowdFunding(bo.crowdFundingId, bo.isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                    }

                    override fun onFail(no: EmptyNo?) {
                    }
                })
    }

    override fun onServiceClick() {
        // Has no guard, unlike onBuyClick, so the chat opens even before the detail loads, with a
        // null brand id.
        AppRouter.getInstance().openChat(crowdFundingBo?.brandId)
    }

    /**
     * 视频进入播放页，图片进入大图预览
     */
    override fun onBannerClick(position: Int) {
        // A missing detail or media list ends here. The bounds check below also drops positions
        // that fall outside the list, such as position 3 when it holds 3 items.
        val mediaList = crowdFundingBo?.mediaList ?: return
        if (position < 0 || position >= mediaList.size) {
            return
        }
        val media = mediaList[position]
        // mediaUrlMeta holds JSON. Type 1 is parsed as VideoBo for the player, type 4 as ImageBo
        // for the preview, and any other type does nothing.
        if (media.mediaType == 1) {
            val videoBo = GsonUtils.getInstance().fromJson(media.mediaUrlMeta, VideoBo::class.java)
            AppRouter.getInstance().openPlayVideo(videoBo?.coverUrl, videoBo?.url)
        } else if (media.mediaType == 4) {
            val imageBo = GsonUtils.getInstance().fromJson(media.mediaUrlMeta, ImageBo::class.java)
            // The preview start index is found by matching the clicked image's o value in the
            // converted image list, not taken from position, because position counts every media
            // entry. If imageBo or o is null, an empty string is searched for instead.
            val images = MediaDbo.getInstance().mediaList2Images(mediaList)
            AppRouter.getInstance().openPhotoPreview(MediaDbo.getInstance().findPosFromImageList(images, imageBo?.o ?: ""), images, images)
        }
    }

    /**
     * Empty: nothing is paused or released when the view disappears.
     */
    override fun onViewDisappear() {
    }

    override fun getShareInfo(): ShareDialog.ShareBuilder? {
        // The cover URL field is parsed as image JSON, and its m field becomes the share
        // thumbnail; if the parse yields null, the thumbnail is an empty string.
        val image = MediaDbo.getInstance().json2Image(crowdFundingBo?.coverUrl ?: "")
        // Also callable before the detail loads; title, content and id are then empty strings, and
        // the URL is formatted with a null id argument. The ?. chain follows the nullable return
        // type of each setter after setTitle.
        return ShareDialog.ShareBuilder()
                .setTitle(crowdFundingBo?.crowdFundingName ?: "")
                ?.setUrl(String.format(WebUrls.crowdfundDetailUrl, crowdFundingBo?.crowdFundingId))
                ?.setContent(crowdFundingBo?.caption ?: "")
                ?.setThumbUrl(image?.m ?: "")
                ?.setSourceType(ItemType.CROWDFUNDING.value.toString())
                ?.setId(crowdFundingBo?.crowdFundingId ?: "")
                ?.setContext(context)
    }
}
