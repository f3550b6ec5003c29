package com.mirovik.qihang.wenbo.mine.contract

import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 意见反馈页
 */
interface FeedbackContractView : BaseView<FeedbackContractPresenter> {
    fun onFeedbackSuccess(noData: EmptyNo)

    fun onFeedbackError(e: Throwable)

    fun onUploadProgress(errno: Int, percent: Double)

    fun onUploadSuccess(result: ArrayList<ArrayList<ServerMediaBo>>?)

    fun onUploadError(throwable: Throwable?)

    /**
     * The selected photos as tags; a tag without a name is the add slot.
     */
    fun showPhotoTags(tagList: ArrayList<Tag>)
}
