/*
 * Shows the current user's notifications in a pull-to-refresh list that a presenter fills. The
 * presenter is created and attached in initPresenter. The first load and each pull-down refresh
 * call queryNewMessageList. Results come back through onGetNewMessageList, which filters them into
 * the adapter, and refreshFinish stops the refresh indicator. Item clicks are passed back to the
 * presenter with the message and its position.
 */
package com.mirovik.qihang.wenbo.evaluation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.message.adapter.MineNotifyAdapter
import com.mirovik.qihang.wenbo.message.contract.MineNotifyContract
import com.mirovik.qihang.wenbo.message.presenter.MineNotifyPresenter
import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo
import com.mirovik.qihang.wenbo.pojo.po.WBMessage
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class MineNotifyFragment : LazyFragment(), MineNotifyContract.View {

    companion object {
        /**
         * The tab value is stored in the arguments Bundle so it survives fragment recreation, and
         * onCreate reads it back under the same key.
         */
        fun newInstance(tab: String): MineNotifyFragment {
            val fragment = MineNotifyFragment()
            val args = Bundle()
            args.putString("tab", tab)
            fragment.arguments = args
            return fragment
        }
    }

    private var presenter: MineNotifyContract.Presenter? = null
    private var dividerPaddingLeft = 0
    private var tab: String? = null

    /**
     * Null until initialize runs, so getAdapter returns null and every adapter?. call does nothing
     * before then.
     */
    private var adapter: MineNotifyAdapter? = null

    override fun getAdapter(): MineNotifyAdapter? {
        return adapter
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_notify
    }

    override fun initPresenter() {
        // The presenter receives this view both through its constructor and through attachView,
        // and detachView later releases it.
        presenter = MineNotifyPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = MineNotifyAdapter(R.layout.recycler_multi_item_mine_notify)

        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(appContext)
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(LinearDividerDecoration(appContext, R.drawable.divider_f4f4f4_height4_min, dividerPaddingLeft, 1))
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // Pulling up is disabled, which matches the empty onLoadMore, so only a pull-down refresh
        // reloads the list.
        requireView().findViewById<WBRefreshLayout>(R.id.refreshLayout).setCanPullUp(false)

        // This layout is shown whenever the adapter holds no items, including when the filter
        // below rejects every message.
        adapter?.setEmptyView(R.layout.layout_no_data_message, requireView().findViewById<RecyclerView>(R.id.recycler))
    }

    override fun queryDataWhenCreate() {
        presenter?.queryNewMessageList()
    }

    override fun setEventAfterInit() {
        requireView().findViewById<WBRefreshLayout>(R.id.refreshLayout).setPullToRefreshListener(object : PullToRefreshListener {
            override fun onLoadMore() {
            }

            override fun onRefresh() {
                // A refresh reruns the same query as the first load, so the list is rebuilt from
                // scratch rather than extended.
                presenter?.queryNewMessageList()
            }
        })
        adapter?.setOnElementItemClickListener(object : MineNotifyAdapter.OnElementItemClickListener {
            override fun onElementItemClick(view: View?, message: WBMessage?, position: Int) {
                presenter?.elementItemClick(view, message, position)
            }
        })
    }

    override fun refreshFinish() {
        requireView().findViewById<WBRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    override fun onGetFullMessage(fullMessageBo: FullMessageBo?) {
    }

    override fun onGetFullMessageError(throwable: Throwable) {
    }

    override fun onGetNewMessageList(liteMessageBo: List<WBMessage>?) {
        // With no logged-in user the id falls back to 0, so only messages targeting user id 0
        // would pass the filter.
        val userID = UserManager.getInstance()?.getUser()?.getUserId() ?: 0;
        // A null result returns early and leaves the adapter's current items in place; an empty
        // result clears the list.
        if (liteMessageBo != null) {
            // keep only notifications addressed to the current user
            var newList = ArrayList<WBMessage>();
            for (value in liteMessageBo)  {
                // Both conditions must hold. For example, with user 7 logged in, a type 1 message
                // to user 7 is kept, while a type 2 message to user 7 or a type 1 message to user
                // 8 is dropped.
                if (value.getMessageType() == 1 && value.getTargetUserId() == userID) {
                    newList.add(value);
                }
            }
            // setNewData replaces the adapter's items instead of appending to them.
            adapter?.setNewData(newList)
        }
    }

    override fun onGetNewMessageListError(throwable: Throwable) {
    }

    override fun addNewMessageList(documents: List<WBMessage>?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tab is null when the fragment was created without newInstance.
        tab = arguments?.getString("tab")
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
