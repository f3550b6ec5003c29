/*
 * Declares only a post-type picker view, bound to Any because no presenter goes with it.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 投稿类型选择：页面自己打开所选的发布页，没有 presenter
 */
interface TopicTypeContract {

    interface View : BaseView<Any>
}
