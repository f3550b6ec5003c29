/*
 * Pairs the chapter screen's view with its presenter. The presenter takes arguments through
 * setConfig, loads a chapter by id and refreshes its comments. It pushes results to the view as
 * header fields, node lists and the ids of the neighbouring chapters.
 */
package com.mirovik.qihang.wenbo.course.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 课程章节详情：章节内容、前后章节与前几条评论
 */
interface ChapterDetailContract {

    interface View : BaseView<Presenter> {
        fun setChapterInfo(courseId: Int, coverUrl: String, title: String, description: String)

        fun setChapterNodes(data: ArrayList<NodeBo<String, Any>>?)

        fun setPrevNext(previewId: String?, nextId: String?)

        fun addNodes(data: List<NodeBo<String, Any>>?)

        fun clearComments()

        fun onCommentsRefreshed()
    }

    interface Presenter {
        fun attachView(chapterView: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryChapterDetail(id: String)

        fun refreshComments(id: String)

        fun likeComment(chapterId: String?, id: String?, type: Int)
    }
}
