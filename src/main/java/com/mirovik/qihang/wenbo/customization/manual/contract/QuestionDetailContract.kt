/*
 * setExtraData provides the request id that queryData loads. The view then gets the request and
 * whether update may be pressed, and previewPhoto passes event on to the preview screen unchanged.
 */
package com.mirovik.qihang.wenbo.customization.manual.contract

import android.os.Bundle
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo

/**
 * 定制问答详情：提交的定制需求，可进入修改
 */
interface QuestionDetailContract {

    interface View : BaseView<Presenter> {
        fun setData(data: UserCustomizationBo?)

        fun setUpdateButtonEnabled(show: Boolean?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setExtraData(bundle: Bundle?)

        fun queryData()

        fun previewPhoto(datas: List<Tag>?, position: Int, event: String)

        fun update()
    }
}
