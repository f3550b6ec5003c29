/*
 * Presenter side of the feedback screen, paired with FeedbackContractView. onCommitClick takes the
 * text and the contact, submitFeedback also takes a nullable type, and uploadPhotos takes a list
 * of WBFile photos.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.pojo.po.WBFile

/**
 * 意见反馈：文字、联系方式与图片
 */
interface FeedbackContractPresenter {
    fun attachView(view: FeedbackContractView?)

    fun detachView()

    fun setConfig(bundle: Bundle?)

    fun onCommitClick(content: String?, linkWay: String?)

    fun submitFeedback(feedbackType: Int?, content: String?, linkWay: String?)

    fun uploadPhotos(files: ArrayList<WBFile>?)
}
