/*
 * Renders a flat list of cart nodes in four row kinds, chosen by each node's itemType: brand rows
 * (1000), purchasable goods (1001), an invalid-goods header (1002) and invalid goods (1003). Brand
 * and goods nodes are linked by id and parentId. Toggling a brand copies its checked state to
 * every node whose parentId matches its id. Toggling a goods row, or changing its amount,
 * recomputes the checked state of its parent brand. After such changes the adapter scans the type
 * 1000 and 1001 nodes and reports through onSelectAllChanged whether all of them are checked.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.bo.ShoppingCartBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.AmountPanel
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * @desc 购物车列表适配器
 */
class ShoppingListAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) :
        BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * Each itemType is mapped to its layout here, and convert dispatches on the same four numbers,
     * so a new row kind needs an entry in both places.
     */
    init {
        addItemType(1000, R.layout.recycler_multi_item_shopping_list_brand)
        addItemType(1001, R.layout.recycler_multi_item_shopping_list_goods)
        addItemType(1002, R.layout.recycler_multi_item_shopping_list_goods_invalid_header)
        addItemType(1003, R.layout.recycler_multi_item_shopping_list_goods_invalid)
    }

    // 输入框获取焦点的位置
    private var mFocusPosition = -1
    // 商品数量变化监听
    private var mNodeCheckedChangedListener: INodeCheckedChangedListener? = null
    // 清空失效商品监听
    private var mGoodsAmountChangedListener: IGoodsAmountChangedListener? = null
    // 全选状态变化监听
    private var mCleanClickListener: ICleanClickListener? = null


    /**
     * 设置数据
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        // A null item gives a null itemType, and a number outside the four matches no branch, so
        // in both cases nothing is bound.
        when (item?.itemType) {
            1000 -> convertBrandLayout(helper, item)
            1001 -> convertGoodsLayout(helper, item)
            1002 -> convertInvalidHeaderLayout(helper, item)
            1003 -> convertGoodsInvalidLayout(helper, item)
        }
    }

    /**
     * 不可购买商品布局
     */
    private fun convertGoodsInvalidLayout(helper: BaseViewHolder?, item: T?) {
        val bean = item?.bean
        // When the bean is not an SKUBo, the image and texts are left as they are and only the row
        // click listener is set.
        if (bean is SKUBo) {
            // 商品图片
            val bo = MediaDbo.getInstance().json2Image(bean.coverUrl)
            val productIv = helper?.getView<ImageView>(R.id.ivProduct)
            productIv?.run {
                // If the cover JSON yields no image, Glide is given an empty URL rather than
                // skipping the load.
                val url = bo?.m ?: ""
                GlideHelper.getRetriever(mContext).loadString(url)
                        .apply(ImageOptions.baseOptions())
                        .into(productIv)
            }

            // 商品名称
            helper?.setText(R.id.tvItem, bean.productName ?: "")

            // 商品状态
            helper?.setText(R.id.tvSpec, "宝贝已不能购买，如有疑问请联系店家")
        }

        // Invalid goods rows still open the goods details page when tapped.
        helper?.itemView?.setOnClickListener(ProductDetailClickListener(bean))
    }

    /**
     * 失效标题布局
     */
    private fun convertInvalidHeaderLayout(helper: BaseViewHolder?, item: T?) {
        // 清空失效商品
        helper?.setOnClickListener(R.id.tvClean, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This only forwards the tap; the list itself is not changed here, so removing the
                // rows is up to the listener.
                mGoodsAmountChangedListener?.onInvalidGoodsCleared()
            }
        })
    }

    /**
     * 商品布局
     */
    private fun convertGoodsLayout(helper: BaseViewHolder?, item: T) {
        // 商品状态
        val statusIv = helper?.getView<ImageView>(R.id.ivStatus)

        // 价格
        val nameTv = helper?.getView<TextView>(R.id.tvName)

        // 原价
        val originalPriceTv = helper?.getView<TextView>(R.id.tvOriginalPrice)

        // 商品状态
        if (item.isChecked) {
            // The icon is set from isChecked on every bind, so each place that flips isChecked
            // calls notifyItemChanged or notifyDataSetChanged to redraw it.
            statusIv?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mine_address_icon_selected))
        } else {
            statusIv?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mine_address_icon_normal))
        }

        // 获取焦点EditText
        val focusableEt = helper?.getView<EditText>(R.id.edt_amount)

        // 数量增减面板
        val amountPanel = helper?.getView<AmountPanel>(R.id.amountPanel)

        val bean = item.bean
        if (bean is SKUBo) {
            // 商品图片
            val bo = MediaDbo.getInstance().json2Image(bean.coverUrl)
            val productIv = helper?.getView<ImageView>(R.id.ivProduct)
            productIv?.run {
                val url = bo?.m ?: ""
                GlideHelper.getRetriever(mContext).loadString(url)
                        .apply(ImageOptions.baseOptions())
                        .into(productIv)
            }

            // 商品名称
            helper?.setText(R.id.tvItem, bean.productName ?: "")

            // 规格
            helper?.setText(R.id.tvSpec, bean.skuName ?: "")

            // 数量
            amountPanel?.setAmount(bean.num)

            // For discountType 1 the original price is shown with the strike-through flag ORed
            // onto the paint. For any other type it is set to GONE, so a recycled view does not
            // keep a price shown for an earlier item.
            if (bean.discountType == 1) {// 特价商品显示原价
                originalPriceTv?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                // 原价
                originalPriceTv?.text = bean.originalPrice.toString()
                originalPriceTv?.visibility = View.VISIBLE
            } else {
                originalPriceTv?.visibility = View.GONE
            }

            // 商品对应价格
            nameTv?.text = bean.price.toString()
        }

        // 商品状态点击事件
        statusIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 修改选中状态
                changeGoodsChecked(helper, item)
            }
        })

        // 数量加减按钮点击事件
        amountPanel?.setAmountChangedListener(object : AmountPanel.OnAmountChangedListener {
            override fun onAmountChanged(currentAmount: Int) {
                // 如果未选中，选择商品
                if (!item.isChecked && bean is SKUBo) {
                    // An amount change on an unchecked item first checks it and redraws the row,
                    // so changing the quantity also selects the goods.
                    bean.let {
                        item.isChecked = true
                        notifyItemChanged(helper.layoutPosition - headerLayoutCount)

                        // The listener runs before num is overwritten, so it receives both the old
                        // and the new count. For example, with num 2 and a tap on plus, it gets
                        // (position, sku, 2, 3), and then num becomes 3.
                        mNodeCheckedChangedListener?.onGoodsAmountChanged(helper.layoutPosition - headerLayoutCount, it, it.num, currentAmount)

                        it.num = currentAmount
                        // Because this goods row may now be checked, the parent brand's state is
                        // recomputed.
                        notifyGoodsCheckedChanged(item.parentId)
                    }
                } else if (item.isChecked && bean is SKUBo) {
                    // When the item is already checked, the row is not redrawn; the change is only
                    // reported and stored.
                    mNodeCheckedChangedListener?.onGoodsAmountChanged(helper.layoutPosition - headerLayoutCount, bean, bean.num, currentAmount)
                    bean.num = currentAmount
                    notifyGoodsCheckedChanged(item.parentId)
                }
            }
        })

        // 输入框获得焦点
        focusableEt?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // This stores the raw layoutPosition, without subtracting the header count
                    // used elsewhere.
                    mFocusPosition = helper!!.layoutPosition
                    // The panel's text watcher is registered when this row's input gains focus and
                    // unregistered when it loses focus, so it is attached only while that input is
                    // focused.
                    amountPanel?.registerTextWatcher()
                } else {
                    amountPanel?.unregisterTextWatcher()
                }
            }
        }

        // A tap on the goods row outside the status icon and amount panel opens the goods details
        // page.
        helper?.itemView?.setOnClickListener(ProductItemClickListener(bean))
    }

    /**
     * 品牌节点布局
     */
    private fun convertBrandLayout(helper: BaseViewHolder?, item: T) {
        // 商品状态
        val statusIv = helper?.getView<ImageView>(R.id.ivStatus)
        if (item.isChecked) {
            statusIv?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mine_address_icon_selected))
        } else {
            statusIv?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mine_address_icon_normal))
        }

        val bean = item.bean
        if (bean is ShoppingCartBo) {
            // 品牌名称
            helper?.setText(R.id.tvItem, bean.brandName ?: "")

            // Logo
            val bo = MediaDbo.getInstance().json2Image(bean.logoUrl)
            val brandIv = helper?.getView<ImageView>(R.id.ivProduct)
            brandIv?.run {
                val url = bo?.m ?: ""
                GlideHelper.getRetriever(mContext).loadString(url)
                        .apply(ImageOptions.baseOptions())
                        .into(brandIv)
            }
        }

        // 商品状态点击
        statusIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The brand's own state flips first, and then that new value is pushed down to its
                // children.
                item.isChecked = !item.isChecked

                // 通知商品发生改变
                notifyBrandCheckedChanged(item.isChecked, item.id)
            }
        })
    }

    /**
     * 品牌节点状态发生变化
     */
    private fun notifyBrandCheckedChanged(checked: Boolean, id: String?) {
        // Every node whose parentId equals id takes the brand's state, invalid goods included;
        // nodes with parentId "0" are skipped.
        for (data in mData) {
            if (data.parentId == "0") {
                continue
            }

            if (data.parentId == id) {
                data.isChecked = checked
            }
        }

        // 刷新RecyclerView
        notifyDataSetChanged()

        // 刷新全部选中的状态
        notifyDataChanged()
    }

    /**
     * 商品节点勾选状态变化
     */
    private fun notifyGoodsCheckedChanged(id: String?) {
        // isAllChecked starts true. For example, if brand B has children g1 (checked) and g2
        // (unchecked), the scan finds B's index and sets isAllChecked to false, so B becomes
        // unchecked. A brand whose children are all checked, or which has no children, ends up
        // checked.
        var isAllChecked = true
        var parentIndex = -1
        mData.forEachIndexed { index, data ->
            if (data.id == id) {
                parentIndex = index
            }

            if (data.parentId == id && !data.isChecked) { // 有商品未选中
                isAllChecked = false
            }
        }
        // If no node has this id, no brand row changes and only the select-all state is refreshed.
        if (parentIndex != -1) {
            mData[parentIndex].isChecked = isAllChecked
            notifyItemChanged(parentIndex)
        }

        // 刷新全部选中状态
        notifyDataChanged()
    }

    /**
     * 修改商品选中
     */
    private fun changeGoodsChecked(helper: BaseViewHolder?, item: T) {
        // A null position, or a position that falls before the adapter data once headers are
        // subtracted, leaves the state untouched.
        if (helper?.layoutPosition == null || helper.layoutPosition - headerLayoutCount < 0) {
            return
        }
        // The parent is recomputed after the goods item is toggled, so unchecking one item also
        // unchecks its brand.
        item.isChecked = !item.isChecked
        notifyItemChanged(helper.layoutPosition - headerLayoutCount)

        notifyGoodsCheckedChanged(item.parentId)
    }

    /**
     * 刷新数据时的操作
     */
    private fun notifyDataChanged() {
        // 判断商品是否全部选中
        var isAllSelected = true
        // Only brand and goods nodes count, so header and invalid rows never block select-all. The
        // scan stops at the first unchecked node, and an empty list reports true.
        loop@ for (data in mData) {
            if (isValidGoods(data.itemType) && !data.isChecked) {
                isAllSelected = false
                break@loop
            }
        }

        // This is called after every brand toggle and every goods toggle or amount change.
        mCleanClickListener?.onSelectAllChanged(isAllSelected)
    }


    /**
     * 是否是有效商品
     */
    private fun isValidGoods(itemType: Int) : Boolean {
        return itemType == 1000 || itemType == 1001
    }

    /**
     * 全选所有数据
     */
    public fun selectAllData(b: Boolean) {
        // Every node is set, including header and invalid rows. onSelectAllChanged is not called
        // here, so the caller must keep its own select-all state in step.
        for (data in mData) {
            data.isChecked = b
        }

        notifyDataSetChanged()
    }

    /**
     * 设置全选状态变化监听
     */
    fun setCleanClickListener(listener: ICleanClickListener) {
        // Each setter holds a single listener, and a later call replaces the earlier one.
        mCleanClickListener = listener
    }

    /**
     * 设置清空失效商品监听
     */
    fun setGoodsAmountChangedListener(listener: IGoodsAmountChangedListener) {
        mGoodsAmountChangedListener = listener
    }

    /**
     * 设置商品数量变化监听
     */
    fun setNodeCheckedChangedListener(listener: INodeCheckedChangedListener) {
        mNodeCheckedChangedListener = listener
    }

    /**
     * 商品数量变化的回调
     */
    interface INodeCheckedChangedListener {
        /**
         * 商品数量变化时的回调
         * @param position 位置
         * @param sku SKU
         * @param oldAmount 旧的数量
         * @param amount 新的数量
         */
        fun onGoodsAmountChanged(position: Int, sku: SKUBo, oldAmount: Int, amount: Int)
    }


    /**
     * 清空失效商品的回调
     */
    interface IGoodsAmountChangedListener {
        /**
         * 删除失效商品
         */
        fun onInvalidGoodsCleared()
    }

    /**
     * 全选状态变化的回调
     */
    interface ICleanClickListener {
        /**
         * Receives true only when every type 1000 and 1001 node is checked.
         */
        fun onSelectAllChanged(selected: Boolean)
    }
}
