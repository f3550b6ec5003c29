/*
 * Declares the privacy page's view and presenter. The presenter loads and saves the two hide
 * flags, and the view is told of each load or save result or error.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.PrivacySetting
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MyPrivacySettingNo

/**
 * 隐私设置：是否隐藏我点赞的文章、藏品
 */
interface PrivacySettingContract {

    interface View2 : BaseView<Presenter> {
        fun onSaveSuccess(emptyNo: EmptyNo)

        fun onSaveError(throwable: Throwable)

        fun onPrivacyLoaded(myPrivacySettingNo: MyPrivacySettingNo)

        fun onPrivacyLoadError(throwable: Throwable)
    }

    interface Presenter {
        fun attachView(view: View2?)

        fun detachView()

        /**
         * setCollection and setPraise each take a PrivacySetting, which may be null.
         */
        fun setCollection(privacySetting: PrivacySetting?)

        fun setPraise(privacySetting: PrivacySetting?)

        /**
         * Both flags are Int? rather than Boolean.
         */
        fun saveMyPrivacyConfig(hideLikedArticle: Int?, hideLikedRelic: Int?)

        fun myPrivacyConfig()
    }
}
