/*
 * Collects feedback text, a contact and photos, and hands them to FeedbackPresenter, which takes
 * its settings from the extras. showPhotoTags rebuilds the photo row from a list of Tags: a Tag
 * with a name is a chosen photo path, and a Tag without one is the add slot. Commit passes the
 * trimmed text and contact to the presenter. The result comes back through onFeedbackSuccess or
 * onFeedbackError, and photo upload results come back through the upload callbacks.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.FeedbackContractPresenter
import com.mirovik.qihang.wenbo.mine.contract.FeedbackContractView
import com.mirovik.qihang.wenbo.mine.presenter.FeedbackPresenter
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_opinion_feedback.*

/**
 * 意见反馈：内容、联系方式与最多九张图片。"type" 为反馈类型，"hint" 为输入提示
 */
class OpinionFeedbackActivity : BaseAppCompatActivity(), FeedbackContractView {

    private var mPresenter: FeedbackContractPresenter? = null

    override fun getLayoutID(): Int = R.layout.activity_opinion_feedback

    override fun initPresenter() {
        mPresenter = FeedbackPresenter(this, this)
        mPresenter?.attachView(this)
        // setConfig runs right after attach and before initialize, so the presenter has the extras
        // before any commit.
        mPresenter?.setConfig(intent?.extras)
    }

    override fun initialize() {
        val hint = intent?.extras?.getString("hint")
        if (!hint.isNullOrEmpty()) {
            // A missing or empty hint keeps the layout's own hint.
            etContent?.hint = hint
        }
        // Only the add slot at first.
        showPhotoTags(arrayListOf(Tag()))
    }

    override fun setEventAfterInit() {
        btnCommit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both fields are trimmed, a missing view gives null, and the presenter decides
                // what is accepted.
                mPresenter?.onCommitClick(etContent?.text?.toString()?.trim(), etContact?.text?.toString()?.trim())
            }
        })
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun onFeedbackSuccess(noData: EmptyNo) {
        // The server can answer without an error and still refuse; in that case its message is
        // shown and the page stays open with the input kept.
        if (noData.returnCode >= 0) {
            ToastUtils.showShort("提交成功，感谢您的反馈")
            finish()
        } else {
            ToastUtils.showShort(noData.returnMessage)
        }
    }

    override fun onFeedbackError(e: Throwable) {
        ToastUtils.showShort("提交失败，请稍后再试")
    }

    override fun onUploadProgress(errno: Int, percent: Double) {
    }

    override fun onUploadSuccess(result: ArrayList<ArrayList<ServerMediaBo>>?) {
    }

    override fun onUploadError(throwable: Throwable?) {
        ToastUtils.showShort("图片上传失败")
    }

    /**
     * A photo opens the preview, where it can be deleted; the add slot opens the album with the
     * photos chosen so far.
     */
    override fun showPhotoTags(tagList: ArrayList<Tag>) {
        // Every call rebuilds the row from scratch, so the list passed in must hold all the photos
        // and the add slot.
        glPhotos?.removeAllViews()
        val paths = ArrayList<String>()
        // Paths are collected first so that each photo's click gets the full list and its own
        // position; tags [a, b, add] give paths [a, b], and tapping b opens the preview at 1.
        tagList.forEach { tag ->
            if (!tag.name.isNullOrEmpty()) {
                paths.add(tag.name)
            }
        }
        tagList.forEachIndexed { position, tag ->
            val item = LayoutInflater.from(this).inflate(R.layout.item_opinion_feedback_photo, glPhotos, false)
            val ivItem = item.findViewById<ImageView>(R.id.ivItem)
            if (!tag.name.isNullOrEmpty()) {
                GlideHelper.getRequestManager(this)
                        .load(tag.name)
                        .apply(ImageOptions.baseOptions())
                        .into(ivItem)
                ivItem.setOnClickListener {
                    // The same paths go in as both lists, along with the event name used for
                    // deletes from the preview.
                    AppRouter.getInstance().openPhotoPreview(position, paths, paths, "event_photo_preview_blog_publish_del")
                }
            } else {
                ivItem.setImageResource(R.drawable.exchange_addphoto)
                ivItem.setOnClickListener {
                    // The album allows at most nine photos and is passed the paths already picked.
                    AppRouter.getInstance().openPhotoAlbum("event_photo_opinion_feedback", 9, paths)
                }
            }
            glPhotos?.addView(item)
        }
    }
}
