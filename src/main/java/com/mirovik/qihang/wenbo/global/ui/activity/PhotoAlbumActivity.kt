/*
 * Shows the device's images in a four-column grid for multi-selection and passes the user's
 * actions to a PhotoAlbumPresenter. initialize needs mPresenter to exist already, or its init call
 * is skipped. The presenter reports back through the View methods: it fills and opens the catalog
 * dialog, switches the grid to a folder, marks preselected images and shows or hides the function
 * bar. The adapter holds the selection, and it is read each time confirm, preview or the count
 * label needs it.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.adapter.PhotoAlbumAdapter
import com.mirovik.qihang.wenbo.global.adapter.PhotoAlbumCatalogAdapter
import com.mirovik.qihang.wenbo.global.contract.PhotoAlbumContract
import com.mirovik.qihang.wenbo.search.presenter.PhotoAlbumPresenter
import com.mirovik.qihang.wenbo.global.ui.dialog.PhotoAlbumCatalogDialog
import com.mirovik.qihang.wenbo.pojo.po.NativeFile
import com.mirovik.qihang.wenbo.widget.divider.GridSpaceDecoration
import kotlinx.android.synthetic.main.activity_photo_album.*

class PhotoAlbumActivity : BaseAppCompatActivity(), PhotoAlbumContract.View {
    private var mPresenter: PhotoAlbumContract.Presenter? = null
    private var mAdapter: PhotoAlbumAdapter? = null
    private var mCatalogDialog: PhotoAlbumCatalogDialog? = null
    override fun getLayoutID(): Int = R.layout.activity_photo_album
    override fun viewWillAppear() {}
    override fun viewWillDisappear() {}
    override fun initPresenter() {
        mPresenter = PhotoAlbumPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        mCatalogDialog = PhotoAlbumCatalogDialog(this)

        titleBar?.tvLeftOne?.setTextColor(ContextCompat.getColor(this, R.color.c_90725b))
        titleBar?.tvRightOne?.setTextColor(ContextCompat.getColor(this, R.color.c_762314))
        mAdapter = PhotoAlbumAdapter(R.layout.recycler_item_photo_album, ArrayList())

        // Default to 9 selectable images when no arguments were passed
        mAdapter?.setMaxCount(getBundle()?.getInt("max_count") ?: 9)
        // Four images per row, with a one-unit gap between cells.
        recycler?.layoutManager = GridLayoutManager(this, 4)
        recycler?.addItemDecoration(GridSpaceDecoration(1))
        recycler?.adapter = mAdapter
        // This runs after the adapter is built, so setSelectedImages or showFile calls made during
        // init reach a real adapter.
        mPresenter?.init(getBundle())
    }

    override fun queryDataWhenCreate() {
        // Images are loaded only once storage permission is granted. If it is denied, the activity
        // shows a toast and closes.
        PermissionUtils.permission("STORAGE")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // The callback can arrive after the presenter is gone, so a null presenter
                    // means no query.
                    if (mPresenter == null) {
                        return
                    }
                    mPresenter!!.queryData()
                }

                override fun onDenied() {
                    ToastUtils.showShort("请打开存储权限后重试")
                    finish()
                }

            })
            .request()
    }



    override fun setEventAfterInit() {
        mAdapter?.setOnImageSelectedClickListener(object :
            PhotoAlbumAdapter.OnImageSelectedClickListener {
            // selectedCount is ignored and the count is read from the adapter again. For example,
            // 3 selected files give "确定(3)", and 0 or a null list gives the bare label.
            override fun onSelectionChanged(selectedCount: Int) {
                var num = mAdapter?.getSelectedFiles()?.size
                titleBar?.tvRightOne?.run {
                    if (num != null && num > 0) {
                        text = "确定($num)"
                    } else {
                        text = "确定"
                    }
                }
            }
        })
        titleBar?.setTvLeftOneClickListener(object : GNavigationBar.LeftOneTextClickListener {
            override fun onLeftOneTextClick(v: View?) {
                close()
            }
        })
        titleBar?.setTvRightOneClickListener(object :
            GNavigationBar.RightOneTextClickListener {
            override fun onRightOneTextClick(v: View?) {
                mPresenter?.onTvRightClick(mAdapter?.getSelectedFiles())
            }
        })
        // The presenter object itself is the click listener, so PhotoAlbumContract.Presenter must
        // implement View.OnClickListener.
        tvConfirm?.setOnClickListener(mPresenter)
        tvPreview?.setOnClickListener {
            mPresenter?.onTvPreviewClick(mAdapter?.getSelectedFilePaths())
        }
        tvCatalog?.setOnClickListener {
            mPresenter?.onCatalogClick()
        }

        mCatalogDialog?.setPhotoAlbumCatalogClickListener(object :
            PhotoAlbumCatalogAdapter.PhotoAlbumCatalogClickListener {
            // Choosing a folder reloads the grid with that folder and then closes the dialog.
            override fun onCatalogClick(file: NativeFile?) {
                showFile(file)
                mCatalogDialog?.dismiss()
            }
        })
    }

    override fun setPhotoMode(visible: Boolean) {
        // GONE, unlike INVISIBLE, also removes the bar's layout space.
        rlFunction?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setSelectedImages(imageSelected: ArrayList<String>?) {
        mAdapter?.setImageSelected(imageSelected)
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun showNativeFiles(data: ArrayList<NativeFile>?) {
        mCatalogDialog?.setData(data)
        mCatalogDialog?.show()
    }

    // The catalog button's label follows the current folder's name. A null file sets null text.
    override fun showFile(it: NativeFile?) {
        tvCatalog?.text = it?.name
        mAdapter?.setData(it)
    }

    companion object {
        const val IMAGE_SELECTED_KEY = "image_selected"
    }
}
