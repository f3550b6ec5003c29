/*
 * Binds a list of WBFile photos and videos into grid cells, drawing a type badge, a Glide
 * thumbnail and a selection marker for each, and keeps the user's picks in selectedFiles in the
 * order they were made. Tapping the marker, or the thumbnail of a video, toggles selection through
 * changeSelectedFileChecked, which applies maxCount, refreshes the affected cells and then calls
 * the registered listener. Tapping a photo thumbnail opens the preview instead. Paths given to
 * setImageSelected become placeholder entries that setData later swaps for the matching objects of
 * the new list, so they are matched only when setData runs after them.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.po.NativeFile
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.pojo.po.WBVideo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.util.Locale

class PhotoAlbumAdapter(layoutResId: Int, data: List<WBFile>) : BaseQuickAdapter<WBFile, BaseViewHolder>(layoutResId, data) {

    private var takePhoto: Boolean = false
    private var listener: OnImageSelectedClickListener? = null
    private var selectedImages: ArrayList<String> = ArrayList()
    /**
     * Kept in pick order; in multi mode a cell's marker shows its index here plus one, so removing
     * an entry renumbers every later pick.
     */
    private var selectedFiles: ArrayList<WBFile> = ArrayList()
    /**
     * A value of 1 means single mode, where a new pick replaces the previous one; any larger value
     * caps how many files can be picked.
     */
    private var maxCount: Int = 1

    private fun wbFiles2StringArray(list: ArrayList<WBFile>?): ArrayList<String> {
        val array = ArrayList<String>()
        list?.forEach { array.add(wbFile2String(it)) }
        return array
    }

    /**
     * An unselected photo is previewed alone at index 0; a selected one opens a preview of all
     * selected files, starting at its own place in the pick order.
     */
    private fun photoClick(file: WBFile) {
        if (!selectedFiles.contains(file)) {
            AppRouter.getInstance().openPhotoPreview(0, arrayListOf(wbFile2String(file)), arrayListOf(wbFile2String(file)))
        } else if (selectedFiles.isNotEmpty()) {
            AppRouter.getInstance().openPhotoPreview(getPreSelectedFilePosition(file), wbFiles2StringArray(selectedFiles), wbFiles2StringArray(selectedFiles))
        }
    }

    /**
     * A null file maps to an empty path, so the list helpers never add null.
     */
    private fun wbFile2String(it: WBFile?) = it?.path ?: ""

    override fun convert(helper: BaseViewHolder, item: WBFile?) {
        bindPhoto(helper, item)
    }

    /**
     * 处理图片选择后的逻辑
     */
    private fun changeSelectedImageChecked(helper: BaseViewHolder,
                                           file: WBFile) {
        val position = helper.layoutPosition - headerLayoutCount
        if (maxCount == 1) {
            if (selectedImages.size > 0) {
                val oldSelected = selectedImages.removeAt(0)
                if (TextUtils.equals(oldSelected, file.path)) {
                    notifyItemChanged(position)
                } else {
                    notifyItemChanged(getImagePosition(oldSelected))
                    selectedImages.add(file.path)
                    notifyItemChanged(position)
                }
            } else {
                selectedImages.add(file.path)
                notifyItemChanged(position)
            }
        } else {
            if (!selectedImages.contains(file.path) && selectedImages.size == maxCount) {
                ToastUtils.showShort("最多选择${maxCount}张照片")
            } else {
                if (selectedImages.contains(file.path)) {
                    selectedImages.remove(file.path)
                } else {
                    selectedImages.add(file.path)
                }
                notifyItemChanged(position)
            }
        }
        if (listener != null) {
            listener!!.onSelectionChanged(position)
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping any leftover milliseconds; for
     * example, 3725000 gives 1:02:05 and 65000 gives 01:05.
     */
    private fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val h = totalSeconds / 3600
        val m = totalSeconds % 3600 / 60
        val s = totalSeconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    fun bindPhoto(helper: BaseViewHolder, file: WBFile?) {
        if (file == null) return

        if (file.mimeType == "image/gif") {
            with(helper) {
                setText(R.id.tvItem, "动图")
                setVisible(R.id.tvItem, true)
            }
        } else {
            if (file is WBVideo) {
                with(helper) {
                    // Shows the duration as mm:ss, or h:mm:ss when it reaches an hour.
                    setText(R.id.tvItem, formatDuration(file.duration))
                    setVisible(R.id.tvItem, true)
                }
            } else {
                helper.setVisible(R.id.tvItem, false)
            }
        }
        // The marker is shown on every cell; only its text and background tell selected from
        // unselected.
        helper.setVisible(com.mirovik.qihang.wenbo.R.id.tvIsChoose, true)
        GlideHelper.getRetriever(mContext)
                .load(file.path)
                .apply(ImageOptions.baseOptions())
                .into(helper.getView<View>(com.mirovik.qihang.wenbo.R.id.ivIcon) as ImageView)

        // Membership is tested with the file's equality against selectedFiles, which is why
        // setData first swaps selected entries for the new list's objects.
        if (selectedFiles.contains(file)) {
            if (maxCount == 1) {
                helper.setText(com.mirovik.qihang.wenbo.R.id.tvIsChoose, "")
                helper.setBackgroundRes(com.mirovik.qihang.wenbo.R.id.tvIsChoose, com.mirovik.qihang.wenbo.R.drawable.mine_address_icon_selected)
            } else {
                helper.setText(com.mirovik.qihang.wenbo.R.id.tvIsChoose, (selectedFiles.indexOf(file) + 1).toString())
                helper.setBackgroundRes(com.mirovik.qihang.wenbo.R.id.tvIsChoose, com.mirovik.qihang.wenbo.R.drawable.shape_circle_solid_7e332e)
            }
        } else {
            helper.setText(com.mirovik.qihang.wenbo.R.id.tvIsChoose, "")
            helper.setBackgroundRes(com.mirovik.qihang.wenbo.R.id.tvIsChoose, com.mirovik.qihang.wenbo.R.drawable.mine_address_icon_normal)
        }

        // Videos have no preview route here, so tapping their thumbnail toggles selection the same
        // way the marker does.
        helper.setOnClickListener(com.mirovik.qihang.wenbo.R.id.ivIcon) {
            if (file is WBVideo) {
                videoClick(helper, file)
            } else {
                photoClick(file)
            }
        }

        helper.setOnClickListener(com.mirovik.qihang.wenbo.R.id.tvIsChoose) {
            changeSelectedFileChecked(helper, file)
        }
    }

    private fun changeSelectedFileChecked(helper: BaseViewHolder, file: WBFile) {
        // The header count is subtracted so position counts only data items; the listener receives
        // this value too.
        val position = helper.layoutPosition - headerLayoutCount
        if (maxCount == 1) {
            if (selectedFiles.size > 0) {
                // Single mode: taking out the old pick first means tapping the same file again
                // leaves nothing selected, while tapping another moves the selection and redraws
                // both cells.
                val oldSelected = selectedFiles.removeAt(0)
                if (oldSelected == file) {
                    notifyItemChanged(position)
                } else {
                    notifyItemChanged(getFilePosition(oldSelected))
                    selectedFiles.add(file)
                    notifyItemChanged(position)
                }
            } else {
                selectedFiles.add(file)
                notifyItemChanged(position)
            }
        } else {
            // With maxCount 3 and three files already picked, tapping a fourth only shows the
            // toast; tapping a picked one still removes it.
            if (!selectedFiles.contains(file) && selectedFiles.size == maxCount) {
                ToastUtils.showShort("最多选择${maxCount}张照片")
            } else {
                if (selectedFiles.contains(file)) {
                    selectedFiles.remove(file)
                } else {
                    selectedFiles.add(file)
                }
                // The whole list is redrawn because removing one pick shifts the order number
                // shown on every later pick.
                notifyDataSetChanged()
            }
        }
        // The listener is called after every tap, including one turned away by the limit.
        if (listener != null) {
            listener!!.onSelectionChanged(position)
        }
    }

    private fun getImagePosition(s: String): Int {
        var position = 0
        data.forEachIndexed { index, wbFile ->
            if (wbFile?.path == s) {
                position = index
                return@forEachIndexed
            }
        }
        return position
    }

    /**
     * Gives the index in data of an element equal to file, or 0 when none matches.
     */
    private fun getFilePosition(file: WBFile): Int {
        var position = 0
        data.forEachIndexed { index, wbFile ->
            if (wbFile == file) {
                position = index
                return@forEachIndexed
            }
        }
        return position
    }

    private fun videoClick(helper: BaseViewHolder, video: WBVideo) {
        changeSelectedFileChecked(helper, video)
    }

    fun setData(file: NativeFile?) {
        takePhoto = file?.isTakePhoto ?: false
        // Selected entries are re-pointed before the new list is bound, so the bind pass already
        // sees them as selected.
        resetSelectFiles(file)
        setNewData(file?.files)
    }

    /**
     * 更新SelectedFiles，避免对象都变了但是指针指向的还是原来对象
     */
    private fun resetSelectFiles(file: NativeFile?) {
        if (selectedFiles.isNotEmpty()) {
            // Entries whose path has no match in the new list keep their old object; nothing
            // happens when the new list is null or empty.
            if (file != null && (file.files?.isNotEmpty() == true)) {
                selectedFiles.forEachIndexed { index, wbFile ->
                    file.files?.firstOrNull { it != null && it.path == wbFile.path }?.let {
                        selectedFiles[index] = it
                    }
                }
            }
        }
    }

    private fun getPreSelectedImagePosition(s: String?): Int {
        if (s == null) return 0
        selectedImages.forEachIndexed { index, selected ->
            if (selected == s) return index
        }
        return 0
    }

    /**
     * The live list is returned, so changes a caller makes to it change the adapter's selection.
     */
    fun getSelectedFiles(): ArrayList<WBFile> {
        return selectedFiles
    }

    /**
     * Gives the file's index in the pick order, or 0 when it is null or not picked.
     */
    private fun getPreSelectedFilePosition(wbFile: WBFile?): Int {
        if (wbFile == null) return 0
        selectedFiles.forEachIndexed { index, selected ->
            if (selected == wbFile) return index
        }
        return 0
    }

    /**
     * Builds a new list of paths in pick order.
     */
    fun getSelectedFilePaths(): ArrayList<String> {
        return wbFiles2StringArray(selectedFiles)
    }

    /**
     * Only the path list is replaced; selectedFiles is left as it is before the redraw.
     */
    fun clearImageStatus() {
        selectedImages = ArrayList()
        notifyDataSetChanged()
    }


    /**
     * Takes effect on the next tap, and selections already made are not trimmed to the new count.
     */
    fun setMaxCount(count: Int) {
        maxCount = count
    }

    fun setOnImageSelectedClickListener(listener: OnImageSelectedClickListener) {
        this.listener = listener
    }

    /**
     * Appends a new WBFile for each path without redrawing; repeated calls add duplicates, and a
     * null argument does nothing.
     */
    fun setImageSelected(images: ArrayList<String>?) {
        images?.forEach {
            selectedFiles.add(WBFile(it))
        }
    }

    /**
     * Receives the tapped cell's position, counted without headers, after each selection tap.
     */
    interface OnImageSelectedClickListener {
        fun onSelectionChanged(position: Int)
    }

}
