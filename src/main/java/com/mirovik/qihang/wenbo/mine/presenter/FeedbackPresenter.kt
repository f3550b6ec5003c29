/*
 * Presenter for a feedback screen: it reads the feedback type from the launch bundle, keeps the
 * user's selected photos, uploads them, and sends the text, contact info and uploaded paths to the
 * server. Photo selection and deletion arrive as event-bus events, which reach it only between
 * attachView and detachView. Each new selection rebuilds the tag list shown by the view and starts
 * an upload; when that upload succeeds it fills photoPaths, which submitFeedback reads. Results go
 * back through the nullable view, so callbacks that arrive after detach are dropped.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.lfflowlayout.lib.Tag
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.mine.contract.FeedbackContractPresenter
import com.mirovik.qihang.wenbo.mine.contract.FeedbackContractView
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Desc: 意见反馈
 */
class FeedbackPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : LifecycleNetPresenter<ActivityEvent>(context, provider), FeedbackContractPresenter {
    /**
     * Set by attachView and cleared by detachView; every callback goes through ?. so it does
     * nothing while detached.
     */
    private var view: FeedbackContractView? = null
    /**
     * The binder returned by registration, kept so detachView can unregister this same presenter.
     */
    private var eventRegistration: GpolloBinder? = null
    private var mediaDbo: MediaDbo? = MediaDbo.getInstance()
    /**
     * Server-side paths of the last successful upload, or null while no upload of the current
     * selection has succeeded.
     */
    private var photoPaths: ArrayList<String>? = null
    /**
     * The current local selection, in the order its tags are shown; onPhotoDel searches it by
     * path.
     */
    private var photos: ArrayList<WBFile>? = null
    private var feedbackType = 0

    override fun attachView(view: FeedbackContractView?) {
        this.view = view
        eventRegistration = EventBus.register(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unregister(eventRegistration)
    }

    override fun setConfig(bundle: Bundle?) {
        // Defaults to 0 when the bundle is null or has no "type" key.
        feedbackType = bundle?.getInt("type", 0) ?: 0
    }

    override fun onCommitClick(content: String?, linkWay: String?) {
        // Only an empty string is stopped here.
        if (content?.length == 0) {
            ToastUtils.showLong("反馈内容不能为空")
            return
        }
        submitFeedback(feedbackType, content, linkWay)
    }

    override fun submitFeedback(
        feedbackType: Int?,
        content: String?,
        linkWay: String?
    ) {
        // The paths go to the server as the list's toString() form, or null when the upload of the
        // current selection has not succeeded.
        netInterface.feedbackV2(feedbackType ?: 0, content, photoPaths?.toString(), linkWay)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<EmptyNo, Any>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : Observer<EmptyNo> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(noData: EmptyNo) {
                    view?.onFeedbackSuccess(noData)
                }

                override fun onError(e: Throwable) {
                    view?.onFeedbackError(e)
                }
            })
    }

    /**
     * Clearing photoPaths first means a submit made while this upload runs sends null paths.
     * Loading is hidden on both success and error.
     */
    override fun uploadPhotos(files: ArrayList<WBFile>?) {
        photoPaths = null
        view?.showLoading()
        UploadTask.Builder()
                .setScenario("ilustri")
                .setContext(context.applicationContext)
                .setFiles(files)
                .setCode(1)
                .setCompress(true)
                .setCallback(object : PhotoUploadListener {
                    override fun onPrepare() {

                    }

                    override fun onProgress(errno: Int, percent: Double) {
                        view?.onUploadProgress(errno, percent)
                    }

                    override fun onSuccess(result: ArrayList<ArrayList<ServerMediaBo>>?) {
                        view?.onUploadSuccess(result)
                        // photoPaths is set only after the view has been told of success, and
                        // hideLoading comes after both.
                        photoPaths = mediaDbo?.Media2Images(result)
                        view?.hideLoading()
                    }

                    override fun onError(throwable: Throwable?) {
                        view?.onUploadError(throwable)
                        view?.hideLoading()
                    }

                })
                .build()
                .startUpload()
    }

    @EventSubscribe("event_photo_opinion_feedback")
    fun onPhotoSelected(result: List<WBFile>?) {
        photos = result as ArrayList<WBFile>
        val tagList = ArrayList<Tag>()
        if (!result.isEmpty()) {
            for (wbFile in result) {
                tagList.add(Tag(wbFile.path, wbFile.path, false))
            }
            // An empty Tag is added while fewer than 9 photos are shown. For example, 3 photos
            // give 4 tags, 9 photos give 9 tags, and an empty selection gives one empty tag.
            if (tagList.size < 9) {
                tagList.add(Tag())
            }
        } else {
            tagList.add(Tag())
        }
        view?.showPhotoTags(tagList)
        // Every new selection uploads the whole selected list: photoPaths is null until that
        // upload succeeds and sets it.
        uploadPhotos(result)
    }

    @EventSubscribe("event_photo_preview_blog_publish_del")
    fun onPhotoDel(path: String?) {
        var index = -1
        // Every index is checked without stopping early, so when two photos share a path, the last
        // match is the one removed.
        photos?.indices?.forEach {
            if (photos?.get(it)?.path == path) {
                index = it
            }
        }
        if (index == -1) {
            return
        }
        photos?.removeAt(index)
        // The entry at the same index is removed from both photoPaths and photos. Unlike
        // onPhotoSelected, removing a photo does not start a new upload.
        photoPaths?.removeAt(index)
        val tagList = ArrayList<Tag>()
        if (photos == null || photos!!.isEmpty()) {
            tagList.add(Tag())
        } else {
            photos?.forEach {
                // Here the tag's second argument is null, while onPhotoSelected passes the path.
                tagList.add(Tag(it.path, null, false))
            }
            if (tagList.size < 9) {
                tagList.add(Tag())
            }
        }
        view?.showPhotoTags(tagList)
    }
}
