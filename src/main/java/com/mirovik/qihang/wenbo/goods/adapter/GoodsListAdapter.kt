/*
 * Binds product cards and crowdfunding cards in one multi-type RecyclerView list. Each row is a
 * NodeBo: its itemType picks the layout (1001 product, 1004 crowdfunding) and its bean holds the
 * data. When the adapter is built, it asks AppConfigManager for an AR product config and keeps the
 * product ids from it. Each bind loads the cover image by bean class, then fills the row's texts,
 * tags and click handling. The caller can set a special (used for click reporting), a cover corner
 * type and an item click listener; each is read when a row binds or is clicked.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gprogress.lib.GProgress
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderStatus
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingStatus
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.AugmentedProductNo
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation
import org.json.JSONArray

class GoodsListAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    interface OnItemClickListener {
        fun onItemClick(holder: BaseViewHolder?, bo: GoodsBo?)
    }

    /**
     * When set, each product-card click also reports this special's id through CountUtils. When
     * null, no report is made.
     */
    private var specialBo: SpecialBo? = null

    /**
     * 用于解析封面图片
     */
    private val mediaDbo = MediaDbo.getInstance()

    /**
     * 图片切圆角
     */
    private var cornerType = RoundedCornersTransformation.CornerType.TOP

    /**
     * Filled only by the config callback in init. bindGoods checks it each time a row binds, so
     * rows bound before it is filled show no AR tag until they bind again.
     */
    private val augmentedProductIds = mutableListOf<String>()

    /**
     * Called after navigation and reporting on product-card clicks only. Crowdfunding cards use
     * CrowdFundingClickListener instead.
     */
    private var onItemClickListener: OnItemClickListener? = null

    init {
        AppConfigManager.getInstance()
            .getAugmentedProduct(object : AppConfigManager.IAugmentedImageListener {
                override fun onSuccess(no: AugmentedProductNo?) {
                    if (no?.data != null) {
                        val data = no.data
                        val config = data!!.config
                        // One try covers all entries. A malformed value or a missing productId
                        // stops parsing there, and ids added before that point are kept.
                        try {
                            for (bo in config) {
                                val value = bo.value
                                // Each config value is a JSON array string of objects that each
                                // carry a productId; for example, [{"productId":"12"}] adds "12".
                                val jsonArray = JSONArray(value)
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val productId = jsonObject.getString("productId")
                                    augmentedProductIds.add(productId)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(e: Throwable?) {

                }
            })
        // These ids must match the numbers convert switches on: 1001 is a product card and 1004 is
        // a crowdfunding card.
        addItemType(1001, R.layout.recycler_item_goods)
        addItemType(1004, R.layout.recycler_item_goods_crowd_funding)
    }

    /**
     * The cover is loaded before the type switch and is chosen by bean class, not itemType. So a
     * 1001 row whose bean is not a GoodsBo still gets its image but no text binding.
     */
    override fun convert(helper: BaseViewHolder?, item: T) {
        loadCoverImage(helper, item)
        val data = item.bean
        when (item.itemType) {
            // 商品
            1001 -> {
                if (data is GoodsBo) {
                    bindGoods(helper, data)
                }
            }
            // 众筹
            1004 -> {
                when(data){
                    is CrowdFundingBo->{
                        bindCrowdFunding(helper, data)
                        // This sets the background of the whole RecyclerView, not just this row,
                        // and it runs again each time a crowdfunding row binds.
                        recyclerView?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_f7f7f7))
                    }
                }
            }
        }
    }

    /**
     * coverUrl holds JSON that json2Image parses. A null result becomes an empty ImageBo, so Glide
     * is given an empty string.
     */
    private fun loadCoverImage(holder: BaseViewHolder?, bo: T) {
        when {
            (bo.bean is GoodsBo) -> {
                var found = mediaDbo.json2Image((bo.bean as GoodsBo).coverUrl)
                if (found == null) found = ImageBo()

                val ivCover = holder?.getView<ImageView>(R.id.ivCover)
                ivCover?.let {
                    GlideHelper.getRetriever(mContext)
                        .loadString(found.m ?: "")
                        .apply(ImageOptions.cornerOptions(cornerType))
                        .into(it)
                }
            }
            bo.bean is CrowdFundingBo -> {
                var found = mediaDbo.json2Image((bo.bean as CrowdFundingBo).coverUrl)
                if (found == null) found = ImageBo()

                val ivCover = holder?.getView<ImageView>(R.id.ivCover)
                ivCover?.let {
                    GlideHelper.getRetriever(mContext)
                        .loadString(found.m ?: "")
                        .apply(ImageOptions.cornerOptions(cornerType))
                        .into(it)
                }
            }
            bo.bean is GoodsClassifyBo -> {
                var found = mediaDbo.json2Image((bo.bean as GoodsClassifyBo).coverUrl)
                if (found == null) found = ImageBo()

                // Classify items use a different view id and base options, so the cover corner
                // type never applies to them.
                val ivImage = holder?.getView<ImageView>(R.id.ivImage)
                ivImage?.let {
                    GlideHelper.getRetriever(mContext)
                            .loadString(found.m ?: "")
                            .apply(ImageOptions.baseOptions())
                            .into(it)
                }
            }
        }
    }

    /**
     * Returns the same MediaDbo singleton that this adapter uses to parse cover JSON.
     */
    fun getMediaDbo() = mediaDbo

    /**
     * 绑定商品
     */
    private fun bindGoods(holder: BaseViewHolder?, bo: GoodsBo) {
        holder?.setText(R.id.tvContent, bo.productName ?: "")
        val tvOriginPrice = holder?.getView<TextView>(R.id.tvOriginPrice)
        // When discountType is 1, the original price is shown struck through and discountPrice
        // becomes the main price. Any other value shows only price.
        if (bo.discountType == 1) {
            tvOriginPrice?.visibility = View.VISIBLE
            tvOriginPrice?.text = bo.price.toString()
            // This adds strike-through to the existing paint flags. The view keeps it
            // after recycling, but it is hidden when there is no discount.
            tvOriginPrice?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            holder?.setText(R.id.tvPrice, "" + bo.discountPrice)
        } else {
            tvOriginPrice?.visibility = View.GONE
            holder?.setText(R.id.tvPrice, "" + bo.price)
        }

        // A new listener is made on every bind, so it always refers to the product bound to this
        // recycled holder.
        holder?.setOnClickListener(R.id.clRoot, object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppRouter.getInstance().openGoodsDetails(bo.id)
                // specialBo is read at click time, so calling setSpecialBo later changes what rows
                // that are already bound will report.
                if (specialBo != null) {
                    CountUtils.report("" + specialBo?.id)
                }
                onItemClickListener?.onItemClick(holder, bo)
            }
        })

        // Uses sta.orderTotal first and falls back to orderTotal when that is null, zero or
        // negative. For example, sta.orderTotal 0 and orderTotal 12 shows "12 人购买".
        var number = bo.sta?.orderTotal ?: 0
        if (number <= 0) {
            number = bo.orderTotal ?: 0
        }
        holder?.setText(R.id.tvBuyNum, "$number 人购买")

        //如果有视频，显示视频播放图标
        if (bo.hasVideo == 1) {
            holder?.setVisible(R.id.ivMediaCorner, true)
        } else {
            holder?.setVisible(R.id.ivMediaCorner, false)
        }

        // All three tags are hidden first because holders are recycled. Then at most one is shown,
        // with the AR tag ranked above discount, and discount above new.
        holder?.setVisible(R.id.ivArTab, false)
        holder?.setVisible(R.id.tvDiscount, false)
        holder?.setVisible(R.id.ivNewTab, false)

        // Ids are compared as strings, since the config ids are parsed as strings.
        if (augmentedProductIds.contains(bo.id.toString())) {
            holder?.setVisible(R.id.ivArTab, true)
        } else if (bo.discountType == 1) {
            holder?.setVisible(R.id.tvDiscount, true)
        } else if (bo.isNew == 1) {
            holder?.setVisible(R.id.ivNewTab, true)
        }
    }

    /**
     * 绑定众筹
     */
    private fun bindCrowdFunding(holder: BaseViewHolder?, bo: CrowdFundingBo) {
        holder?.setText(R.id.tvContent, bo.crowdFundingName ?: "")

        val pbProgress = holder?.getView<GProgress>(R.id.progress)
        val tvPrice = holder?.getView<TextView>(R.id.tvPrice)
        val tvPriceStatus = holder?.getView<TextView>(R.id.tvPriceDes)
        val tvStatus = holder?.getView<TextView>(R.id.tvStatus)
        val tvCount = holder?.getView<TextView>(R.id.tvCount)
        val tvCountDes = holder?.getView<TextView>(R.id.tvCountDes)
        val tvTime = holder?.getView<TextView>(R.id.tvTime)
        val tvTimeDes = holder?.getView<TextView>(R.id.tvTimeDes)

        holder?.setOnClickListener(R.id.clRoot, CrowdFundingClickListener(bo))

        //参与
        tvCountDes?.text = "参与"
        //距离结束
        tvTimeDes?.text = "剩余时间"
        //42,000 当前金额
        tvPrice?.text = "${MoneyUtils.formatAmount(bo.currentAmount)}元"
        //36人 众筹人数

        tvCount?.text = "${bo.orderCount ?: 0}人"
        //9分 众筹剩余时间

        val timeLeft = (bo.leftTime * 1000)
        //时间小于一天时展示具体时间
        if (timeLeft < 86400000) {
            // leftTime is multiplied by 1000, so it is in seconds. Below one day (86,400,000 ms),
            // 3 is passed as the second argument, otherwise 2. A null result falls back to 0分钟 or
            // 0小时.
            tvTime?.text = DateUtils.formatDurationPartial(timeLeft, 3) ?: "0分钟"
        } else {
            tvTime?.text = DateUtils.formatDurationPartial(timeLeft, 2) ?: "0小时"
        }

        //默认已筹集
        tvStatus?.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
        // Every bind first sets the raised-amount state, so a recycled row drops the previous
        // item's colours and labels before the status branches override them.
        pbProgress?.reachedBarColor = ContextCompat.getColor(mContext, R.color.c_c79f62)
        tvStatus?.background =
            ContextCompat.getDrawable(mContext, R.drawable.icon_crowdfund_status02)
        tvStatus?.text = "${bo.crowdFundingPercent ?: 0}%"
        tvCountDes?.text = "参与"
        tvPriceStatus?.text = "已筹集"

        // An orderStatus that matches none of the three branches keeps these defaults, including
        // the countdown.
        val orderStatus = bo.orderStatus
        when (orderStatus) {
            CrowdFundingOrderStatus.DOING.value -> {
                when (bo.status) {
                    // The warm-up state shows the target amount and the favourite count in place
                    // of the raised amount and the participant count.
                    CrowdFundingStatus.BEFOREHAND.value -> {
                        //预热中
                        tvCountDes?.text = "关注"
                        tvTimeDes?.text = "后开始"
                        pbProgress?.reachedBarColor =
                            ContextCompat.getColor(mContext, R.color.c_cacaca)
                        tvStatus?.background =
                            ContextCompat.getDrawable(mContext, R.drawable.icon_crowdfund_status01)
                        tvStatus?.text = "预热"
                        tvStatus?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                        tvPriceStatus?.text = "目标金额"
                        tvPrice?.text = "${MoneyUtils.formatAmount(bo.targetAmount)}元"
                        tvCount?.text = "${bo.favoriteCount}人"
                    }
                    else -> {

                    }
                }
            }
            // Overwrites the formatAmount text with formatCompactNumber applied to the raw amount
            // as a string. The 已筹集 labels stay.
            CrowdFundingOrderStatus.SUCCESS.value -> {
                //已筹集
                tvTime?.text = "已结束"
                tvPrice?.text = MoneyUtils.formatCompactNumber("${bo.currentAmount}") + "元"
            }
            // Only the bar colour and the time text change. The raised amount and the percent
            // badge keep their defaults.
            CrowdFundingOrderStatus.FAIL.value -> {
                //失败
                pbProgress?.reachedBarColor = ContextCompat.getColor(mContext, R.color.c_cacaca)
                tvTime?.text = "已结束"
            }
        }
        // Runs after every branch, so the unreached colour and the progress value are the same
        // whatever the status. A null percent counts as 0.
        pbProgress?.unReachedBarColor = ContextCompat.getColor(mContext, R.color.c_efefef)
        pbProgress?.setProgressOverMax(bo.crowdFundingPercent ?: 0)
    }

    fun setSpecialBo(specialBo: SpecialBo?) {
        this.specialBo = specialBo
    }

    /**
     * 设置商品image切图
     */
    fun setCornerType(cornerType: RoundedCornersTransformation.CornerType) {
        // Affects only covers loaded after this call. Rows already bound keep their corners until
        // they bind again.
        this.cornerType = cornerType
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        // Replaces any earlier listener; only one is kept.
        this.onItemClickListener = onItemClickListener
    }
}
