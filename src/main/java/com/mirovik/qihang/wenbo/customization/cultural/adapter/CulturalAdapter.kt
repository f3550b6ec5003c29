/*
 * Feeds a RecyclerView with one page per entry of a map from integer key to a list of
 * CulturalTemplateBo. Each page is shown by a PageViewHolder that wraps a ProducePageView.
 * Creation runs onCreateViewHolder then onCreatePageViewHolder, and binding runs onBindViewHolder
 * then bindPageViewHolder then PageViewHolder.bindData. Each public method with a PatchProxy check
 * first offers the call to PatchProxy when changeQuickRedirect is set. The map's size is the item
 * count and each position is looked up as a map key, so keys are expected to run from 0 to size-1.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.pojo.bo.CulturalTemplateBo

import java.util.HashMap

class CulturalAdapter(
    viewPageBo: HashMap<Int, List<CulturalTemplateBo>>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the caller's map itself rather than a copy, so entries the caller changes later show
     * up at the next bind.
     */
    private var pageBoMap = viewPageBo
    /**
     * Overwritten on every onCreatePageViewHolder, so once several pages exist it points at the
     * adapter of the page view created last, not necessarily the one on screen.
     */
    private var pageAdapter: BaseQuickAdapter<CulturalTemplateBo, BaseViewHolder>? = null

    /**
     * When changeQuickRedirect is set, the methods below pass their arguments to PatchProxy.proxy
     * and return its outcome if isSupported is true; when it is null, the normal body runs.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setPageBoMap(pageBoMap: HashMap<Int, List<CulturalTemplateBo>>) {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(pageBoMap), this,
                    changeQuickRedirect, false, 3163,
                    arrayOf(HashMap::class.java), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // Only the reference changes and no notify call is made, so the caller must notify the
        // adapter before the RecyclerView shows the new pages.
        this.pageBoMap = pageBoMap
    }

    fun getPageBoMap():HashMap<Int, List<CulturalTemplateBo>> {
        return pageBoMap
    }

    override fun getItemCount(): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 3162, arrayOfNulls<Class<*>?>(0),
                Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // One page per map entry: keys 0, 1 and 2 give three pages, and an empty map shows
        // nothing.
        return pageBoMap.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(holder, position), this,
                    changeQuickRedirect, false, 3161,
                    arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                    Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // The cast holds because the normal path of onCreateViewHolder only builds PageViewHolder
        // instances.
        bindPageViewHolder(holder as PageViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(parent, viewType), this,
                    changeQuickRedirect, false, 3159,
                    arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
                    RecyclerView.ViewHolder::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as RecyclerView.ViewHolder
            }
        }
        return onCreatePageViewHolder(parent, viewType)
    }


    fun getPageAdapter(): BaseQuickAdapter<CulturalTemplateBo, BaseViewHolder>? {
        return pageAdapter
    }


    fun onCreatePageViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf(parent, viewType), this,
                    changeQuickRedirect, false, 3158,
                    arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
                    PageViewHolder::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as PageViewHolder
            }
        }
        // viewType is not used, so every page gets the same kind of view.
        val layoutInflater = LayoutInflater.from(parent.context)
        val producePageView = ProducePageView(layoutInflater, parent)
        // Kept so callers can reach this page's item adapter through getPageAdapter.
        pageAdapter = producePageView.getAdapter()
        return PageViewHolder(producePageView)
    }

    fun setPageAdapter(pageAdapter: BaseQuickAdapter<CulturalTemplateBo, BaseViewHolder>?) {
        this.pageAdapter = pageAdapter
    }

    fun bindPageViewHolder(holder: PageViewHolder, position: Int) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(holder, position), this,
                changeQuickRedirect, false, 3160,
                arrayOf(PageViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // The position is used as a map key, not an index: with keys 0, 1 and 5 the size is 3, so
        // position 2 finds no entry and bindData receives null.
        holder.bindData(pageBoMap[position])
    }

}
