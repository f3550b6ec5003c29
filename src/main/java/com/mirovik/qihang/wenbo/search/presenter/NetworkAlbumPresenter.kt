/*
 * Pages through the media of one network album and hands the chosen files back to whoever opened
 * it. init reads the type, album id and preselected images from a bundle, and attachView binds the
 * event bus until detachView. queryPhotos fetches 20 items per page on an IO thread, delivers on
 * the main thread and stops at activity DESTROY. Refresh resets to page 1 and replaces the list;
 * load-more appends and advances the page until an empty page turns load-more off. saveMedia
 * routes the result by type prefix, then closes the view.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.NetworkAlbumDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.NetworkAlbumListNo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.search.contract.album.AlbumPresenterContract
import com.mirovik.qihang.wenbo.search.contract.album.NetworkAlbumView
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class NetworkAlbumPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        LifecycleNetPresenter<ActivityEvent>(context, provider), AlbumPresenterContract {
    private var view: NetworkAlbumView? = null
    /**
     * Its prefix decides where saveMedia sends the result.
     */
    private var type = ""
    private var albumId = ""
    /**
     * Next page to request: refresh sets it to 1, and a successful refresh sets it to 2.
     */
    private var page = 1
    private var disposable: GpolloBinder? = null
    private var selectedImages: ArrayList<String>? = null

    override fun attachView(view: NetworkAlbumView?) {
        this.view = view
        // The binding is kept so that detachView can unbind the same registration.
        disposable = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(disposable)
    }

    override fun reload() {
        onRefresh()
    }

    override fun loadMore() {
        queryPhotos(RequestMode.LOADING)
    }

    override fun queryPhotos(mode: RequestMode) {
        // Only refresh restarts at page 1; load-more requests whatever page is current.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // netInterface must be set, or the !! throws before any request is made.
        netInterface?.queryMedia(0, "", albumId, 1, 1, page, 20)!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(baseNo: BaseNo?) {
                        handleRefresh(baseNo as NetworkAlbumListNo?)
                    }

                    override fun onFail(baseNo: BaseNo?) {
                        handleSuccess(baseNo as NetworkAlbumListNo?)
                    }

                    private fun handleRefresh(albumListNo: NetworkAlbumListNo?) {
                        // mode is captured from the enclosing queryPhotos call, so each response
                        // handles the mode it was requested with.
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // the first page is loaded, the next one to load is page 2
                            page = 2
                            view?.setLoadMoreEnabled(true)
                            view?.setNewData(NetworkAlbumDbo.getInstance().convertNetworkAlbumList2WBFile(albumListNo?.data?.list))
                            view?.finishRefresh()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            val data = albumListNo?.data?.list
                            // A non-empty page is appended and advances the page, e.g. 20 items on
                            // page 2 make page 3; an empty or missing list disables load-more and
                            // leaves page unchanged.
                            if (data != null && albumListNo.data != null && albumListNo.data?.list?.isNotEmpty() == true) {
                                page ++
                                view?.appendData(NetworkAlbumDbo.getInstance().convertNetworkAlbumList2WBFile(albumListNo.data?.list))
                            } else {
                                view?.setLoadMoreEnabled(false)
                            }
                            view?.finishLoading()
                        }
                    }

                    private fun handleSuccess(albumListNo: NetworkAlbumListNo?) {
                        // A failure with this return code closes the view; any other failure only
                        // ends the loading indicator.
                        if (albumListNo?.returnCode == -10250000) {
                            view?.close()
                        }
                        view?.finishLoading()
                    }
                })
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun onRefresh() {
        queryPhotos(RequestMode.REFRESHING)
    }

    override fun init(bundle: Bundle?) {
        // Missing keys fall back to empty values instead of null.
        type = bundle?.getString("type") ?: ""
        albumId = bundle?.getString("id") ?: ""
        selectedImages = bundle?.getStringArrayList("network_image_selected")
        // The view must already be attached for the preselection to reach it.
        view?.setSelectedImages(selectedImages)
    }

    override fun saveMedia(result: ArrayList<WBFile>?) {
        // The tailor prefix is checked before "event_photo_" because that shorter prefix would
        // also match it; a type matching no prefix only closes the view.
        if (type.startsWith("event_video_")) {
            EventBus.post(type, result)
        } else if (type.startsWith("event_photo_tailor_")) {
            AppRouter.getInstance().openPhotoSelect(type, "tailor", result)
        } else if (type.startsWith("event_photo_")) {
            EventBus.post(type, result)
        }
        view?.close()
    }

    override fun selectImages(result: ArrayList<String>?) {
        if (result != null && result.isNotEmpty()) {
            // Opens the preview at index 0, passing the same list as both arguments; null or empty
            // input opens nothing.
            AppRouter.getInstance().openPhotoPreview(0, result, result)
        }
    }
}
