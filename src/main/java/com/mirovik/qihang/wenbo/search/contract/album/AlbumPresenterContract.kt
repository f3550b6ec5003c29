/*
 * The presenter is itself a View.OnClickListener, so the album view can pass it straight to
 * setOnClickListener; paging uses queryPhotos with a RequestMode, beside reload, onRefresh and
 * loadMore.
 */
package com.mirovik.qihang.wenbo.search.contract.album

import android.os.Bundle
import android.view.View
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.po.WBFile

/**
 * 网络相册：分页读取相册图片，确认后把选择结果交给发起方
 */
interface AlbumPresenterContract : View.OnClickListener {
    fun attachView(view: NetworkAlbumView?)

    fun detachView()

    fun init(bundle: Bundle?)

    fun reload()

    fun onRefresh()

    fun loadMore()

    fun queryPhotos(mode: RequestMode)

    fun saveMedia(result: ArrayList<WBFile>?)

    fun selectImages(result: ArrayList<String>?)
}
