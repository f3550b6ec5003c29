/*
 * Presenter for an order evaluation screen. It takes photo-selection and photo-deletion events
 * from the event bus and rebuilds the photo tag grid in the view. On submit it checks the
 * evaluation, uploads its photos and then posts the comment with the uploaded image data attached.
 * attachView must run before bus events can arrive, and detachView clears the view and
 * unregisters. setConfig sets the orderId that queryOrderDetails later sends.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lfflowlayout.lib.Tag
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.order.contract.EvaluatingContract
import com.mirovik.qihang.wenbo.pojo.bo.EvaluatingBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.dbo.EvaluatingDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.OrderDetailsNo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EvaluatingPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), EvaluatingContract.Presenter {

    private var view: EvaluatingContract.View? = null
    private var orderId: String? = null
    /**
     * The list from the latest selection event, held by reference. onPhotoDel removes entries from
     * it.
     */
    private var photos: ArrayList<WBFile>? = null
    /**
     * Image JSON strings from the last successful upload. onPhotoDel removes the same index here
     * as in photos, so both lists are assumed to share one order.
     */
    private var uploadedPhotos: ArrayList<String>? = null
    private var subscription: GpolloBinder? = null
    private var imageDbo: MediaDbo? = MediaDbo.getInstance()
    private var evaluatingDbo: EvaluatingDbo? = EvaluatingDbo.getInstance()

    override fun detachView() {
        this.view = null
        EventBus.unregister(subscription)
    }

    override fun attachView(view: EvaluatingContract.View?) {
        this.view = view
        this.subscription = EventBus.register(this)
    }

    /**
     * 选择图片
     */
    @EventSubscribe("event_photo_selected_evaluation")
    fun onPhotoSelected(files: List<WBFile>?) {
        // A non-null cast, so a null list or a non-ArrayList list throws here.
        this.photos = files as ArrayList<WBFile>
        val photos = ArrayList<Tag>()
        if (files.isNotEmpty()) {
            for (file in files) {
                photos.add(Tag(file.path, file.path, false))
            }
            // The grid holds at most 9 cells, and an empty Tag acts as the add slot. For example,
            // 3 photos give 4 tags, while 9 photos give 9 tags and no add slot.
            if (photos.size < 9) {
                photos.add(Tag())
            }
        } else {
            photos.add(Tag())
        }
        val position = SPUtils.getInstance().getInt("sp_evaluation_position_cache")
        // Only a non-negative cached position updates the view.
        if (position > -1) {
            view?.updatePhotos(photos, position, files)
        }
    }

    /**
     * 删除图片
     */
    @EventSubscribe("event_photo_preview_blog_publish_del")
    fun onPhotoDel(imagePath: String?) {
        val selectedPhotos = photos
        var imageIndex = -1
        // The loop has no break, so if paths repeat the last match wins.
        selectedPhotos?.forEachIndexed { index, file ->
            if (file.path == imagePath) {
                imageIndex = index
            }
        }
        if (imageIndex == -1) {
            return
        }
        photos?.removeAt(imageIndex)
        uploadedPhotos?.removeAt(imageIndex)
        val photos = ArrayList<Tag>()
        // selectedPhotos is the same object as photos, so it no longer contains the removed file.
        if (selectedPhotos != null && selectedPhotos.isNotEmpty()) {
            for (file in selectedPhotos) {
                // Unlike onPhotoSelected, the second Tag argument is null here.
                photos.add(Tag(file.path, null, false))
            }
            if (photos.size < 9) {
                photos.add(Tag())
            }
        } else {
            photos.add(Tag())
        }
        val position = SPUtils.getInstance().getInt("sp_evaluation_position_cache")
        if (position > -1) {
            // Passes the field, not the local tag list that shadows its name.
            view?.updatePhotos(photos, position, this.photos)
        }
    }

    /**
     * 确定按钮
     */
    override fun onSubmitClick(bo: EvaluatingBo?) {
        if (bo == null) {
            ToastUtils.showLong("获取信息失败，请重试")
            return
        }
        // Any voteValue below 10 is treated as no rating chosen.
        if (bo.voteValue < 10) {
            ToastUtils.showLong("请选择评分后重试")
            return
        }
        if (bo.content == null || bo.content?.length == 0) {
            ToastUtils.showLong("请填写评价内容后重试")
            return
        }
        // The upload list is cast, and submission goes on inside uploadAfterSubmit.
        uploadAfterSubmit(bo.upLoadFileList as ArrayList<WBFile>?, bo)
    }

    override fun setConfig(bundle: Bundle?): String? {
        if (bundle != null) {
            // A missing "data" key becomes an empty string. A null bundle leaves orderId
            // unchanged.
            orderId = bundle.getString("data") ?: ""
        }
        return orderId
    }


    /**
     * 添加评价
     */
    override fun addComment(evaluatingBo: EvaluatingBo?){
        val map = hashMapOf<String, String>()
        map["orderId"] = evaluatingBo?.orderId ?: ""
        // If evaluatingBo is null, toString yields the text "null" for the numeric fields.
        map["productId"] = evaluatingBo?.productId.toString() + ""
        map["voteValue"] = evaluatingBo?.voteValue.toString() + ""
        map["skuId"] = evaluatingBo?.skuId.toString() + ""
        map["skuName"] = evaluatingBo?.skuName ?: ""
        map["content"] = evaluatingBo?.content ?: ""
        map["picUrls"] = evaluatingBo?.picUrls ?: ""
        // The keyword list is serialised by evaluatingDbo from the chosen causes.
        map["keywordComment"] = evaluatingDbo?.createCauseParams(evaluatingBo?.causeList) ?: ""
        map["orderDetailId"] = evaluatingBo?.orderDetailId ?: ""
        // The request runs on io and reports on the main thread. The loading transformer drives
        // the view's loading state, and the subscription ends when the activity is destroyed.
        netInterface.addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(LoadingTransformer<EmptyNo, EmptyNo>(view))
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {

                    override fun onSuccess(emptyNo: EmptyNo?) {
                        view?.onCommentSubmitted(evaluatingBo)
                    }

                    // This presenter takes no action when the request fails.
                    override fun onFail(error: EmptyNo?) {}
                })
    }
    /**
     * 上传图片并添加评论
     */
    override fun uploadAfterSubmit(list: ArrayList<WBFile>?, evaluatingBo: EvaluatingBo?){
        // Loading is hidden while upload progress is shown, then shown again once the upload succeeds.
        view?.hideLoading()
        // Files are compressed before upload, and progress is reported per file index.
        UploadTask.Builder()
                .setScenario("ilustri")
                .setContext(context.applicationContext)
                .setFiles(list)
                .setCode(1)
                .setCompress(true)
                .setCallback(object : PhotoUploadListener {
                    override fun onPrepare() {}
                    override fun onSuccess(medias: ArrayList<ArrayList<ServerMediaBo?>>?) {
                        view?.onUploadSuccess(medias)
                        // The server media lists are converted into JSON strings and kept for
                        // later index-aligned deletion.
                        uploadedPhotos = imageDbo?.Media2Images(medias)
                        val images = ArrayList<ImageBo>()
                        uploadedPhotos?.forEach {
                            // Strings that fail to parse into an ImageBo are skipped rather than
                            // added.
                            GsonUtils.getInstance().fromJson(it, ImageBo::class.java)?.let { image ->
                                images.add(image)
                            }
                        }
                        view?.showLoading()
                        // picUrls becomes a JSON array of the parsed images, and then the comment
                        // request is sent.
                        evaluatingBo?.picUrls = GsonUtils.getInstance().toJson(images)

                        addComment(evaluatingBo)
                    }
                    override fun onError(e: Throwable?) {
                        view?.onUploadError(e)
                        // Loading is hidden on error, so no comment is posted.
                        view?.hideLoading()
                    }
                    override fun onProgress(index: Int, percent: Double) {
                        view?.onUploadProgress(index, percent)
                    }
                }).build()
                .startUpload()
    }

    /**
     * 查询订单信息，生成评价列表
     */
    override fun queryOrderDetails() {
        // Uses the orderId stored by setConfig, which stays null if setConfig never ran.
        netInterface.queryOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<OrderDetailsNo> {
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(orderDetailsNo: OrderDetailsNo) {
                        // The view receives the evaluation list built from the order. Errors are
                        // ignored, so on failure the view gets nothing.
                        view?.showEvaluations(evaluatingDbo?.createEvaluationList(orderDetailsNo.data?.order))
                    }
                    override fun onError(e: Throwable) {}
                })
    }
}
