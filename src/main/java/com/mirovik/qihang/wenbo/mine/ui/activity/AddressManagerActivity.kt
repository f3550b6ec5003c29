/*
 * Lists the user's delivery addresses and forwards taps, default checks, deletes and swipes to the
 * presenter. The presenter reads the extras in setConfig, and the list reaches the screen through
 * showAddressList. The list is read again on every appearance and after a delete or a new default.
 * Pull to refresh goes through loadAddressList in refreshing mode, and finishLoading ends the
 * indicator. The add button opens the address editor with an event name.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.adapter.AddressManagerAdapter
import com.mirovik.qihang.wenbo.mine.contract.AddressManagerContract
import com.mirovik.qihang.wenbo.mine.presenter.AddressManagerPresenter
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.activity_address_manager.*

/**
 * 收货地址管理。带 "event" 打开时，点选一条地址即发给该事件的订阅者并关闭页面
 */
class AddressManagerActivity : BaseAppCompatActivity(), AddressManagerContract.View {

    private var mPresenter: AddressManagerContract.Presenter? = null
    private var mAdapter: AddressManagerAdapter? = null

    override fun getLayoutID(): Int = R.layout.activity_address_manager

    override fun initPresenter() {
        mPresenter = AddressManagerPresenter(this, this)
        mPresenter?.attachView(this)
        // Runs after attachView, so the presenter already holds this view when it reads the
        // extras.
        mPresenter?.setConfig(intent?.extras)
    }

    override fun initialize() {
        // Starts empty and is filled only through showAddressList.
        mAdapter = AddressManagerAdapter(R.layout.recycler_item_address_manager, ArrayList())
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = mAdapter
        // The whole list comes in one page.
        refreshLayout?.setCanPullUp(false)
    }

    override fun setEventAfterInit() {
        mAdapter?.setOnElementItemClickListener(object : AddressManagerAdapter.OnElementItemClickListener {
            // Tapping a row hands it to both elementItemClick and defaultAddress2, while checking
            // the default box calls only elementItemClick.
            override fun onItemClick(item: AddressBo) {
                mPresenter?.elementItemClick(item)
                mPresenter?.defaultAddress2(item)
            }

            override fun onDefaultChecked(item: AddressBo) {
                mPresenter?.elementItemClick(item)
            }

            override fun onDeleteClick(item: AddressBo) {
                mPresenter?.deleteClick(item)
            }

            // The open or closed state of a row's swipe menu goes to the presenter.
            override fun onSlideChanged(opened: Boolean) {
                mPresenter?.menuOnScroll(opened)
            }
        })
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                mPresenter?.loadAddressList(RequestMode.REFRESHING)
            }

            // Nothing to do here, as pulling up is switched off.
            override fun onLoadMore() {
            }
        })
        llAdd?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The editor gets the event name to post after it saves.
                AppRouter.getInstance().openAddressActivity("event_address_new_address_manager")
            }
        })
    }

    override fun queryDataWhenCreate() {
    }

    /**
     * Read again on every return, so addresses added or edited meanwhile are shown.
     */
    override fun viewWillAppear() {
        mPresenter?.queryAddressList()
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun showAddressList(list: List<AddressBo>?) {
        // Replaces the adapter's rows with the list as given, null included.
        mAdapter?.update(list)
    }

    override fun finishLoading() {
        // Stops the pull-to-refresh indicator.
        refreshLayout?.complete()
    }

    override fun onDeleteAddressFinished() {
        // Read again so the deleted row drops out.
        mPresenter?.queryAddressList()
    }

    /**
     * The list is read again so the new default moves to the top.
     */
    override fun onDefaultAddressSet() {
        mPresenter?.queryAddressList()
    }
}
