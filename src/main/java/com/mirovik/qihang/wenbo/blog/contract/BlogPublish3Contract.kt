/*
 * Connects the long-post editor view with its presenter. The view receives upload progress as both
 * an Int and a Double, the loaded draft Article or an empty signal, and a back request. The
 * presenter receives the editor's Meta blocks and the feed category on publish, back and save.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta

/**
 * 发布长文：封面与图文块编辑，上传图片后发布，本地草稿
 */
interface BlogPublish3Contract {

    interface View : BaseView<Presenter> {
        fun onUploadProgress(progress: Int, progressf: Double)

        fun onBack()

        fun onArticleLoaded(article: Article?)

        fun onEmpty()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        /**
         * Publishing accepts any List of blocks, while onBackClick and saveEdit require an
         * ArrayList.
         */
        fun onPublishClick(metas: List<Meta>?, feedCategory: Int?)

        fun onBackClick(metas: ArrayList<Meta>?, feedCategory: Int?)

        fun saveEdit(metas: ArrayList<Meta>?, feedCategory: Int?)

        fun delArticle()

        fun queryArticleByType(type: Int)
    }
}
