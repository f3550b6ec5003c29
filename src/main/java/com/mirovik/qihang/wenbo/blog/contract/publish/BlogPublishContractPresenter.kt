/*
 * Presenter side of the video post publisher. It takes a BlogPublishView and hears text edits,
 * back and publish clicks, chosen video tags and preview requests. It also saves, deletes or loads
 * drafts.
 */
package com.mirovik.qihang.wenbo.blog.contract.publish

import com.lfflowlayout.lib.Tag

/**
 * 发布视频帖：文字加一个视频，先上传视频再发布，本地草稿
 */
interface BlogPublishContractPresenter {
    fun attachView(blogView: BlogPublishView?)

    fun detachView()

    fun contentTextChanged(txt: String?)

    fun onBackClick(txt: String, feedCategory: Int?)

    fun onPublishClick(txt: String, feedCategory: Int?)

    fun reportSelectedVideos(list: List<Tag>?)

    fun sendPhotoPreviewEvent(tags: List<Tag>?, index: Int)

    fun saveEdit(txt: String, feedCategory: Int?)

    fun delArticle()

    fun queryArticleByType(type: Int)
}
