/*
 * Shows an inheritor's page. Cover and summary are two fixed header views, with the list rows the
 * presenter supplies below them. The header child views are kept in fields during initialize so
 * that showArtist can fill them later. The list is replaced by setData and extended by addData.
 * The presenter is itself the pull-to-refresh listener. queryData is called without a request
 * mode, unlike the sibling pages.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.contract.PersonalBlogContract
import com.mirovik.qihang.wenbo.blog.presenter.PersonalBlogPresenter
import com.mirovik.qihang.wenbo.goods.adapter.PersonalBlogAdapter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_personal_blog.*

/**
 * 非遗传承人主页："id" 为传承人 id；封面与简介在头部，其下为相关商品与动态
 */
class PersonalBlogActivity : BaseAppCompatActivity(), PersonalBlogContract.View {

    private var presenter: PersonalBlogContract.Presenter? = null
    private var adapter: PersonalBlogAdapter<NodeBo<String, Any>>? = null
    private var ivCover: ImageView? = null
    private var tvSummary: TextView? = null

    override fun getLayoutID(): Int = R.layout.activity_personal_blog

    override fun initPresenter() {
        presenter = PersonalBlogPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = PersonalBlogAdapter(ArrayList())
        // Inflated against the recycler's parent for layout params but not attached, because the
        // adapter adds it as a header.
        val coverHeader = layoutInflater.inflate(R.layout.recycler_item_personal_blog_image_header, recycler.parent as ViewGroup, false)
        ivCover = coverHeader.findViewById(R.id.ivItem)
        val summaryHeader = layoutInflater.inflate(R.layout.recycler_item_personal_blog_summary_header, recycler.parent as ViewGroup, false)
        tvSummary = summaryHeader.findViewById(R.id.tvContent)
        // Headers appear in the order they are added, so the cover sits above the summary.
        adapter?.addHeaderView(coverHeader)
        adapter?.addHeaderView(summaryHeader)
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = adapter
        presenter?.setConfig(getBundle())
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun setEventAfterInit() {
        ivBack?.setOnClickListener { close() }
        ivShare?.setOnClickListener { presenter?.share() }
        refreshLayout?.setPullToRefreshListener(presenter)
    }

    override fun showArtist(artist: CmsArtistBo?) {
        ivCover?.let {
            // coverUrl holds JSON for an image. Its "m" entry is loaded, and "" is used when the
            // artist, the cover or that entry is missing.
            GlideHelper.getRequestManager(this)
                    .loadString(MediaDbo.getInstance().json2Image(artist?.coverUrl ?: "")?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(it)
        }
        tvSummary?.text = artist?.summary ?: ""
        // The summary header is hidden when the summary is null or empty, so no blank block
        // remains under the cover.
        tvSummary?.visibility = if (artist?.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setData(list: List<NodeBo<String, Any>>?) {
        adapter?.setNewData(list)
    }

    override fun addData(list: List<NodeBo<String, Any>>?) {
        // A null page adds nothing. Rows are appended after the current ones.
        list?.let { adapter?.addData(it) }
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
