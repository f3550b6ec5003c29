/*
 * Defines the contract for rating and reviewing each product of an order. The presenter loads the
 * order, uploads the chosen photos and then submits the comment, reporting upload progress, the
 * uploaded media and the submitted result back to the View. Presenter also extends
 * EvaluatingAdapter.OnSubmitClickListener, so it can receive submit clicks from that adapter
 * directly.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.order.adapter.EvaluatingAdapter
import com.mirovik.qihang.wenbo.pojo.bo.EvaluatingBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile

/**
 * 评价订单：每件商品的评分、内容与图片
 */
interface EvaluatingContract {

    interface View : BaseView<Presenter> {
        fun showEvaluations(list: List<EvaluatingBo>?)

        fun updatePhotos(photos: ArrayList<Tag>, position: Int, files: List<WBFile>?)

        fun onUploadProgress(index: Int, percent: Double)

        fun onUploadSuccess(medias: ArrayList<ArrayList<ServerMediaBo?>>?)

        fun onUploadError(e: Throwable?)

        fun onCommentSubmitted(evaluatingBo: EvaluatingBo?)
    }

    interface Presenter : EvaluatingAdapter.OnSubmitClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?): String?

        fun queryOrderDetails()

        fun uploadAfterSubmit(list: ArrayList<WBFile>?, evaluatingBo: EvaluatingBo?)

        fun addComment(evaluatingBo: EvaluatingBo?)
    }
}
