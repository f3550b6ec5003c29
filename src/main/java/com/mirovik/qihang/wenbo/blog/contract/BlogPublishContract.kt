/*
 * Contract between the short-post publish page and its presenter. The View reports text changes,
 * back and publish clicks, and album or preview requests with the current photo tags. The
 * presenter tells the View when publishing is allowed and what text and photo tags to show,
 * reports upload progress, asks about saving a draft and restores a stored Article.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.po.Article

/**
 * 发布短文：文字加至多 9 张图片，可选话题，本地草稿
 */
interface BlogPublishContract {

    interface View : BaseView<Presenter> {
        fun setPublishEnabled(enabled: Boolean)

        fun insertText(text: String)

        fun showPhotos(tags: List<Tag>)

        fun onUploadProgress(index: Int, progress: Double)

        fun showSaveDraftDialog()

        fun showArticle(article: Article?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun contentTextChanged(txt: String?)

        fun onBackClick(txt: String, feedCategory: Int?)

        fun onPublishClick(txt: String, feedCategory: Int?)

        fun skipPhotoAlbum(list: List<Tag>?)

        fun skipPhotoPreview(list: List<Tag>?, i: Int)

        fun saveEdit(txt: String, feedCategory: Int?)

        fun delArticle()

        fun queryArticleByType(type: Int)
    }
}
