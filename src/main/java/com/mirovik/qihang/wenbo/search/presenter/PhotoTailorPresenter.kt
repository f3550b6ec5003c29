/*
 * Runs a screen that either takes a photo or crops an existing image, and returns the cropped file
 * to the screen that opened it. initData reads the event name (type), the mode and the source path
 * from the arguments. start launches the camera or the crop, depending on mode. The activity
 * results come back through onActivityResult, which passes them to the same photoCropper, with
 * this class as its callback. onSuccess posts the file under the type event; every outcome ends by
 * closing the screen.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.PhotoTailorContract
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.crop.PhotoCropper
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import java.io.File

/**
 * 拍照（mode camera）或裁剪已选图片（mode tailor），裁剪结果以 type 事件发给发起方
 */
class PhotoTailorPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), PhotoTailorContract.Presenter, PhotoCropper.CropCallback {

    private var view: PhotoTailorContract.View? = null
    /**
     * The event name the result is posted under; the opener listens for it.
     */
    private var type = ""
    private var mode = ""
    /**
     * Only read in tailor mode, as the file to crop.
     */
    private var path = ""

    /**
     * The same cropper must handle the results, because it keeps the camera output target.
     */
    private val photoCropper: PhotoCropper = PhotoCropper.CropOptionsBuilder().build()

    override fun attachView(view: PhotoTailorContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun initData(bundle: Bundle?) {
        type = bundle?.getString("type") ?: ""
        mode = bundle?.getString("mode") ?: ""
        path = bundle?.getString("path") ?: ""
    }

    override fun start() {
        // The presenter has to be built with an Activity as its context, because the cropper
        // starts activities from it.
        val activity = context as Activity
        // A mode other than camera or tailor launches nothing, and the screen stays open.
        when (mode) {
            "camera" -> photoCropper.captureFromCamera(activity)
            "tailor" -> photoCropper.startCrop(activity, Uri.fromFile(File(path)))
        }
    }

    /**
     * A cancelled capture or crop closes the screen with no result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            view?.close()
            return
        }
        // This presenter is passed as the callback, so the cropped file reaches onSuccess and a
        // failure reaches onError.
        photoCropper.onActivityResult(context as Activity, this, requestCode, resultCode, data)
    }

    override fun onSuccess(file: File) {
        // Only the file path is sent, wrapped in a WBFile.
        EventBus.post(type, WBFile(file.path))
        view?.close()
    }

    override fun onError(e: Throwable) {
        // A failed crop closes without posting, so the opener gets no event.
        view?.close()
    }
}
