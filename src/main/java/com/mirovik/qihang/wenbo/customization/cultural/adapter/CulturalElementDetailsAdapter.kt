/*
 * Builds a cultural element's detail screen as a multi-type list. Four item type codes are tied to
 * layouts in init, and convert sends each NodeBo to one binder by its itemType. Each binder binds
 * only when the node's bean has the type it expects (a CulturalElementBo for the cover,
 * CulturalElementDetailNo.DataBean for the title and description, a List for similar elements),
 * and leaves the row untouched otherwise. In the title and description rows, detail.materialType
 * picks relic content (1) or user content (2), and the click target. The private listeners turn
 * taps into AppRouter navigation and Tracker events.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CulturalElementDetailNo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * 文创元素详情适配器.
 *
 */

class CulturalElementDetailsAdapter<T : NodeBo<String, Any>> constructor(data: MutableList<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {


    /**
     * These codes must equal the itemType values carried by the NodeBo items in data. A node with
     * any other type gets no registered layout here.
     */
    init {
        addItemType(1001, R.layout.recycler_item_cultural_element_cover)
        addItemType(1002, R.layout.recycler_item_cultural_element_title)
        addItemType(1003, R.layout.recycler_item_cultural_element_description)
        addItemType(1004, R.layout.recycler_item_cultural_element_similar)
    }

    /**
     * The cover loads the image at the `l` field of what json2Image parses from designPicUrl.
     * Nothing happens if the bean is not a CulturalElementBo or the holder has no ivCover.
     */
    private fun convertCoverImage(holder: BaseViewHolder?, bo: NodeBo<String, Any>) {
        bo.bean?.let {
            if (it is CulturalElementBo) {
                val view = holder?.getView<ImageView>(R.id.ivCover)
                if (view != null) {
                    GlideHelper
                            .getRetriever(view.context)
                            .loadString(MediaDbo.getInstance().json2Image(it.designPicUrl)?.l)
                            .apply(ImageOptions.roundedPlaceholderOptions())
                            .into(view)
                }
            }
        }
    }

    private fun convertTitle(holder: BaseViewHolder?, bo: NodeBo<String, Any>) {
        bo.bean?.let {
            if (it is CulturalElementDetailNo.DataBean) {
                val detail = it.detail
                val relic = it.relic
                val cp = it.userInfo

                //创作者头像
                val avatarView: ImageView? = holder?.getView(R.id.ivAvatar)

                //标题
                val titleView: TextView? = holder?.getView(R.id.tvTitle)

                //副标题
                val subTitleView: TextView? = holder?.getView(R.id.tvEra)

                //本家元素标签
                val authenticView: TextView? = holder?.getView(R.id.tvAuthentic)
                //折扣标签
                val discountView: TextView? = holder?.getView(R.id.tvDiscount)

                // The tags are driven by activityType: 1 shows only the authentic tag, 2 shows
                // only the discount tag, and any other value hides both.
                authenticView?.visibility = if (detail.activityType == 1) View.VISIBLE else View.GONE
                discountView?.visibility = if (detail.activityType == 2) View.VISIBLE else View.GONE

                //本家元素
                if (detail.materialType == 1) {
                    // For relic elements (materialType 1), the avatar is hidden, the title comes
                    // from detail, and the subtitle joins the relic's dynasty and museum names
                    // with a space.
                    avatarView?.visibility = View.GONE
                    titleView?.text = detail.title
                    subTitleView?.text = "${relic?.dynastyName} ${relic?.museumName}"
                    // Relic rows open the museum relic (the served CollectionDetailBo) by relicId, while user rows open the
                    // designer's page by the element id.
                    holder?.itemView?.setOnClickListener(RelicClickListener(detail))
                }

                //C端用户元素
                if (detail.materialType == 2) {
                    // For user elements (materialType 2), the avatar is shown and loaded
                    // circle-cropped from the `m` field of the creator's picUrls. An empty string
                    // is used when either is absent, and the avatar drawable serves as
                    // placeholder.
                    if (avatarView != null) {
                        avatarView.visibility = View.VISIBLE
                        GlideHelper
                                .getRetriever(mContext)
                                .loadString(MediaDbo.getInstance().json2Image(cp?.picUrls ?: "")?.m ?: "")
                                .placeholder(ImageOptions.avatarDrawable(mContext))
                                .apply(ImageOptions.baseOptions())
                                .circleCrop()
                                .into(avatarView)
                    }
                    // The title and subtitle show the creator's nickname and signature. A
                    // materialType other than 1 or 2 runs neither branch, so a recycled row keeps
                    // the texts and listener from its earlier bind.
                    titleView?.text = cp.nickName
                    subTitleView?.text = cp.signature
                    holder?.itemView?.setOnClickListener(ElementClickListener(detail))
                }
            }
        }
    }


    /**
     * For relics, the description is the relic summary, a newline, then its content. For user
     * elements it is detail.introduction.
     */
    private fun convertDesc(holder: BaseViewHolder?, bo: NodeBo<String, Any>) {
        bo.bean?.let {
            if (it is CulturalElementDetailNo.DataBean) {
                val detail = it.detail
                val relic = it.relic

                val tvDesc: TextView? = holder?.getView(R.id.tvDesc)
                if (detail.materialType == 1) {
                    tvDesc?.text = relic.summary + "\n" + relic.content
                }
                if (detail.materialType == 2) {
                    tvDesc?.text = detail.introduction
                }
            }
        }
    }


    /**
     * Each bind sets a fresh two-column GridLayoutManager and a new inner adapter over the list.
     * Each cell loads the `m` image of its element's designPicUrl.
     */
    private fun convertSimilarElement(holder: BaseViewHolder?, bo: NodeBo<String, Any>) {
        bo.bean?.let {
            if (it is List<*>) {
                val list = it as List<CulturalElementBo>

                //相似元素推荐
                val rvSimilar: RecyclerView? = holder?.getView(R.id.rvSimilar)
                rvSimilar?.layoutManager = GridLayoutManager(mContext, 2)
                rvSimilar?.adapter = object : BaseQuickAdapter<CulturalElementBo, BaseViewHolder>(R.layout.recycler_item_cultural_element_similar_item, list) {
                    override fun convert(holder: BaseViewHolder?, item: CulturalElementBo?) {
                        val ivCover: ImageView? = holder?.getView(R.id.ivCover)
                        if (ivCover != null) {
                            GlideHelper
                                    .getRetriever(ivCover.context)
                                    .loadString(MediaDbo.getInstance().json2Image(item?.designPicUrl)?.m)
                                    .apply(ImageOptions.roundedPlaceholderOptions())
                                    .into(ivCover)
                        }
                        // Each cell gets its own listener holding that cell's element, so taps
                        // open the matching element.
                        holder?.itemView?.setOnClickListener(SimilarElementClickListener(item))
                    }
                }
            }
        }

    }

    /**
     * An itemType outside 1001–1004 matches no branch, and the row is left unbound.
     */
    override fun convert(holder: BaseViewHolder?, bo: T) {
        when (bo.itemType) {
            1001 -> convertCoverImage(holder, bo)
            1002 -> convertTitle(holder, bo)
            1003 -> convertDesc(holder, bo)
            1004 -> convertSimilarElement(holder, bo)
        }
    }


    /**
     * Listeners keep the element given at bind time, so a tap routes by that element's fields.
     */
    private class RelicClickListener(private val element: CulturalElementBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCollectionDetail(element.relicId)
        }
    }

    private class ElementClickListener(private val element: CulturalElementBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCulturalPainter(element.id)
        }
    }


    /**
     * A null element makes the tap do nothing. materialType 1 records a relic-similar click and
     * any other value records a user-similar click, then the detail screen opens for element.id as
     * a string.
     */
    private class SimilarElementClickListener(private val element: CulturalElementBo?) : View.OnClickListener {
        override fun onClick(v: View?) {
            element?.let {
                if (element.materialType == 1)
                    Tracker.ClickTracker.similarRelicElementClick()
                else
                    Tracker.ClickTracker.similarUserElementClick()

                AppRouter.getInstance().openCulturalElementDetails(element.id.toString())
            }
        }
    }
}
