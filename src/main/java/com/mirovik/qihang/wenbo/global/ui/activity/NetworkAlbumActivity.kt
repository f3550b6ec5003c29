/*
 * Shows album images in a four-column grid and lets the user pick some of them, while a presenter
 * does the loading, paging, saving and preview work through the NetworkAlbumView callbacks.
 * initPresenter creates and attaches the presenter, initialize builds the adapter and passes the
 * launch bundle to the presenter, and queryDataWhenCreate waits for storage permission before the
 * first reload. The presenter sends results back through setNewData, appendData and the refresh
 * and visibility setters. The adapter holds the selection state that the title label, the save
 * action and the preview action all read.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.adapter.PhotoAlbumAdapter
import com.mirovik.qihang.wenbo.search.contract.album.AlbumPresenterContract
import com.mirovik.qihang.wenbo.search.contract.album.NetworkAlbumView
import com.mirovik.qihang.wenbo.search.presenter.NetworkAlbumPresenter
import com.mirovik.qihang.wenbo.pojo.po.NativeFile
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.divider.GridSpaceDecoration
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

/**
 * 网络相册图片选择页
 */
class NetworkAlbumActivity : BaseAppCompatActivity(), NetworkAlbumView {

    private var mPresenter: AlbumPresenterContract? = null

    /**
     * Set in initialize, so it stays null until then and the safe calls skip any earlier use.
     */
    private var mAdapter: PhotoAlbumAdapter? = null

    companion object {
        const val imageSelectedKey = "network_image_selected"
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_network_album
    }

    override fun initPresenter() {
        mPresenter = NetworkAlbumPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        val bar = findViewById<GNavigationBar>(R.id.titleBar)
        bar?.getTvLeftOne()?.setTextColor(ContextCompat.getColor(this, R.color.c_90725b))
        bar?.getTvRightOne()?.setTextColor(ContextCompat.getColor(this, R.color.c_762314))

        val datas = ArrayList<WBFile>()
        mAdapter = PhotoAlbumAdapter(R.layout.recycler_item_photo_album, datas)
        // The fallback of 9 applies only when getBundle returns null, because Bundle.getInt
        // returns 0 for a missing key.
        mAdapter?.setMaxCount(getBundle()?.getInt("max_count") ?: 9)
        findViewById<RecyclerView>(R.id.recycler)?.layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler)?.addItemDecoration(GridSpaceDecoration(1))
        findViewById<RecyclerView>(R.id.recycler)?.adapter = mAdapter

        // This call depends on initPresenter having set mPresenter first; if it is still null, the
        // safe call quietly does nothing.
        mPresenter?.init(getBundle())
    }

    override fun queryDataWhenCreate() {
        // No data is loaded until the storage group is granted; a denial shows a toast and closes
        // the page.
        PermissionUtils.permission("STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        mPresenter?.reload()
                    }

                    override fun onDenied() {
                        ToastUtils.showShort("请打开存储权限后重试")
                        finish()
                    }
                })
                .request()
    }

    override fun setEventAfterInit() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onLoadMore() {
                mPresenter?.loadMore()
            }

            override fun onRefresh() {
                mPresenter?.onRefresh()
            }
        })
        mAdapter?.setOnImageSelectedClickListener(object : PhotoAlbumAdapter.OnImageSelectedClickListener {
            override fun onSelectionChanged(selectedCount: Int) {
                // The label counts the adapter's selected list, not the selectedCount argument.
                // For example, three selected files give "确定(3)" and an empty or null list gives
                // plain "确定".
                if (mAdapter?.getSelectedFiles()?.size != null && mAdapter?.getSelectedFiles()!!.size > 0)
                    findViewById<GNavigationBar>(R.id.titleBar)?.getTvRightOne()?.text = "确定(${mAdapter?.getSelectedFiles()?.size})"
                else
                    findViewById<GNavigationBar>(R.id.titleBar)?.getTvRightOne()?.text = "确定"
            }
        })
        findViewById<GNavigationBar>(R.id.titleBar)?.setTvLeftOneClickListener(object : GNavigationBar.LeftOneTextClickListener {
            override fun onLeftOneTextClick(view: View) {
                close()
            }
        })
        findViewById<GNavigationBar>(R.id.titleBar)?.setTvRightOneClickListener(object : GNavigationBar.RightOneTextClickListener {
            override fun onRightOneTextClick(view: View) {
                // The adapter's current selection, which may be null, goes straight to the
                // presenter for saving.
                mPresenter?.saveMedia(mAdapter?.getSelectedFiles())
            }
        })
        // The presenter handles this click itself, so its contract type also serves as a
        // View.OnClickListener.
        findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener(mPresenter)
        findViewById<TextView>(R.id.tvPreview)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Preview sends the selected paths, not the file objects that are used for saving.
                mPresenter?.selectImages(mAdapter?.getSelectedFilePaths())
            }
        })
    }

    /**
     * Replaces the grid with one catalog and shows its name; a null file clears the label and
     * passes null on to the adapter.
     */
    override fun setNewData(file: NativeFile?) {
        findViewById<TextView>(R.id.tvCatalog)?.text = file?.name
        mAdapter?.setData(file)
    }

    override fun setFunctionVisible(visible: Boolean) {
        if (visible) {
            findViewById<RelativeLayout>(R.id.rlFunction)?.visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlFunction)?.visibility = View.GONE
        }
    }

    /**
     * Restores a previous selection from image path strings.
     */
    override fun setSelectedImages(images: ArrayList<String>?) {
        mAdapter?.setImageSelected(images)
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun finishRefresh() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    /**
     * A null page is ignored; otherwise its files are added after the images already shown.
     */
    override fun appendData(images: NativeFile?) {
        if (images != null) {
            mAdapter?.addData(images.getFiles())
        }
    }

    /**
     * Switches pull-up paging on or off, so the presenter can stop loadMore requests once nothing
     * is left to load.
     */
    override fun setLoadMoreEnabled(can: Boolean) {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(can)
    }

    override fun finishLoading() {
        // Ending a load-more uses the same finishRefresh call as ending a pull-down refresh.
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun detachView() {
        mPresenter?.detachView()
    }


}
