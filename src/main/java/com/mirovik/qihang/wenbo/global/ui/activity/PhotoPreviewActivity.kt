/*
 * Shows a pager of image paths taken from the bundle, starting at the requested page, with a
 * current/total counter. The bundle's event string picks the mode. With no event, a long press
 * downloads the image through MediaSaver and adds it to the gallery. EVENT_NOT_SAVE only shows the
 * images. Any other event shows a delete button that posts the current path on that event and
 * removes the page. A tap on any photo closes the preview.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.adapter.PhotoPagerAdapter
import com.mirovik.qihang.wenbo.media.transfer.DownloadListener
import com.mirovik.qihang.wenbo.media.transfer.MediaSaver
import com.mirovik.qihang.wenbo.util.GalleryUtils
import com.mirovik.qihang.wenbo.widget.photoview.PhotoViewListeners
import kotlinx.android.synthetic.main.activity_photo_preview.*
import java.io.File

/**
 * 图片预览：左右翻看，点按关闭。
 * 不带事件时长按可保存图片；带删除事件时可删除当前图片，删除的地址以该事件发出。
 */
class PhotoPreviewActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * Previews opened with this event only show the images.
         */
        const val EVENT_NOT_SAVE = "event_photo_preview_not_save"
    }

    /**
     * The paths given to the pager; the list stays empty when the bundle carries none.
     */
    private var previewImages: ArrayList<String> = ArrayList()
    /**
     * The mode switch read from the bundle, also used as the EventBus key for deletions.
     */
    private var event: String? = null
    private var adapter: PhotoPagerAdapter? = null
    /**
     * The save in progress, if any; a new long press or detachView cancels it.
     */
    private var mediaSaver: MediaSaver? = null

    override fun getLayoutID(): Int = R.layout.activity_photo_preview

    override fun initPresenter() {
    }

    override fun initialize() {
        previewImages = getBundle()?.getStringArrayList("extra_preview_images") ?: ArrayList()
        event = getBundle()?.getString("event_photo_preview")
        // Long-press saving is offered only when no event is given, so both EVENT_NOT_SAVE and
        // deletion previews get no long-press listener.
        val longClickListener = if (event.isNullOrEmpty()) SaveLongClickListener() else null
        adapter = PhotoPagerAdapter(CloseTapListener(), previewImages, longClickListener)
        viewPager?.adapter = adapter
        tvDelete?.visibility = if (event.isNullOrEmpty() || event == EVENT_NOT_SAVE) View.GONE else View.VISIBLE
        // A position outside the list (-1 for an empty list) starts on the first page.
        val position = getBundle()?.getInt("extra_current_position") ?: 0
        // Example: position 5 with 3 images lies outside 0..2, so page 0 opens. Passing false
        // skips the scroll animation.
        viewPager?.setCurrentItem(if (position in previewImages.indices) position else 0, false)
        // The page listener is added only in setEventAfterInit, so the first counter text is set
        // here directly.
        showIndex()
    }

    override fun queryDataWhenCreate() {
    }

    override fun setEventAfterInit() {
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndex()
            }
        })
        tvDelete?.setOnClickListener {
            // A missing pager or a null item ends the click without posting anything.
            val position = viewPager?.currentItem ?: return@setOnClickListener
            val path = adapter?.getItem(position) ?: return@setOnClickListener
            // The path is posted before the page is removed, so subscribers receive it even when
            // the preview then closes.
            EventBus.post(event, path)
            adapter?.removeItem(position)
            // The last image gone leaves nothing to preview.
            if (previewImages.isEmpty()) {
                close()
            } else {
                showIndex()
            }
        }
    }

    private fun showIndex() {
        // The index is 1-based: the third of five images reads 3/5. An empty list clears the text.
        tvIndex?.text = if (previewImages.isEmpty()) "" else "${(viewPager?.currentItem ?: 0) + 1}/${previewImages.size}"
    }

    private inner class CloseTapListener : PhotoViewListeners.OnViewTapListener {
        override fun onViewTap(view: View?, x: Float, y: Float) {
            close()
        }
    }

    private inner class SaveLongClickListener : PhotoPagerAdapter.OnItemLongClickListener {
        override fun onItemLongClick(i: Int) {
            // Any save still running is cancelled first, so only the latest long press downloads.
            mediaSaver?.cancel()
            mediaSaver = MediaSaver.Builder()
                .setUrl(adapter?.getItem(i))
                .setListener(object : DownloadListener {
                    override fun onPrepare() {}

                    override fun onSuccess(file: File) {
                        // The downloaded file is passed to the gallery before the toast shows its
                        // absolute path.
                        GalleryUtils.insertImageToGallery(this@PhotoPreviewActivity, file)
                        ToastUtils.showShort("保存成功保存路径 " + file.absolutePath)
                    }

                    override fun onError(throwable: Throwable) {
                        ToastUtils.showShort("保存失败")
                    }
                })
                .build()
            mediaSaver?.start()
        }
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        // Stops any save still running when the screen detaches.
        mediaSaver?.cancel()
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.FADE
    }
}
