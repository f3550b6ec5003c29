/*
 * Renders a column of goods-category tabs with a single view type, 1009. Rows whose bean is a
 * GoodsClassifyBo get a name, a bottom indicator and a tap handler. A tap reports the previously
 * tapped category and the new one to the listener, then remembers the new one and redraws every
 * row. The adapter never changes the checked field itself, so the indicator shows whatever value
 * was set elsewhere.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo

class GlobalSearch5LeftAdapter<T:NodeBo<String,Any>>(list: List<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(list) {

    private var lastGoodsBo:GoodsClassifyBo? = null
    private val mediaDbo: MediaDbo = MediaDbo.getInstance()


    init {
        addItemType(1009,R.layout.item_global_search5_left!!)
    }

    override fun convert(helper: BaseViewHolder?, item: T) {
        if (item.itemType == 1009){
            when(val a = item.bean){
                is GoodsClassifyBo ->{
                    setName(helper,a)
                    setChecked(helper,a)
                    setListener(helper,a)
                }
            }
        }
    }

    fun getMediaDbo(): MediaDbo {
        return mediaDbo
    }

    fun setLastGoodsBo(goodsBo: GoodsClassifyBo?){
        this.lastGoodsBo = goodsBo
    }

    private fun setName(holder: BaseViewHolder?,bo: GoodsClassifyBo){
        // A null categoryName becomes the text "null" through string concatenation.
        holder?.setText(R.id.tvTab,"" + bo.categoryName)
    }

    private fun setChecked(holder: BaseViewHolder?,bo: GoodsClassifyBo){
        // Only the value 1 shows the indicator; any other value hides it, which also clears it on
        // recycled views.
        if (bo.checked == 1){
            holder?.setVisible(R.id.ivBottom,true)
        }else{
            holder?.setVisible(R.id.ivBottom,false)
        }
    }

    private fun setListener(holder: BaseViewHolder?,bo: GoodsClassifyBo){
        holder?.itemView?.setOnClickListener {
            // The listener runs before lastGoodsBo is replaced, so on the first tap it receives
            // null as the previous category unless setLastGoodsBo seeded one.
            onItemClickListener?.onItemClick(lastGoodsBo,bo)
            setLastGoodsBo(bo)
            this.notifyDataSetChanged()
        }
    }

    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }
    //单个点击监听事件
    interface OnItemClickListener {
        fun onItemClick(lastGoods:GoodsClassifyBo?,nextGoods:GoodsClassifyBo?)
    }
}
