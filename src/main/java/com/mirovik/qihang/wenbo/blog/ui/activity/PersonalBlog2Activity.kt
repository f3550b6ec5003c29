/*
 * Builds an artist page from three sections that the presenter delivers separately: header rows,
 * works and news. Each section is stored in its own field. setHeaderList and setData only store
 * their section. The list is redrawn, as header + works + news, when setArticleList or
 * onQueryComplete calls showList. Later pages from addArticleList are appended straight to the
 * adapter and not kept in articleList. A following showList therefore redraws only the three
 * stored lists.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.contract.PersonalBlog2Contract
import com.mirovik.qihang.wenbo.blog.presenter.PersonalBlog2Presenter
import com.mirovik.qihang.wenbo.goods.adapter.PersonalBlog2Adapter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.activity_personal_blog.*

/**
 * 当代艺术家主页："id" 为艺术家 id；艺术家信息、作品，其后分页的资讯
 */
class PersonalBlog2Activity : BaseAppCompatActivity(), PersonalBlog2Contract.View {

    private var presenter: PersonalBlog2Contract.Presenter? = null
    private var adapter: PersonalBlog2Adapter<NodeBo<String, Any>>? = null
    // The three section lists start empty, so showList can concatenate them before any data
    // arrives.
    private var headerList: List<NodeBo<String, Any>> = ArrayList()
    private var workList: List<NodeBo<String, Any>> = ArrayList()
    private var articleList: List<NodeBo<String, Any>> = ArrayList()

    override fun getLayoutID(): Int = R.layout.activity_personal_blog

    override fun initPresenter() {
        presenter = PersonalBlog2Presenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = PersonalBlog2Adapter(ArrayList())
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = adapter
        presenter?.setConfig(getBundle())
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData(RequestMode.REFRESHING)
    }

    override fun setEventAfterInit() {
        ivBack?.setOnClickListener { close() }
        ivShare?.setOnClickListener { presenter?.share() }
        refreshLayout?.setPullToRefreshListener(presenter)
    }

    override fun setHeaderList(list: List<NodeBo<String, Any>>?) {
        // A null list stores an empty section, so the concatenation in showList never sees null.
        headerList = list ?: ArrayList()
    }

    override fun setData(list: List<NodeBo<String, Any>>?) {
        workList = list ?: ArrayList()
    }

    override fun setArticleList(list: List<NodeBo<String, Any>>?) {
        articleList = list ?: ArrayList()
        // Receiving the news list is what triggers a redraw. Headers and works set earlier appear
        // at this point.
        showList()
    }

    override fun addArticleList(list: List<NodeBo<String, Any>>?) {
        // Appended after the rows already shown. articleList is not changed.
        list?.let { adapter?.addData(it) }
    }

    /**
     * The artist comes first, then the works, then the news.
     */
    private fun showList() {
        // For example, 1 header row, 2 works and 3 news rows give 6 adapter rows in that order.
        adapter?.setNewData(headerList + workList + articleList)
    }

    override fun onQuerySuccess() {
        hideLoading()
    }

    override fun onQueryComplete() {
        // Redraws from whatever sections have been stored so far, even if setArticleList never
        // arrived.
        showList()
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    override fun finishLoadMore() {
        // Load-more is ended with the same finishRefresh call as a refresh.
        refreshLayout?.finishRefresh()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
