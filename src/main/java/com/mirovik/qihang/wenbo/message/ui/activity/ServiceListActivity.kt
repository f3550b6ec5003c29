/*
 * Shows the conversation list in a RecyclerView and keeps it filled from the presenter.
 * initPresenter creates the presenter. initialize hands that presenter to a ChatSessionListener
 * and registers it, then sets up the list. queryDataWhenCreate asks for conversations, and the
 * presenter answers through showData. detachView undoes the registration and detaches the
 * presenter.
 */
package com.mirovik.qihang.wenbo.message.ui.activity

import android.graphics.Typeface
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.message.adapter.MessageAdapter
import com.mirovik.qihang.wenbo.message.contract.ServiceListContract
import com.mirovik.qihang.wenbo.chat.message.ChatSessionListener
import com.mirovik.qihang.wenbo.message.presenter.ServiceListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.divider.DrawableDividerDecoration

class ServiceListActivity : BaseAppCompatActivity(), ServiceListContract.View {
    private var presenter: ServiceListContract.Presenter? = null
    private var adapter: MessageAdapter<NodeBo<String, Any>>? = null
    private var webSocketListener: ChatSessionListener? = null

    override fun getLayoutID(): Int = R.layout.activity_service_list

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun setEventAfterInit() {
    }

    override fun initPresenter() {
        presenter = ServiceListPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The listener keeps whatever presenter holds at this moment, so it receives null unless
        // initPresenter has already run; registration here is paired with unregister in
        // detachView.
        webSocketListener = ChatSessionListener(presenter)
        webSocketListener?.register()

        (findViewById<GNavigationBar>(R.id.titleBar)?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The adapter starts with an empty list, and rows appear only when showData supplies them.
        adapter = MessageAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycler)?.addItemDecoration(
                DrawableDividerDecoration(
                        this,
                        R.drawable.divider_a3a3a3_min,
                        19,
                        0,
                        true,
                        false
                ))
        findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
    }

    override fun queryDataWhenCreate() {
        presenter?.queryConversation()
    }

    override fun showData(data: ArrayList<NodeBo<String, Any>>) {
        // setNewData replaces the whole list rather than appending, so each result shows the full
        // current set of conversations.
        adapter?.setNewData(data)
    }

    override fun detachView() {
        // The listener is unregistered before the presenter detaches, so it stops forwarding
        // events first.
        webSocketListener?.unregister()
        presenter?.detachView()
    }
}
