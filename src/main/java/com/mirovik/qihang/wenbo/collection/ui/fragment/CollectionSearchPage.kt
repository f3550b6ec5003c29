/*
 * Turns the page arguments into one CollectionClassBo and hosts a CollectionListFragment built
 * from it in flContent. The tab argument becomes the class text, the mode argument picks the query
 * field, and the value comes from the CollectionBo parsed from data.
 */
package com.mirovik.qihang.wenbo.collection.ui.fragment

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatFragment
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionClassBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils

/**
 * 藏品检索页（容器页）：按材质、博物馆、朝代、级别或 VR 列出藏品。参数为 ShellBo 的 mode、tab 与 data，
 * data 为藏品 json；列表由 CollectionListFragment 按转换出的分类查询
 */
class CollectionSearchPage : BaseAppCompatFragment() {

    override fun getLayoutID(): Int = R.layout.fragment_collection_search_page

    override fun initialize() {
        // A restored page already holds its list fragment.
        if (childFragmentManager.findFragmentById(R.id.flContent) != null) {
            return
        }
        val classBo = CollectionClassBo()
        classBo.text = arguments?.getString("tab")
        val data = arguments?.getString("data")
        // A null or empty data argument leaves item null, so the modes that read it get a null
        // value.
        val item: CollectionBo? = if (data.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.getInstance().fromJson(data, CollectionBo::class.java)
        }
        when (arguments?.getString("mode")) {
            "collection_search_material_key" -> {
                classBo.type = "material"
                classBo.value = item?.redirectItemId
            }
            "collection_search_museum_key" -> {
                classBo.type = "source"
                classBo.value = item?.redirectItemId
            }
            "collection_search_dynasty_key" -> {
                classBo.type = "dynasty"
                classBo.value = item?.dynasty?.toString()
            }
            "collection_search_level_key" -> {
                classBo.type = "valueLevel"
                classBo.value = item?.valueLevel?.toString()
            }
            "collection_search_vr_key" -> {
                classBo.type = "view3dFlag"
                classBo.value = "1"
            }
            // Any other mode lists every collection.
            else -> classBo.isAll = true
        }
        // replace, not add, so flContent ends up holding this one list fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.flContent, CollectionListFragment.newInstance(classBo, null))
            .commit()
    }
}
