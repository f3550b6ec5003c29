/*
 * Drives a screen that shares a collection item as an image. It parses the item from the launch
 * bundle, fills the view, renders a QR code off the main thread, shares a bitmap through the share
 * builder, and saves a bitmap to a file that is then added to the system gallery. Background work
 * runs on the io scheduler and results return on the main thread. Every stream ends when the
 * activity is destroyed. setConfig must run before initInfo and shareMedia, which read the parsed
 * item, and attachView must precede detachView, which unbinds the event-bus binding that
 * attachView created and releases the share API.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.gshareutil.lib.share.ShareBuilder as WBUmengShareUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.global.contract.CollectionShareContract
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.FileUtils2
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.uuzuche.lib_zxing.activity.CodeUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException

/**
 * 分享藏品图片
 */
class CollectionSharePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider), CollectionShareContract.Presenter {
    /**
     * Holds the binding returned by EventBus.bind in attachView, and detachView hands it back to
     * unbind.
     */
    private var disposable: GpolloBinder? = null
    private var view: CollectionShareContract.View? = null
    private var shareUtils: WBUmengShareUtils? = null
    private var collectionDetailBo: CollectionDetailBo? = null

    init {
        // The context is cast to Activity, so passing any other non-null Context throws
        // ClassCastException when the presenter is constructed.
        shareUtils = WBUmengShareUtils(context as Activity?)
    }

    companion object {
        /**
         * 二维码
         */
        private class QrCodeSource(
                /**
                 * 要生成二维码的链接地址
                 */
                private val url: String,
                /**
                 * 二维码的宽度
                 */
                private val width: Int?,
                /**
                 * 二维码的高度
                 */
                private val height: Int?) : ObservableOnSubscribe<Bitmap> {
            /**
             * A null width or height falls back to 1, so makeQRCode(url, null, 300) asks for a
             * 1-by-300 image. The source emits one bitmap and never calls onComplete.
             */
            @Throws(Exception::class)
            override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
                emitter.onNext(CodeUtils.createImage(url,
                        width
                                ?: 1,
                        height
                                ?: 1,
                        null))
            }
        }
    }

    override fun setConfig(bundle: Bundle?) {
        // The bundle key "data" carries the item as a JSON string, and the parsed result is kept
        // for initInfo and the share tracking.
        val data = bundle?.getString("data")
        collectionDetailBo = GsonUtils.getInstance().fromJson<CollectionDetailBo>(data, CollectionDetailBo::class.java)
    }

    override fun attachView(view: CollectionShareContract.View?) {
        this.view = view
        disposable = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(disposable)
        UMShareAPI.get(context).release()
    }

    override fun makeQRCode(url: String, width: Int?, height: Int?) {
        // Errors from creating the image are dropped in onError. On success the view first shows
        // the code and then starts its animation.
        Observable.create(QrCodeSource(url, width, height))
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Bitmap> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bitmap: Bitmap) {
                        view?.showQrCode(bitmap)
                        view?.startAnimatorSet()
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    /**
     * 分享图片
     */
    override fun shareMedia(imageUrl: Bitmap?, shareMedia: SHARE_MEDIA?) {
        //埋点统计，标记藏品分享行为
        collectionDetailBo?.let { collection ->
            CountUtils.countCollectionShare(collection.id.toString(), collection.title)
        }

        // The share count is recorded before the share starts, so it counts attempts whether or
        // not they succeed. The bitmap, the medium and the listener are chained onto one builder,
        // and nothing is shared if shareUtils is null.
        shareUtils?.setBitmap(imageUrl, true)
                ?.setMedia(shareMedia)
                ?.share(object : WBUmengShareUtils.ShareListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {
                        // Every outcome callback below calls hideLoading before close.
                        view?.showLoading()
                    }

                    override fun onResult(share_media: SHARE_MEDIA?) {
                        ToastUtils.showShort("分享成功")
                        view?.hideLoading()
                        view?.close()
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                        view?.hideLoading()
                        // Only WeChat and QQ targets get an error toast. Failures on any other
                        // medium just close the screen.
                        if (share_media === SHARE_MEDIA.WEIXIN
                                || share_media === SHARE_MEDIA.WEIXIN_CIRCLE
                                || share_media === SHARE_MEDIA.WEIXIN_FAVORITE
                                || share_media === SHARE_MEDIA.QQ
                                || share_media === SHARE_MEDIA.QZONE) {
                            // When the message's first full-width colon sits after index 0, only
                            // the text after it is shown. For "x：y" the toast reads "y". A missing
                            // message gives -1, and a colon at index 0 gives 0, so both fall
                            // through to the generic toast.
                            if ((throwable?.message?.indexOf("：")
                                            ?: -1) > 0) {
                                val tips = throwable?.message?.substring(if (throwable.message != null) {
                                    throwable.message!!.indexOf("：") + 1
                                } else 0)
                                ToastUtils.showLong(tips)
                            } else {
                                ToastUtils.showLong("调起失败")
                            }
                        }
                        view?.close()
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        ToastUtils.showShort("取消分享")
                        view?.hideLoading()
                        view?.close()
                    }
                })
    }

    /**
     * 保存图片到文件
     */
    override fun saveImage(bitmap: Bitmap?) {
        // A null bitmap returns at once with no toast.
        if (bitmap == null) {
            return
        }
        // Writing the file runs on the io thread, while gallery insertion and its toast run on the
        // main thread. An exception thrown while writing reaches onError and shows the failure
        // toast.
        Observable.create(ObservableOnSubscribe<File> { emitter -> emitter.onNext(saveBitmapToFile(bitmap)) })
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<File> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(file: File) {
                        //插入系统图库
                        insertGallery(file)
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showShort("保存失败")
                    }
                    override fun onComplete() {}
                })
    }

    /**
     * 将bitmap保存到本地
     *
     * @param bitmap 要保存的bitmap
     * @return 保存的file
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File {
        // The name comes from the current milliseconds: a value of 12345 gives downloadDirPath
        // followed by "12345.jpg". The directory string is joined directly, so any separator must
        // already end downloadDirPath.
        val photoPath = CommonKeys.downloadDirPath + System.currentTimeMillis() + ".jpg"
        val photoFile = File(photoPath)
        // If the file cannot be created, the bitmap is not written, but the File is still returned
        // and passed to insertGallery.
        if (FileUtils.createOrExistsFile(photoFile.absolutePath)) {
            FileUtils2.saveBitmap(bitmap, photoFile)
        }
        return photoFile
    }

    /**
     * 将保存的图片插入系统相册
     *
     * @param file 保存的图片
     */
    private fun insertGallery(file: File?): Boolean {
        var success = true
        // Only names ending in .png or .jpg are inserted, and any other name counts as failure.
        // The insert passes a null description.
        if (file != null && file.name != null && (file.name.endsWith(".png") || file.name.endsWith(".jpg"))) {
            try {
                MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, file.name, null)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                success = false
            }
        } else {
            success = false
        }

        val savePath = file?.absoluteFile
        // The success toast is shown only when the insert succeeded.
        if (success) {
            ToastUtils.showShort("保存成功保存路径 $savePath")
        } else {
            ToastUtils.showShort("保存失败")
        }

        // saveImage ignores this result, so the toast above is the only feedback the user sees.
        return success
    }

    override fun initInfo() {
        // The same parsed item feeds all three view methods, and it is null until setConfig has
        // run.
        view?.showDetail(collectionDetailBo)
        view?.showCover(collectionDetailBo)
        view?.showInfo(collectionDetailBo)
    }
}
