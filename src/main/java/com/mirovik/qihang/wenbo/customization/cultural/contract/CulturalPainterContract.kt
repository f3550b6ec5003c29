/*
 * Pairs the designer page view with a presenter that loads a designer's materials by id, as a
 * refresh or as a further page, and changes the follow state.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

/**
 * 设计师主页：设计师信息、关注与其素材列表
 */
interface CulturalPainterContract {

    interface View : BaseView<Presenter> {
        /**
         * userMaterialCount is a plain Int, unlike the nullable element and user info.
         */
        fun setData(element: CulturalElementBo?, userInfoBo: UserInfoBo?, userMaterialCount: Int)

        fun setListData(data: List<CulturalElementBo>?)

        fun addListData(data: List<CulturalElementBo>?)

        fun canLoadMore(canLoadMore: Boolean)

        fun loadFinish()

        fun setFollow()

        fun setUnFollow()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun loadElements(id: String, isRefresh: Boolean)

        /**
         * isChecked carries the requested follow state.
         */
        fun onFollowChanged(isChecked: Boolean)
    }
}
