/*
 * Backs a photo or video picker screen: it reads a selection type and any already-selected paths
 * from a Bundle, loads local photos or videos according to the type's prefix, and passes the
 * results to the attached view. Attach the view before init so the earlier selection reaches it,
 * and call init before queryData, since the type decides which loader runs. Loaded files are kept
 * in nativeFiles for the catalog list. On confirm, the selection is posted on EventBus under the
 * type string or routed to the tailor screen, and then the view closes.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.PhotoAlbumContract
import com.mirovik.qihang.wenbo.global.loader.PhotoLoader
import com.mirovik.qihang.wenbo.global.loader.VideoLoader
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.po.NativeFile
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.mirovik.core.annotations.EventBus

class PhotoAlbumPresenter(context : Context, provider : LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), PhotoAlbumContract.Presenter {

    private var view : PhotoAlbumContract.View? = null
    //当前的选择类型
    private var type = ""
    private var selectedImages: ArrayList<String>? = null
    private var nativeFiles : ArrayList<NativeFile>? = null
    override fun init(bundle: Bundle?) {
        // A missing bundle or key leaves "", which matches no prefix, so queryData loads nothing
        // and onTvRightClick sends nothing.
        type = bundle?.getString("type") ?: ""
        selectedImages = bundle?.getStringArrayList("image_selected")
        // If no view is attached yet, the safe call skips this and the earlier selection is not
        // shown.
        view?.setSelectedImages(selectedImages)
    }

    override fun attachView(view: PhotoAlbumContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun queryPhotos() {
        PhotoLoader(context, object : PhotoLoader.Callback<ArrayList<NativeFile>> {
            override fun onComplete() {
            }

            override fun onLoaded(list: ArrayList<NativeFile>?) {
                // The whole list is kept for onCatalogClick, while only its first entry is shown
                // right away.
                nativeFiles = list
                view?.showFile(list?.get(0))
            }


        },false).load()
    }

    override fun queryVideo() {
        VideoLoader(context, object : VideoLoader.Callback<ArrayList<NativeFile>> {
            override fun onComplete() {
            }

            override fun onLoaded(list: ArrayList<NativeFile>?) {
                nativeFiles = list
                view?.showFile(list?.get(0))
            }


        },false).load()
    }

    override fun queryData() {
        //根据类型查询
        if(type.startsWith("event_video_")){
            view?.setPhotoMode(false)
            queryVideo()
        }else if(type.startsWith("event_photo_")){
            view?.setPhotoMode(true)
            queryPhotos()
        }
    }

    override fun onCatalogClick() {
        view?.showNativeFiles(nativeFiles)
    }

    override fun onTvRightClick(selectedImages: ArrayList<WBFile>?) {
        // The "event_photo_tailor_" test must come before "event_photo_", because every tailor
        // type also starts with "event_photo_"; for example, "event_photo_tailor_x" goes to
        // openPhotoSelect, not EventBus.
        if(type.startsWith("event_video_")){
            //视频类型
            EventBus.post(type,selectedImages)
        }else if(type.startsWith("event_photo_tailor_")){
            //照片类型
            AppRouter.getInstance().openPhotoSelect(type,"tailor",selectedImages)
        }else if(type.startsWith("event_photo_")){
            EventBus.post(type,selectedImages)
        }
        // The view closes on every branch, even when no prefix matched.
        view?.close()

    }

    override fun onTvPreviewClick(selectedImages: ArrayList<String>?) {
        if(selectedImages == null || selectedImages.isEmpty()) return
        // The preview opens at index 0, with the same list passed as both arguments.
        AppRouter.getInstance().openPhotoPreview(0,selectedImages,selectedImages)
    }

    override fun onClick(v: View?) {
        when(v?.id){
        }
    }

}
