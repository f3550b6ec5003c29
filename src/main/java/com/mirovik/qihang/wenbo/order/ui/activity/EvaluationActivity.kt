/*
 * Shows one review row for each item of an order and sends row actions to the presenter, which
 * loads the order and reports back through the view callbacks. initPresenter runs before
 * initialize, which hands the bundle to the presenter and builds the adapter that
 * setEventAfterInit then wires to it. Photo picks come back through updatePhotos, keyed by row
 * position. Upload progress and errors show in tvProgress, and each submitted review removes its
 * row until none are left and the page closes.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.order.adapter.EvaluatingAdapter
import com.mirovik.qihang.wenbo.order.contract.EvaluatingContract
import com.mirovik.qihang.wenbo.order.presenter.EvaluatingPresenter
import com.mirovik.qihang.wenbo.pojo.bo.EvaluatingBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import kotlinx.android.synthetic.main.activity_evaluation.*

/**
 * 评价订单：订单中每件商品各自评分、填写内容、上传图片后提交
 */
class EvaluationActivity : BaseAppCompatActivity(), EvaluatingContract.View {

    private var presenter: EvaluatingContract.Presenter? = null
    private var adapter: EvaluatingAdapter? = null

    override fun getLayoutID(): Int = R.layout.activity_evaluation

    override fun initPresenter() {
        presenter = EvaluatingPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.setConfig(mBundle)
        adapter = EvaluatingAdapter(R.layout.recycler_item_evaluating, ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun setEventAfterInit() {
        // The presenter is the listener for every row's submit button, so the adapter must already
        // exist when this line runs.
        adapter?.setOnSubmitClickListener(presenter)
    }

    override fun queryDataWhenCreate() {
        presenter?.queryOrderDetails()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun showEvaluations(list: List<EvaluatingBo>?) {
        adapter?.setNewData(list)
    }

    /**
     * 选中的图片放到打开相册的那一行
     */
    override fun updatePhotos(photos: ArrayList<Tag>, position: Int, files: List<WBFile>?) {
        // A null item, or no adapter yet, ends the call with nothing changed.
        val item = adapter?.getItem(position) ?: return
        item.photoList = photos
        item.upLoadFileList = files
        adapter?.notifyItemChanged(position)
    }

    override fun onUploadProgress(index: Int, percent: Double) {
        tvProgress.visibility = View.VISIBLE
        // index is zero-based and percent is cut toward zero, so index 0 at 57.9 shows image 1 at
        // 57%.
        tvProgress.text = "正在上传第${index + 1}张图片 ${percent.toInt()}%"
    }

    override fun onUploadSuccess(medias: ArrayList<ArrayList<ServerMediaBo?>>?) {
        // The returned media list is not used here; only the progress line is hidden.
        tvProgress.visibility = View.GONE
    }

    override fun onUploadError(e: Throwable?) {
        tvProgress.visibility = View.GONE
        ToastUtils.showShort("图片上传失败，请重试")
    }

    /**
     * 评价过的商品移出列表，全部评价完关闭页面
     */
    override fun onCommentSubmitted(evaluatingBo: EvaluatingBo?) {
        ToastUtils.showShort("评价成功")
        // indexOf compares by equals, so a review not in the list gives -1 and nothing is removed.
        val position = adapter?.data?.indexOf(evaluatingBo) ?: -1
        if (position >= 0) {
            adapter?.remove(position)
        }
        // This is also true when there is no adapter, so the page closes in that case too.
        if (adapter?.data.isNullOrEmpty()) {
            close()
        }
    }
}
