/*
 * The view shows selected images, a photo mode flag, single files and NativeFile lists. The
 * presenter loads photos or video, opens the catalog and handles the confirm and preview buttons.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.po.NativeFile
import com.mirovik.qihang.wenbo.pojo.po.WBFile

/**
 * 本地相册：图片或视频选择
 */
interface PhotoAlbumContract {

    interface View : BaseView<Presenter> {
        fun setSelectedImages(imageSelected: ArrayList<String>?)

        fun setPhotoMode(visible: Boolean)

        fun showFile(it: NativeFile?)

        fun showNativeFiles(data: ArrayList<NativeFile>?)
    }

    /**
     * The presenter is itself an android View.OnClickListener, so it can be set directly as a
     * click listener.
     */
    interface Presenter : android.view.View.OnClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun init(bundle: Bundle?)

        fun queryData()

        fun queryPhotos()

        fun queryVideo()

        fun onCatalogClick()

        /**
         * Confirm receives WBFile items, while preview receives plain strings.
         */
        fun onTvRightClick(selectedImages: ArrayList<WBFile>?)

        fun onTvPreviewClick(selectedImages: ArrayList<String>?)
    }
}
