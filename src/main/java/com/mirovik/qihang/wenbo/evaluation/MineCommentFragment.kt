/*
 * Shows the list of comments the user has received, loading it only when the fragment first
 * becomes visible and again on pull-to-refresh or pull-up. Requests go to the presenter with a
 * RequestMode: REFRESHING for a fresh page, LOADING for the next one. The presenter answers
 * through the View callbacks, which replace or extend the adapter's rows, toggle pull-up and stop
 * the refresh indicators. Presenter calls are null-safe, so gestures or visibility before
 * initPresenter do nothing.
 */
package com.mirovik.qihang.wenbo.evaluation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.message.adapter.MineCommentAdapter
import com.mirovik.qihang.wenbo.message.contract.MineCommentContract
import com.mirovik.qihang.wenbo.message.presenter.MineCommentPresenter
import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.WBMessage
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import kotlinx.android.synthetic.main.fragment_mine_comment.*

/**
 * 收到的评论
 *
 */

class MineCommentFragment : LazyFragment(), MineCommentContract.View {
    //tab
    private var tab: String? = null

    //适配器
    private var adapter: MineCommentAdapter? = null

    //分割线
    private var dividerPaddingLeft: Int = 0

    //Presenter
    private var presenter: MineCommentContract.Presenter? = null

    /*********************** View */

    override fun loadFinish() {
        refreshLayout.finishRefreshAndLoad()
    }

    override fun setNewMessageList(list: List<FullMessageBo>?) {
        //清空数据
        adapter?.data?.clear()
        // The old rows are cleared and reset even when the new list is null, so a null result
        // leaves the list empty rather than showing stale rows.
        adapter?.setNewData(null)
        list?.let {
            adapter?.setNewData(it)
        }
    }

    override fun canLoadMore(bool: Boolean?) {
        // A null flag counts as false and turns pull-up loading off.
        refreshLayout.setCanPullUp(bool ?: false)
    }

    // The payload is ignored; every row is rebound.
    override fun onUserNewMessageRead(emptyNo: EmptyNo?) {
        //全部刷新
        adapter?.notifyDataSetChanged()
    }

    // Appends a LOADING page after the existing rows; a null list adds nothing.
    override fun addNewMessageList(list: List<FullMessageBo>?) {
        list?.let {
            adapter?.addData(it)
        }
    }

    // Errors are swallowed here; the indicators stop only if the presenter also calls loadFinish
    // or refreshFinish.
    override fun onGetFullMessageError(throwable: Throwable) {
    }

    override fun onGetNewMessageListError(throwable: Throwable) {
    }

    override fun onGetNewMessageList(t: List<WBMessage>?) {}

    override fun onGetFullMessage(t: FullMessageBo?) {}

    /************************* inner function */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the value stored by newInstance under the same "tab" key; it stays null if the
        // fragment is built another way.
        tab = arguments?.getString("tab")
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_comment
    }

    override fun initPresenter() {
        // The presenter receives this fragment both in its constructor and through attachView, and
        // detachView releases it.
        presenter = MineCommentPresenter(appContext, this).apply {
            attachView(this@MineCommentFragment)
        }
    }

    override fun initialize() {
        adapter = MineCommentAdapter(R.layout.recycler_multi_item_mine_comment)

        recycler.layoutManager = LinearLayoutManager(appContext)
        // dividerPaddingLeft is still 0 here, so the divider has no left inset.
        recycler.addItemDecoration(LinearDividerDecoration(appContext, R.drawable.divider_f4f4f4_height4_min, dividerPaddingLeft, LinearLayoutManager.VERTICAL))
        recycler.adapter = adapter
        adapter?.bindToRecyclerView(recycler)

        // Pull-up starts enabled until canLoadMore reports otherwise.
        refreshLayout.setCanPullUp(true)
        adapter?.setEmptyView(R.layout.layout_no_data_message, recycler)
    }

    override fun setEventAfterInit() {
        adapter?.setOnElementItemClickListener(object : MineCommentAdapter.OnElementItemClickListener {
            override fun onElementItemClick(view: View?, bo: FullMessageBo?, position: Int) {
                presenter?.elementItemClick(view,bo,position)
            }
        })
        // Pull-down asks for a fresh page and pull-up for the next page; both end in
        // setNewMessageList or addNewMessageList.
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onLoadMore() {
                presenter?.queryNewMessageList(RequestMode.LOADING)
            }

            override fun onRefresh() {
                presenter?.queryNewMessageList(RequestMode.REFRESHING)
            }
        })
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun onFirstUserVisible() {
        // Only the first visibility loads data; later visibility changes do nothing.
        presenter?.queryNewMessageList(RequestMode.REFRESHING)
    }

    override fun onUserVisible() {}

    override fun onUserInvisible() {}

    override fun refreshFinish() {
        refreshLayout.finishRefreshAndLoad()
    }

    companion object {
        fun newInstance(tab: String): MineCommentFragment {
            return MineCommentFragment().apply {
                arguments = Bundle().apply {
                    putString("tab", tab)
                }
            }
        }
    }
}
