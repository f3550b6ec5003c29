/*
 * Shows the message list of one customization request. The presenter is attached, given the launch
 * bundle and asked for data, and its result replaces the adapter's rows. Tapping any message opens
 * the request through the presenter.
 */
package com.mirovik.qihang.wenbo.customization.manual.ui.activity

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.manual.adapter.QuestionListAdapter
import com.mirovik.qihang.wenbo.customization.manual.contract.QuestionCustomContract
import com.mirovik.qihang.wenbo.customization.manual.presenter.QuestionCustomPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationMessageBo
import kotlinx.android.synthetic.main.activity_question_custom.*

/**
 * 定制问答
 */
class QuestionCustomActivity : BaseAppCompatActivity(), QuestionCustomContract.View {

    private var mPresenter: QuestionCustomContract.Presenter? = null
    private var mAdapter: QuestionListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.activity_question_custom

    override fun initPresenter() {
        mPresenter = QuestionCustomPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // The presenter's queryData reads the request parsed here, so this call must run before
        // the query.
        mPresenter?.setExtraData(getBundle())
        // Starts empty; setData replaces its rows through setNewData.
        mAdapter = QuestionListAdapter(ArrayList())
        recycler?.adapter = mAdapter
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {
        mAdapter?.setOnItemClickListener(object : QuestionListAdapter.OnItemClickListener {
            // The holder, bean and position are unused, so every row opens the same request.
            override fun onItemClick(holder: BaseViewHolder?, bean: UserCustomizationMessageBo?, position: Int) {
                mPresenter?.onItemClick()
            }
        })
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    // Clears the presenter's view and its EventBus binding, so late responses are not delivered to
    // this screen.
    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun setData(data: List<NodeBo<String, Any>>?) {
        mAdapter?.setNewData(data)
    }
}
