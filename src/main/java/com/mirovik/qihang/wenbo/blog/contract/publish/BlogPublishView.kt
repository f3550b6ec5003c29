/*
 * View side of the video post publisher: the presenter toggles submit, inserts text, shows tags
 * and upload progress, asks to confirm exit and restores a draft Article.
 */
package com.mirovik.qihang.wenbo.blog.contract.publish

import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.po.Article

/**
 * 发布视频帖的页面
 */
interface BlogPublishView : BaseView<BlogPublishContractPresenter> {
    fun setSubmitEnabled(enabled: Boolean)

    fun insertText(text: String)

    fun showPhotoTags(tags: List<Tag>)

    fun showUploadProgress(index: Int, progress: Double)

    fun showExitConfirm()

    fun showArticle(article: Article?)
}
