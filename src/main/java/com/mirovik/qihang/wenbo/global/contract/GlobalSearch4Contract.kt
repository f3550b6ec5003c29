/*
 * Unlike the other presenters here, this one attaches with initialize and detaches with detach. It
 * takes the search text from a Bundle and again on resume.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 商品搜索结果（商品、一文一物、系列专题）
 */
interface GlobalSearch4Contract {

    interface View : BaseView<Presenter> {
        fun initFragment(key: String?)

        fun setSearchContent(txt: String?)
    }

    interface Presenter {
        fun initialize(view: View?)

        fun detach()

        fun initSearchContent(bundle: Bundle?)

        fun searchContentOnresume(content: String)
    }
}
