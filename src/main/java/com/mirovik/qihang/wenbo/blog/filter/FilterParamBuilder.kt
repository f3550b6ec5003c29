package com.mirovik.qihang.wenbo.blog.filter

import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils

/**
 * Query parameters of the artist list from the filter drawer, or from the filter data handed to a
 * filtered list.
 */
object FilterParamBuilder {

    /**
     * One parameter per filter group with a checked option: the group's condition code mapped to
     * the checked values, comma separated.
     */
    fun buildFilterParams(filterList: List<BlogListFilterBo>): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        filterList.filter { it.itemType == BlogListFilterBo.TYPE_LEVEL_0 }.forEach { group ->
            val values = group.checkValues2
            if (!group.text.isNullOrEmpty() && values.isNotEmpty()) {
                params[group.text] = values.joinToString(",")
            }
        }
        return params
    }

    /**
     * The filter data is a JSON object of parameter names and values; anything else gives no
     * parameters.
     */
    fun parseFilterParams(filterString: String): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        GsonUtils.getInstance().parseMap<Any>(filterString)?.forEach { (key, value) ->
            params[key] = value.toString()
        }
        return params
    }
}
