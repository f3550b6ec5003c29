/*
 * Walks the groups in order and returns a new map on each call. Each group's key is found by the
 * position of its title, and its value gathers the group's checked values plus the checked items
 * under each of its sub-items.
 */
package com.mirovik.qihang.wenbo.common.filter

import android.content.Context
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo

/**
 * 藏品筛选条件转为列表查询参数。筛选组按 R.array.collection_filter 中标题的顺序依次对应参数
 * material、dynasty、usage、tag、valueLevel、source；一组里选中的值以逗号连接，没有选中的组不带参数。
 */
object FilterParamBuilder {

    private val KEYS = arrayOf("material", "dynasty", "usage", "tag", "valueLevel", "source")

    @JvmStatic
    fun buildParams(context: Context, filters: List<FilterTitleBo>): MutableMap<String, String> {
        val titles = context.resources.getStringArray(R.array.collection_filter)
        val params = HashMap<String, String>()
        for (filter in filters) {
            // A title at position 1 gives "dynasty". A title not in the array gives -1 and the
            // group is skipped, as is any position past the sixth key.
            val index = titles.indexOf(filter.title)
            if (index !in KEYS.indices) {
                continue
            }
            val values = ArrayList<String>(filter.checkValues2)
            // The source group holds a second level: regions whose own items can be checked.
            filter.subItems?.forEach { source ->
                source.subItems?.filter { it.isCheck }?.mapTo(values) { it.value }
            }
            if (values.isNotEmpty()) {
                // Checked values 3 and 7 give "3,7"; a later group with the same title overwrites
                // the earlier entry.
                params[KEYS[index]] = values.joinToString(",")
            }
        }
        return params
    }
}
