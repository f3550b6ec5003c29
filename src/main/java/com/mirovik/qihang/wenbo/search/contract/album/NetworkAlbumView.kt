/*
 * Album view driven by AlbumPresenterContract: setNewData and appendData both take a nullable
 * NativeFile, and finishRefresh and finishLoading end the pull gestures.
 */
package com.mirovik.qihang.wenbo.search.contract.album

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.po.NativeFile

/**
 * 网络相册图片选择页
 */
interface NetworkAlbumView : BaseView<AlbumPresenterContract> {
    fun setNewData(file: NativeFile?)

    fun appendData(images: NativeFile?)

    fun setSelectedImages(images: ArrayList<String>?)

    fun setFunctionVisible(visible: Boolean)

    fun setLoadMoreEnabled(can: Boolean)

    fun finishRefresh()

    fun finishLoading()
}
