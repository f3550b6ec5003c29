/*
 * Pairs a comment-input dialog's view and presenter. setConfig takes the item's arguments.
 * loadCache hands a stored draft to the view through setCache. saveInput stores the typed text,
 * and cleanInputCache clears it. comment sends the text, and dismissDialog closes the view.
 */
package com.mirovik.qihang.wenbo.global.ui.contract

import android.os.Bundle
import android.text.Editable
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 评论输入弹框，未发送的草稿按用户与评论对象缓存
 */
interface Comment3DialogContract {

    interface View : BaseView<Presenter> {
        fun setCache(content: String)

        fun dismissDialog()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(itemArgs: Bundle?)

        fun loadCache()

        fun saveInput(text: Editable?)

        fun cleanInputCache()

        fun comment(s: String)
    }
}
