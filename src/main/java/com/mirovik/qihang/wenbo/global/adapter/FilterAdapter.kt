/*
 * Shows a three-level expandable filter list. Title rows (type 0) expand or collapse on tap, area
 * rows (type 1) only show a name, and filter rows (type 2) carry a checkbox. update keeps a copy
 * of the title list in orgData, and the other operations walk that tree. Checkbox taps flip the
 * FilterBo flag and pass orgData to the listener, reset clears the flags and redraws, and
 * syncCache saves the current flags to shared preferences as JSON.
 */
package com.mirovik.qihang.wenbo.global.adapter

import androidx.appcompat.widget.AppCompatCheckBox
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.FilterBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterSourceBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import java.util.HashMap

class FilterAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    private var orgData: List<FilterTitleBo> = emptyList()
    private var listener: OnSelectListener? = null

    companion object {
        const val TYPE_LV0 = 0
        const val TYPE_LV1 = 1
        const val TYPE_LV2 = 2
    }

    init {
        addItemType(TYPE_LV0,R.layout.recycler_multi_item_main_filter_lv0!!)
        addItemType(TYPE_LV1,R.layout.recycler_multi_item_main_filter_lv1!!)
        addItemType(TYPE_LV2,R.layout.recycler_multi_item_main_filter_lv2!!)
    }

    /**
     * Keys the map by filter text, so when two FilterBo children share a text only the last one's
     * flag is kept. Only the direct FilterBo children of each title are read, not entries inside a
     * child's list.
     */
    fun syncCache(){
        val map = HashMap<String, Boolean>()
        orgData.forEach {
            it.subItems?.forEach {
                if (it is FilterBo){
                    map[it.text] = it.isCheck
                }

            }
        }
        SPUtils.getInstance().put("sp_filter_checked",GsonUtils.getInstance().mapToJson(map))
    }

    fun reset(){
        orgData.forEach {
            it.subItems?.forEach {
                if (it is FilterBo){
                    it.isCheck = false
                }
                // Also clears the entries nested in each child's list; a non-null entry that is
                // not a FilterBo throws on the cast.
                it?.list?.forEach {
                    (it as FilterBo?)?.isCheck = false
                }
            }
        }
        notifyDataSetChanged()
    }

    fun update(data:List<FilterTitleBo>){
        // The list must be an ArrayList at runtime or the cast throws. The clone is shallow, so
        // orgData holds the same filter objects the adapter displays, and checkbox taps therefore
        // show up in orgData.
        orgData = (data as ArrayList<FilterTitleBo>).clone() as List<FilterTitleBo>
        setNewData(data)
    }

    fun getOrgData():List<FilterTitleBo>{
        return this.orgData
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when(holder.itemViewType){
            TYPE_LV0->{
                val c = item  as FilterTitleBo
                holder.setText(R.id.titleTV,
                    c.title)
                holder.itemView.setOnClickListener {
                    // Reads the position at tap time because expanding or collapsing an earlier
                    // title shifts the rows after it.
                    val pos = holder.adapterPosition
                    if (c.isExpanded) {
                        collapse(pos)
                    } else {
                        expandAll(pos,true,true)
                    }
                }
            }
            TYPE_LV1->{
                val c = item  as FilterSourceBo
                holder.setText(R.id.titleTV,
                    c.areaName)
            }
            TYPE_LV2->{
                val b = item as FilterBo

                holder.setText(R.id.filterTV,b.text)
                // Sets the box from the model on every bind so that a recycled view does not keep
                // a previous row's state.
                holder.setChecked(R.id.cbSelector,b.isCheck)
                holder.getView<AppCompatCheckBox>(R.id.cbSelector).setOnClickListener {
                    b.isCheck = !b.isCheck
                    if (listener != null){
                        listener?.onSelect(orgData)
                    }
                }
            }
        }
    }

    fun setOnSelectListener(listener:OnSelectListener){
        this.listener = listener
    }
    interface OnSelectListener{
        fun onSelect(data: List<FilterTitleBo>)
    }
}
