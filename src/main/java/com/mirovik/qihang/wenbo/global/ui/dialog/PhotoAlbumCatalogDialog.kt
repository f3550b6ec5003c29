/*
 * Puts a PhotoAlbumCatalogAdapter into a bottom sheet with a vertical list. Callers supply albums
 * through setData and receive album taps through the click listener; the dialog forwards both to
 * the adapter.
 */
package com.mirovik.qihang.wenbo.global.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.global.adapter.PhotoAlbumCatalogAdapter
import com.mirovik.qihang.wenbo.pojo.po.NativeFile

/**
 * 相册目录选择弹框，从底部弹出
 */
class PhotoAlbumCatalogDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * The adapter starts empty and is filled by setData; the same adapter backs the list for the
     * whole life of the dialog.
     */
    private val adapter = PhotoAlbumCatalogAdapter<NativeFile>(R.layout.recycler_item_photo_album_catalog, ArrayList())

    init {
        // With a null parent, the root's XML layout params are dropped, and setContentView then
        // sizes the view as the sheet's content.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_album_catalog, null)
        val recycler = contentView.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        setContentView(contentView)
    }

    fun setData(data: ArrayList<NativeFile>?) {
        // setNewData replaces the whole list, and a null argument leaves the list empty.
        adapter.setNewData(data)
    }

    fun setPhotoAlbumCatalogClickListener(listener: PhotoAlbumCatalogAdapter.PhotoAlbumCatalogClickListener?) {
        adapter.setPhotoAlbumCatalogClickListener(listener)
    }
}
