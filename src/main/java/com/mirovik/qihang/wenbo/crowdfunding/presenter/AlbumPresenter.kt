/*
 * Loads creation rows for AlbumContract.View: either every creation of the albums found for one
 * creation, or the full creation list page by page. setConfig sets the mode and creation id that
 * queryList branches on; without it the mode is null and queryList pages the full list. Both
 * requests run on the IO scheduler, deliver on the main thread and are dropped at the fragment's
 * DESTROY event. Results are turned into node rows and sent to whichever view is attached, so
 * results arriving after detachView are discarded.
 */
package com.mirovik.qihang.wenbo.crowdfunding.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.crowdfunding.contract.AlbumContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CreationDbo
import com.mirovik.qihang.wenbo.pojo.no.AlbumListNo
import com.mirovik.qihang.wenbo.pojo.no.CreationListNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * In "album" mode the creations of the albums found for the creation id in "data" are shown at
 * once; otherwise all creations are paged.
 */
class AlbumPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), AlbumContract.Presenter {

    /**
     * Null after detachView; every callback reaches the view through ?. so late results are
     * ignored.
     */
    private var view: AlbumContract.View? = null
    private var mode: String? = null
    /**
     * Parsed from the "data" JSON; stays null when that argument is missing or empty.
     */
    private var creationId: String? = null

    /**
     * Next page of the creation list; any mode other than LOADING starts again at 1.
     */
    private var pageIndex = 1

    override fun attachView(view: AlbumContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun setConfig(bundle: Bundle?) {
        mode = bundle?.getString("mode")
        val data = bundle?.getString("data")
        // An absent or empty "data" skips parsing and keeps any creationId set by an earlier call.
        if (!data.isNullOrEmpty()) {
            creationId = GsonUtils.getInstance().fromJson(data, CreationBo::class.java)?.creationId
        }
    }

    override fun queryList(mode: RequestMode) {
        if (this.mode == MODE_ALBUM) {
            queryAlbum()
        } else {
            queryCreationList(mode)
        }
    }

    private fun queryAlbum() {
        // A null creation id is sent as an empty string.
        netInterface.queryAlbumList(creationId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<AlbumListNo>() {
                override fun onSuccess(no: AlbumListNo?) {
                    val creations = ArrayList<CreationBo>()
                    // Albums are flattened in response order; an album with a null creationList
                    // adds nothing, and a null response yields an empty list.
                    no?.data?.list?.forEach { album -> album.creationList?.let { creations.addAll(it) } }
                    // Always replaces, so every album request shows the album afresh.
                    view?.setList(CreationDbo.getInstance().addCreation2NodeList(creations), true)
                    // An album comes whole, without pages.
                    view?.canLoadMore(false)
                    view?.finishLoading()
                }

                override fun onFail(no: AlbumListNo?) {
                    view?.finishLoading()
                    view?.showNetworkError()
                }
            })
    }

    private fun queryCreationList(mode: RequestMode) {
        // FIRST_REQUEST and REFRESHING restart at page 1; only LOADING continues from pageIndex.
        if (mode != RequestMode.LOADING) {
            pageIndex = 1
        }
        netInterface.queryCreationList(pageIndex, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<CreationListNo>() {
                override fun onSuccess(no: CreationListNo?) {
                    val list = no?.data?.list
                    // Replaces unless this is a LOADING call, so a refresh swaps the rows and a
                    // load-more appends them.
                    view?.setList(CreationDbo.getInstance().addCreation2NodeList(list), mode != RequestMode.LOADING)
                    // The page advances only when rows came back. Example: page 1 returns 20 rows,
                    // so pageIndex becomes 2 and load-more stays on; page 2 returns 7, so
                    // pageIndex becomes 3 and load-more turns off.
                    if (!list.isNullOrEmpty()) {
                        pageIndex++
                    }
                    // A short page is the last one.
                    view?.canLoadMore((list?.size ?: 0) >= PAGE_SIZE)
                    view?.finishLoading()
                }

                // pageIndex is untouched on failure, so the next LOADING asks for the same page
                // again.
                override fun onFail(no: CreationListNo?) {
                    view?.finishLoading()
                    view?.showNetworkError()
                }
            })
    }

    companion object {
        /**
         * Matched against the "mode" argument; any other value, including null, selects the paged
         * list.
         */
        private const val MODE_ALBUM = "album"
        /**
         * Rows asked for per page, and the count a page must reach for load-more to stay on.
         */
        private const val PAGE_SIZE = 20
    }
}
