/*
 * Shows a refreshable list of comments for one item, whose id and source type come from the
 * bundle. initialize must run before setEventAfterInit, because the adapter that receives the
 * agree callback is created there. queryDataWhenCreate asks the presenter for a refreshing load.
 * The presenter then replaces the rows through setCommentList or appends them through
 * addCommentList, and reports when refresh and load-more finish.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.CommentCompleteAdapter
import com.mirovik.qihang.wenbo.blog.contract.CommentListContract
import com.mirovik.qihang.wenbo.blog.presenter.CommentListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.activity_comment_list.*

class CommentCompleteActivity : BaseAppCompatActivity(), CommentListContract.View {

    override fun getLayoutID() = R.layout.activity_comment_list

    private var mPresenter: CommentListContract.Presenter? = null

    private var mAdapter: CommentCompleteAdapter? = null

    private var mId: Int = -1

    private var mSourceType = -1

    public override fun initPresenter() {
        mPresenter = CommentListPresenter(this,this)
        mPresenter?.let { presenter ->
            presenter.setView(this)
        }
    }

    public override fun initialize() {
        // If the bundle is null, mId becomes -1. Bundle.getInt returns 0 when only the key is
        // missing.
        mId = bundle?.getInt("id") ?: -1
        mSourceType = bundle?.getInt("source_type") ?: -1
        mPresenter?.setData(bundle)
        // The adapter starts empty and gets rows only through the presenter callbacks below.
        val mList: MutableList<Comment2Bo> = mutableListOf()
        mAdapter = CommentCompleteAdapter(R.layout.item_multi_blog_details3_comment, mList)
        /* 空数据的事件 */
        mAdapter?.let {
            it.setHeaderAndEmpty(true)
        }
        mAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
        mAdapter?.setSourceType(mSourceType)
        recycler.adapter = mAdapter
    }

    override fun addCommentList(commentList: List<Comment2Bo>?) {
        // A null result is ignored, so the rows already shown stay on screen.
        commentList ?: return
        mAdapter?.addData(commentList)
    }

    override fun setCommentList(commentList: List<Comment2Bo>?) {
        commentList ?: return
        mAdapter?.setNewData(commentList)
    }

    public override fun queryDataWhenCreate() {
        mPresenter?.queryCommentList(RequestMode.REFRESHING)
    }

    public override fun setEventAfterInit() {
        ivBack?.setOnClickListener {
            close()
        }
        refreshLayout?.setPullToRefreshListener(mPresenter)
        // The toggle is sent as 1 to agree and -1 to cancel, and the item id goes as text, so 42
        // becomes "42".
        mAdapter?.onAgreeClickListener = { commentId, isAgree ->
            mPresenter?.agreeComment(mId.toString(), commentId, if (isAgree) 1 else -1)
        }
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun viewWillAppear() {}

    override fun viewWillDisappear() {}

    override fun refreshFinish() {
        refreshLayout?.finish()
    }

    override fun canLoadMore(bool: Boolean) {
        // Enables pull-up loading only while the presenter reports there is more to load.
        refreshLayout?.setCanPullUp(bool)
    }

    override fun loadFinish() {
        refreshLayout?.finish()
    }
}
