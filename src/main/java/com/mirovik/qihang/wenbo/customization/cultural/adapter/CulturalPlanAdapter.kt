/*
 * Binds the rows of a cultural customization plan list. Each NodeBo item's type code picks a
 * layout and a bind method, and that method casts the item's bean to the shape the type expects.
 * The condition row reads the CulturalPlanOptionBo given at construction rather than the item.
 * Type 1003 nests a horizontal list of goods, while 1004 and 1005 show one goods card with up to
 * three tags parsed from a comma-separated string. Taps go through AppRouter, except the 1005
 * detail button, which calls the callback registered through setChatClickCallback.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.lfflowlayout.lib.LFTagAdapter
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanBo
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanGoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanOptionBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * The base adapter gets null data here, so rows arrive later through its data-setting methods.
 * Each item must report one of the type codes registered in init.
 */
class CulturalPlanAdapter<T : NodeBo<String, Any>>(data: CulturalPlanOptionBo?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(null) {

    /**
     * Invoked only by the type 1005 detail button, with the goods redirectId. If it was never set,
     * that tap records the click and does nothing else.
     */
    private var mChatClickCallback: ((id: String) -> Unit)? = null
    /**
     * Read at bind time only by convertConditions. If it is null, every condition text shows the
     * word null inside its template.
     */
    private var mCulturalPlanOption: CulturalPlanOptionBo? = data

    /**
     * Maps each type code to its layout. These codes must match both getItemType on the items and
     * the branches in convert.
     */
    init {
        addItemType(1001, R.layout.recycler_item_custom_plan_condition)
        addItemType(1002, R.layout.recycler_item_custom_plan_title)
        addItemType(1003, R.layout.recycler_item_custom_plan_item1)
        addItemType(1004, R.layout.recycler_item_custom_plan_item2)
        addItemType(1005, R.layout.recycler_item_custom_plan_item3)
        addItemType(1006, R.layout.recycler_item_custom_plan_bottom)
    }

    fun setChatClickCallback(callback: (id: String) -> Unit) {
        mChatClickCallback = callback
    }

    /**
     * Ignores bo and fills three labels from the option object. For example, budget 100 to 500,
     * count 5 and a date D render as "100~500元", "5件" and "D交付".
     */
    private fun convertConditions(helper: BaseViewHolder?, bo: T) {
        var tvCondition1: TextView? = helper?.getView(R.id.tvCondition1)
        var tvCondition2: TextView? = helper?.getView(R.id.tvCondition2)
        var tvCondition3: TextView? = helper?.getView(R.id.tvCondition3)

        tvCondition1?.text = "${mCulturalPlanOption?.budgetStart}~${mCulturalPlanOption?.budgetEnd}元"
        tvCondition2?.text = "${mCulturalPlanOption?.count}件"
        tvCondition3?.text = "${mCulturalPlanOption?.date}交付"
    }

    private fun convertTitle(helper: BaseViewHolder?, bo: T) {
        // When the bean is not a CulturalPlanBo, the method returns before touching any view, so a
        // recycled holder keeps its previous text.
        var bean: CulturalPlanBo = bo.getBean() as? CulturalPlanBo ?: return
        var tvPlanTitle: TextView? = helper?.getView(R.id.tvPlan)
        var tvPlanName: TextView? = helper?.getView(R.id.tvPlanName)
        tvPlanTitle?.text = bean.planTitle
        tvPlanName?.text = bean.planName
    }

    private fun convertItem1(helper: BaseViewHolder?, bo: T) {
        // If the bean is not a List, the row is left unbound.
        var list: List<CulturalPlanGoodsBo> = bo.getBean() as? List<CulturalPlanGoodsBo> ?: return
        var recyclerView: RecyclerView? = helper?.getView(R.id.rvItems)

        // A new layout manager and adapter are built on every bind, so a recycled row rebuilds its
        // nested list from the current item.
        recyclerView?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = object : BaseQuickAdapter<CulturalPlanGoodsBo, BaseViewHolder>(R.layout.scroll_item_cultural_plan, list) {
            override fun convert(helper: BaseViewHolder?, bo: CulturalPlanGoodsBo?) {
                bo ?: return

                var tvItem: TextView? = helper?.getView(R.id.tvItem)
                var ivImg: ImageView? = helper?.getView(R.id.ivImage)
                tvItem?.text = bo.title
                ivImg?.let {
                    GlideHelper.getRetriever(mContext)
                        .loadString(MediaDbo.getInstance().json2Image(bo?.coverUrl ?: "")?.m ?: "")
                        .apply(ImageOptions.roundedHolderOptions())
                        .into(it)
                }
                // redirectType 9 opens redirectUrl in the common web view with code 1.
                // redirectType 39 maps customizeType 7 to 1, 8 to 2 and 9 to 0 for
                // openCulturalSticker. Any other combination ignores the tap.
                helper?.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        if (bo.redirectType == 9) {
                            var data = JsCallData(bo.redirectUrl)
                            data.code = 1
                            AppRouter.getInstance().openCommonWebView(data)
                        } else if (bo.redirectType == 39) {
                            when (bo.customizeType) {
                                7 -> {
                                    AppRouter.getInstance().openCulturalSticker(1)
                                }
                                8 -> {
                                    AppRouter.getInstance().openCulturalSticker(2)
                                }
                                9 -> {
                                    AppRouter.getInstance().openCulturalSticker(0)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    private fun convertItem2(helper: BaseViewHolder?, bo: T) {
        var bean: CulturalPlanGoodsBo = bo.getBean() as? CulturalPlanGoodsBo ?: return
        var tvCategoryLevel: TextView? = helper?.getView(R.id.tvCategoryLevel)
        var tvTitle: TextView? = helper?.getView(R.id.tvPlanName)
        var tvLevel: TextView? = helper?.getView(R.id.tvLevel)
        var tvEnterDetail: TextView? = helper?.getView(R.id.tvEnterDetail)
        var ivImage: ImageView? = helper?.getView(R.id.ivImage)
        var tagLayout: LFTagLayout? = helper?.getView(R.id.tagLayout)
        // Stays null when bean.tag is null. Otherwise each comma-separated piece becomes a Tag
        // whose id is its index, so "a,b" yields ids "0" and "1". An empty tag string still yields
        // one tag with an empty name.
        var tagList: ArrayList<Tag>? = null

        bean.tag?.let {
            var tags: List<String> = it.split(",")

            tagList = arrayListOf()
            for ((index, tag) in tags.withIndex()) {
                tagList!!.add(Tag(tag, "$index", false))
            }
        }

        // Level name and category name are joined with no separator, for example "A" and "B" give
        // "AB".
        tvCategoryLevel?.text = "${bean.levelName}${bean.categoryName}"
        tvTitle?.text = bean.title
        tvLevel?.text = bean.levelName

        // 标签
        if (tagList.isNullOrEmpty()) {
            // Clearing here overrides the level name set just above, so without tags the level
            // label is blank.
            tvLevel?.text = ""
            tagLayout?.visibility = View.GONE
        } else {
            tagLayout?.visibility = View.VISIBLE
            // Only the first three tags are shown. With five tags, subList(0, 3) is a view over
            // indices 0 to 2 of tagList, not a copy.
            var sliceList: MutableList<Tag> = if (tagList!!.size > 3) tagList!!.subList(0, 3) else tagList!!
            tagLayout?.apply {
                setAdapter(object : LFTagAdapter<Tag>(sliceList) {
                    override fun getView(parent: LFFlowLayout?, itemView: View, tag: Tag?, position: Int): View {
                        var tvItem: TextView = itemView.findViewById(R.id.tvItem)
                        tvItem.text = tag?.name
                        return itemView
                    }
                })
                // The tags only display text and do not react to taps.
                setClickable(false)
            }
        }

        // coverUrl is passed to json2Image and its m field is loaded. A missing field falls back
        // to an empty string, and the image shows the rounded placeholder options.
        ivImage?.let {
            GlideHelper.getRetriever(mContext)
                .loadString(MediaDbo.getInstance().json2Image(bean?.coverUrl ?: "")?.m ?: "")
                .apply(ImageOptions.roundedHolderOptions())
                .into(it)
        }

        // The click is tracked before navigating. redirectId must parse as an Int, or toInt throws
        // inside the click handler.
        tvEnterDetail?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                ClickTracker.trackPlanDetailClick()
                AppRouter.getInstance().openGoodsDetails(bean.redirectId.toInt())
            }
        })
    }

    /**
     * Same tag and image handling as convertItem2, but there is no category line, the level label
     * shows the first tag, and the button opens chat instead of goods details.
     */
    private fun convertItem3(helper: BaseViewHolder?, bo: T) {
        var bean: CulturalPlanGoodsBo = bo.getBean() as? CulturalPlanGoodsBo ?: return
        var tvTitle: TextView? = helper?.getView(R.id.tvPlanName)
        var tvLevel: TextView? = helper?.getView(R.id.tvLevel)
        var tvEnterDetail: TextView? = helper?.getView(R.id.tvEnterDetail)
        var ivImage: ImageView? = helper?.getView(R.id.ivImage)
        var tagLayout: LFTagLayout? = helper?.getView(R.id.tagLayout)
        var tagList: ArrayList<Tag>? = null

        bean.tag?.let {
            var tags: List<String> = it.split(",")
            tagList = arrayListOf()
            for ((index, tag) in tags.withIndex()) {
                tagList!!.add(Tag(tag, "$index", false))
            }
        }

        tvTitle?.text = bean.title

        // 标签
        if (tagList.isNullOrEmpty()) {
            tvLevel?.text = ""
            tagLayout?.visibility = View.GONE
        } else {
            tagLayout?.visibility = View.VISIBLE
            // The first tag doubles as the level text, so a tag string of "a,b" shows "a" here and
            // also as the first chip.
            tvLevel?.text = tagList!![0].name

            var sliceList: MutableList<Tag> = if (tagList!!.size > 3) tagList!!.subList(0, 3) else tagList!!
            tagLayout?.apply {
                setAdapter(object : LFTagAdapter<Tag>(sliceList) {
                    override fun getView(parent: LFFlowLayout?, itemView: View, tag: Tag?, position: Int): View {
                        var tvItem: TextView = itemView.findViewById(R.id.tvItem)
                        tvItem.text = tag?.name
                        return itemView
                    }
                })
                setClickable(false)
            }
        }

        ivImage?.let {
            GlideHelper.getRetriever(mContext)
                .loadString(MediaDbo.getInstance().json2Image(bean?.coverUrl ?: "")?.m ?: "")
                .apply(ImageOptions.roundedHolderOptions())
                .into(it)
        }

        tvEnterDetail?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                ClickTracker.trackPlanChatClick()
                // redirectId must be non-null here, or the !! throws after the click has already
                // been tracked.
                mChatClickCallback?.invoke(bean.redirectId!!)
            }
        })
    }

    /**
     * Dispatches on the item's type code. Type 1006 and any unregistered code have no branch, so
     * their views keep whatever their layout defines.
     */
    override fun convert(helper: BaseViewHolder?, item: T) {
        when (item.getItemType()) {
            1001 -> convertConditions(helper, item)
            1002 -> convertTitle(helper, item)
            1003 -> convertItem1(helper, item)
            1004 -> convertItem2(helper, item)
            1005 -> convertItem3(helper, item)
        }
    }

}
