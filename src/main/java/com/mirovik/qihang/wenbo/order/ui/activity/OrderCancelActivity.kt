/*
 * Lists cancel reasons and sends the chosen reason, the typed note and the final submit to the
 * presenter, which reads the bundle and supplies the reasons through showReasonList. The presenter
 * holds the chosen reason, not the list, so the only sign of the choice on screen is the tvReason
 * label.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.order.adapter.OrderCancelReasonAdapter
import com.mirovik.qihang.wenbo.order.contract.OrderCancelContract
import com.mirovik.qihang.wenbo.order.presenter.OrderCancelPresenter
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import kotlinx.android.synthetic.main.activity_order_cancel.*

/**
 * 取消订单：选择原因并填写说明
 */
class OrderCancelActivity : BaseAppCompatActivity(), OrderCancelContract.View {

    private var presenter: OrderCancelContract.Presenter? = null
    private var adapter: OrderCancelReasonAdapter? = null

    override fun getLayoutID(): Int = R.layout.activity_order_cancel

    override fun initPresenter() {
        presenter = OrderCancelPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.setConfig(mBundle)
        adapter = OrderCancelReasonAdapter(R.layout.recycler_item_order_cancel_reason, ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun setEventAfterInit() {
        adapter?.setOnItemClickListener { _, _, position ->
            val reason = adapter?.getItem(position)
            presenter?.setDictionaryBo(reason)
            tvReason.text = "取消原因：${reason?.dictName ?: ""}"
        }
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Called after each edit, so the presenter keeps the latest full note.
                presenter?.setContent(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The submit uses whatever reason and note the presenter holds at the moment of the tap.
        tvSubmit.setOnClickListener { presenter?.orderCancel() }
    }

    override fun queryDataWhenCreate() {
        presenter?.getReasonList()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun showReasonList(list: List<DictionaryBo>) {
        adapter?.setNewData(list)
    }
}
