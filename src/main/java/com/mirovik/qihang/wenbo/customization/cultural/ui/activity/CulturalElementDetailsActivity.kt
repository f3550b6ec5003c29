/*
 * Shows one cultural element's details as a node list, with a price area, a use-or-buy button and
 * a share action. initialize binds an empty adapter and asks the presenter to query by the
 * bundle's "id". The presenter answers through showNodeList and showDetail. showDetail keeps
 * detail and relic, which shareCulturalElement reads later. The presenter is used only through
 * safe calls, so if initPresenter has not run before initialize, the query is silently skipped.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import android.graphics.Paint
import android.view.View
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.cultural.adapter.CulturalElementDetailsAdapter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalElementDetailsContract
import com.mirovik.qihang.wenbo.cultural.presenter.CulturalElementDetailPresenter
import com.mirovik.qihang.wenbo.customization.cultural.ui.fragment.CulturalSubscribeFragment
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.util.share.ShareHelper
import kotlinx.android.synthetic.main.activity_cultural_element_details.*

class CulturalElementDetailsActivity : BaseAppCompatActivity(), CulturalElementDetailsContract.View {
    override fun getLayoutID(): Int {
        return R.layout.activity_cultural_element_details
    }

    /**
     * P
     */
    private var presenter: CulturalElementDetailsContract.Presenter? = null
    /**
     * Adapter
     */
    private var adapter: CulturalElementDetailsAdapter<NodeBo<String, Any>>? = null
    /**
     * 详情
     */
    private var detail: CulturalElementBo? = null
    /**
     * 文物
     */
    private var relic: CollectionDetailBo? = null

    override fun initPresenter() {
        presenter = CulturalElementDetailPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        val list: MutableList<NodeBo<String, Any>> = ArrayList()
        adapter = CulturalElementDetailsAdapter<NodeBo<String, Any>>(list)
        // Starts empty; query results replace the list through showNodeList.
        recycler?.adapter = adapter
        // Without an "id" in mBundle no query is made, and the list stays empty.
        var id: String? = mBundle?.getString("id")
        if (null != id) {
            presenter?.queryData(id)
        }
    }

    override fun setEventAfterInit() {
        titleBar?.ivBack?.setOnClickListener {
            close()
        }
        titleBar?.setIvRightOneClickListener(object : GNavigationBar.RightOneImageClickListener {
            override fun onRightOneImageClick(v: View?) {
                shareCulturalElement()
            }
        })
    }

    // queryDataWhenCreate, viewWillAppear and viewWillDisappear do nothing; loading starts from
    // initialize instead.
    override fun queryDataWhenCreate() {}

    override fun viewWillAppear() {}

    override fun viewWillDisappear() {}

    override fun detachView() {
        presenter?.detachView()
    }

    // Reads detail and relic as last stored by showDetail. If share is tapped before the data
    // arrives, title, content and thumbnail fall back to empty strings, and only the URL and id
    // are filled.
    private fun shareCulturalElement() {
        var id: String? = mBundle?.getString("id")
        var shareContent: String? = null
        if (null != id) {
            // The id is the format argument of WebUrls.culturalCustomUrl, so the shared link
            // points at this element.
            var shareUrl: String = String.format(WebUrls.culturalCustomUrl, id)// URL
            var image = MediaDbo.getInstance().json2Image(detail?.designPicUrl)// 图片
            var title = detail?.title// 标题
            // For material type 1 the content comes from the relic's dynasty and museum; any other
            // type uses the element's introduction.
            if (detail?.materialType == 1) {// 素材类型 1：文物
                shareContent = "${relic?.dynastyName} ${relic?.museumName}"
            } else {
                shareContent = detail?.introduction// 文创 介绍
            }
            // The share card is built and sent only when an id exists; otherwise tapping share
            // does nothing.
            ShareHelper.ShareBuilder()
                .title(title ?: "")
                .content(shareContent ?: "")
                .thumbUrl(image?.s ?: "")
                .url(shareUrl)
                .id(id)
                .type("" + ArticleType.RICH_TEXT_DEFAULT.value)// 转发卡片以标题为名
                .sourceType("share_h5")
                .build().share(this)
        }
    }

    // Replaces the adapter's whole list with the presenter's result rather than appending to it.
    override fun showNodeList(list: List<NodeBo<String, Any>>?) {
        adapter?.setNewData(list)
    }

    // subscribed == 1 marks an element the user already holds. It shows tvExisting and, in the
    // click handler below, lets the user use the element without buying.
    override fun showDetail(subscribed: Int?, detail: CulturalElementBo?, relic: CollectionDetailBo?) {
        this.detail = detail
        this.relic = relic
        // 已存在
        tvExisting.visibility = if (subscribed == 1) View.VISIBLE else View.GONE
        // 设置积分
        if (null != detail) {
            // Each branch sets all three price views, so switching case leaves no stale view. An
            // activityType outside 0 to 2 leaves them unchanged. For example, with type 2, price
            // 100 and discountPrice 80, the screen shows "80积分" next to a struck-through "100积分".
            when (detail.activityType) {
                0 -> {// 无（有原价，没有现价）
                    tvPrice?.visibility = View.VISIBLE
                    tvBasePrice?.visibility = View.GONE
                    tvFree?.visibility = View.GONE

                    tvPrice?.text = "${detail.price}积分"
                }
                1 -> {// 免费（没有现价，有原价， 且为0）
                    tvPrice?.visibility = View.GONE
                    tvBasePrice?.visibility = View.VISIBLE
                    tvFree?.visibility = View.VISIBLE

                    tvBasePrice?.text = "${detail.price}积分"
                    // OR-ing the flag adds strike-through while keeping the paint's other flags.
                    tvBasePrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                }
                2 -> {// 有活动（有现价，有原价）
                    tvPrice?.visibility = View.VISIBLE
                    tvBasePrice?.visibility = View.VISIBLE
                    tvFree?.visibility = View.GONE

                    tvPrice?.text = "${detail.discountPrice}积分"
                    tvBasePrice?.text = "${detail.price}积分"
                    tvBasePrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                }
            }

            // Set again on each showDetail call with a non-null detail, replacing the old
            // listener. It captures that call's subscribed value and detail.
            tvUse.setOnClickListener {
                // Held or free elements open the sticker screen with the element id and the
                // image's l field. Others go to the subscribe dialog, which receives the detail
                // serialized to JSON.
                if (subscribed == 1 || detail.activityType == 1) {
                    var image = MediaDbo.getInstance().json2Image(detail.designPicUrl)// 图片
                    AppRouter.getInstance().openCulturalSticker(detail.id.toString(), image.l)
                } else {
                    // 弹出框购买
                    var json = GsonUtils.getInstance().toJson(detail)
                    CulturalSubscribeFragment.newInstance(json)
                        .show(supportFragmentManager, "culturalSubscribeFragment")
                }
            }
        }
    }
}
