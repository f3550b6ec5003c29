/*
 * Pairs the view and presenter for reposting: the presenter takes the typed text and publishes it
 * with the screen's bundle, while the view fills in text, shows progress by index and percent,
 * lists the selected photos and toggles the publish button.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 转发到文博圈
 */
interface WBShareContract {

    interface View : BaseView<Presenter> {
        fun addText(txt: String?)

        fun setPublishButtonEnable(enable: Boolean)

        fun showProgress(index: Int, percent: Double)

        fun showPhotoSelected(photos: ArrayList<Tag>)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setContent(content: String?)

        fun publish(content: String, bundle: Bundle?)
    }
}
