/*
 * Pairs the view and presenter of the friend-boost screen: the presenter is attached, loads from
 * the screen's bundle, handles the vote tap and reports the outcome back through setStatus.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsActivityBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.no.VoteUserNo

/**
 * 为好友助力
 */
interface VoteUserContract {

    interface View : BaseView<Presenter> {
        /**
         * Carries the outcome together with the vote, the order and both images, each of which may
         * be null.
         */
        fun setStatus(isSuccess: Boolean, voteUserNo: VoteUserNo?, order: GoodsActivityBo?, image: ImageBo?, headImage: ImageBo?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun loadData(bundle: Bundle?)

        fun onVoteClick()
    }
}
