/*
 * Binds a mixed feed in a RecyclerView, where each NodeBo's itemType from 1001 to 1005 picks a row
 * layout and a binder. The rows are a banner and shortcut header, two horizontal element
 * carousels, an inflated activity list and a tabbed template pager. Each binder casts the node's
 * bean to the list it expects; when that cast yields null, that part of the row is left unbound.
 * The template row shares templatePageMap with a CulturalAdapter shown in a ViewPager2 linked to a
 * TabLayout, and callers fill its pages through setTemplatePage and addTemplatePage, which then
 * notify that adapter.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.pojo.bo.CulturalTemplateBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.banner.vcourselayout.CourseBannerAdapter
import com.mirovik.qihang.wenbo.widget.banner.vcourselayout.VCourseView
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.util.ArrayList
import java.util.HashMap

class CulturalListAdapter<T : NodeBo<String, Any>>(
    data: MutableList<T>?
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * Page lists keyed by tab position. The same map instance is handed to every CulturalAdapter
     * built in convertTemplate, so updates here reach whichever adapter is current.
     */
    private val templatePageMap = HashMap<Int, List<CulturalTemplateBo>>()
    /**
     * Stays null until the template row is first bound. Until then, setTemplatePage and
     * addTemplatePage only change the map.
     */
    private var templateAdapter: CulturalAdapter? = null
    /**
     * Used both for real tab selection changes and by the mediator's tab strategy to give each new
     * tab its starting style.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Kept so that a rebind of the template row can detach the previous mediator before attaching
     * a new one.
     */
    private var templateMediator: TabLayoutMediator? = null
    /**
     * Stored so the tab strategy can inflate each tab view against it as the parent.
     */
    private var tabLayout: TabLayout? = null

    /**
     * Types 1002 and 1003 share one layout. Their binders differ only in header text, the "more"
     * target and the tracker call.
     */
    init {
        addItemType(
            1001,
            R.layout.recycler_item_cultural_customization
        )
        addItemType(
            1002,
            R.layout.recycler_item_cultural_paintings
        )
        addItemType(
            1003,
            R.layout.recycler_item_cultural_paintings
        )
        addItemType(
            1004,
            R.layout.recycler_item_cultural_activity_list
        )
        addItemType(
            1005,
            R.layout.recycler_item_cultural_template
        )
        // Seeding keys 0 to 2 gives each of the three tab positions a list before any data
        // arrives. Because mutableListOf returns an ArrayList, the cast in addTemplatePage holds
        // for these seeds.
        templatePageMap[0] = mutableListOf()
        templatePageMap[1] = mutableListOf()
        templatePageMap[2] = mutableListOf()
    }

    override fun convert(holder: BaseViewHolder?, item: T) {
        convertItem(holder, item)
    }

    private fun convertItem(holder: BaseViewHolder?, bo: T) {
        // Any item type outside 1001 to 1005 binds nothing.
        when (bo.itemType) {
            1001 -> {
                convertCustomization(holder, bo)
            }
            1002 -> {
                convertPainting(holder, bo)
            }
            1003 -> {
                convertDesigner(holder, bo)
            }
            1004 -> {
                convertActivity(holder, bo)
            }
            1005 -> {
                convertTemplate(holder, bo)
            }
            else -> {
            }
        }
    }

    /**
     * Sets the header and the "more" link first, then fills the carousel only when the bean is an
     * ArrayList. If it is not, only the header parts are set.
     */
    private fun convertDesigner(holder: BaseViewHolder?, bo: T) {
        val tvTab = holder?.getView<TextView>(R.id.tvTab)
        val tvMore = holder?.getView<TextView>(R.id.tvMore)
        tvTab?.text = "设计师素材"
        tvMore?.setOnClickListener(DesignerMoreClickListener)
        val list = bo.bean as? ArrayList<CulturalElementBo>
        list?.let {
            val recyclerView = holder?.getView<RecyclerView>(R.id.recyclerView)
            // A fresh layout manager and adapter are set on every bind, so the carousel's scroll
            // position is not kept across rebinds.
            recyclerView?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            recyclerView?.adapter = object : BaseQuickAdapter<CulturalElementBo, BaseViewHolder>(
                R.layout.scroll_item_cultural_element,
                it
            ) {
                override fun convert(holder: BaseViewHolder?, item: CulturalElementBo?) {
                    val ivElement = holder?.getView<ImageView>(R.id.ivElement)
                    val tvWorkName = holder?.getView<TextView>(R.id.tvWorkName)
                    val tvUsedCount = holder?.getView<TextView>(R.id.tvUsedCount)

                    tvWorkName?.text = item?.title
                    // For example, a usedCount of 12 shows as "12人使用".
                    tvUsedCount?.text = "${item?.usedCount}人使用"

                    ivElement?.let {
                        // Loads the m-size image that MediaDbo.json2Image derives from
                        // designPicUrl, with a rounded placeholder.
                        GlideHelper.getRetriever(ivElement.context)
                            .loadString(MediaDbo.getInstance().json2Image(item?.designPicUrl)?.m)
                            .apply(ImageOptions.roundedPlaceholderOptions())
                            .into(ivElement)
                    }

                    holder?.itemView?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            item?.let {
                                Tracker.ClickTracker.trackDesignerClick()
                                // Fires the designer tracker before routing to the element's
                                // detail page by its id.
                                AppRouter.getInstance().openCulturalElementDetails(it.id.toString())
                            }
                        }

                    })
                }
            }
        }
    }

    /**
     * Mirrors convertDesigner, but uses the painting header, the painting tracker and "more" list
     * type 0.
     */
    private fun convertPainting(holder: BaseViewHolder?, bo: T) {
        val tvTab = holder?.getView<TextView>(R.id.tvTab)
        val tvMore = holder?.getView<TextView>(R.id.tvMore)
        tvTab?.text = "历代名画素材"
        tvMore?.setOnClickListener(PaintingMoreClickListener)
        val list = bo.bean as? ArrayList<CulturalElementBo>
        list?.let {
            val recyclerView = holder?.getView<RecyclerView>(R.id.recyclerView)
            recyclerView?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            recyclerView?.adapter = object : BaseQuickAdapter<CulturalElementBo, BaseViewHolder>(
                R.layout.scroll_item_cultural_element,
                it
            ) {
                override fun convert(holder: BaseViewHolder?, item: CulturalElementBo?) {
                    val ivElement = holder?.getView<ImageView>(R.id.ivElement)
                    val tvWorkName = holder?.getView<TextView>(R.id.tvWorkName)
                    val tvUsedCount = holder?.getView<TextView>(R.id.tvUsedCount)

                    tvWorkName?.text = item?.title
                    tvUsedCount?.text = "${item?.usedCount}人使用"

                    ivElement?.let {
                        GlideHelper.getRetriever(ivElement.context)
                            .loadString(MediaDbo.getInstance().json2Image(item?.designPicUrl)?.m)
                            .apply(ImageOptions.roundedPlaceholderOptions())
                            .into(ivElement)
                    }

                    holder?.itemView?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            item?.let {
                                Tracker.ClickTracker.trackPaintingClick()
                                // Same detail route as the designer carousel; only the tracker
                                // call differs.
                                AppRouter.getInstance().openCulturalElementDetails(it.id.toString())
                            }
                        }

                    })
                }
            }
        }
    }

    /**
     * The steps keep this order: build the listener, store the TabLayout for inflation, detach the
     * old mediator, build a new adapter over the shared map, then attach the new mediator. If
     * either view is missing from the holder, nothing is bound.
     */
    private fun convertTemplate(holder: BaseViewHolder?, bo: T) {
        val tabLayout = holder?.getView<TabLayout>(R.id.tab)
        val viewPager = holder?.getView<ViewPager2>(R.id.viewPager)
        if (tabLayout != null && viewPager != null) {
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                    val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                    // Unselected style is grey 12sp text with the underline image hidden. The
                    // selected style below is dark 15sp text with the underline shown.
                    tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                    ivBottom?.visibility = View.INVISIBLE
                    tvTab?.textSize = 12.0f
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                    val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)

                    tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                    ivBottom?.visibility = View.VISIBLE
                    tvTab?.textSize = 15f
                }

            }
            this.tabLayout = tabLayout
            // Replaces any listener set by an earlier bind, so tab changes restyle through the
            // current listener only.
            tabLayout.setOnTabSelectedListener(tabSelectedListener)
            // Without this, a previous mediator would keep syncing the same TabLayout and
            // ViewPager2 alongside the new one.
            templateMediator?.detach()
            templateAdapter = CulturalAdapter(templatePageMap)
            viewPager.adapter = templateAdapter
            // Attaching the mediator creates one tab per adapter page and runs this strategy once
            // for each position.
            val mediator = TabLayoutMediator(tabLayout, viewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    val tabView = LayoutInflater.from(mContext).inflate(
                        R.layout.tablayout_item_common,
                        this@CulturalListAdapter.tabLayout,
                        false
                    )
                    tabView?.let {
                        val tvTab = it.findViewById<TextView>(R.id.tvTab)
                        tvTab?.text = getTypeString(position)
                    }
                    // The custom view must be set before the listener runs, because the listener
                    // looks up tvTab and ivBottom inside tab.customView.
                    tab.setCustomView(tabView)
                    // The first tab starts out in the selected style
                    if(position==0){
                        tabSelectedListener?.onTabSelected(tab)
                    }else{
                        tabSelectedListener?.onTabUnselected(tab)
                    }
                })
            mediator.attach()
            templateMediator = mediator
        }
    }

    /**
     * Position 0 and 1 get their own labels. Every other position, including 2, gets the third
     * label.
     */
    private fun getTypeString(position: Int): String {
        return when (position) {
            0 -> "推荐"
            1 -> "时间"
            else -> "热门"
        }
    }

    /**
     * Each shortcut listener is a stateless singleton shared by every bind. Position 1 is wired to
     * llPhone, 0 to llPackage and 2 to llShirt.
     */
    private object TabIndex1ClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCulturalSticker(1)
        }
    }

    private object TabIndex0ClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCulturalSticker(0)
        }
    }

    private object TabIndex2ClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCulturalSticker(2)
        }
    }

    /**
     * The painting "more" link opens element list 0, and the designer link opens list 1.
     */
    private object PaintingMoreClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCulturalElementList(0)
        }
    }

    private object DesignerMoreClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCulturalElementList(1)
        }
    }

    /**
     * The three shortcuts are wired whenever the bean is a list, even an empty one. The notice
     * strip and its banner are shown only when there is at least one banner.
     */
    private fun convertCustomization(holder: BaseViewHolder?, bo: T) {
        val list = bo.bean as? List<BannerBo>
        list?.let {
            val llPhone = holder?.getView<LinearLayout>(R.id.llPhone)
            val llPackage = holder?.getView<LinearLayout>(R.id.llPackage)
            val llShirt = holder?.getView<LinearLayout>(R.id.llShirt)
            val llNotify = holder?.getView<LinearLayout>(R.id.llNotify)
            val vCourseView = holder?.getView<VCourseView<BannerBo>>(R.id.vCourseView)

            llPhone?.setOnClickListener(TabIndex1ClickListener)
            llPackage?.setOnClickListener(TabIndex0ClickListener)
            llShirt?.setOnClickListener(TabIndex2ClickListener)
            if (it.isNotEmpty()) {
                llNotify?.visibility = View.VISIBLE
                // A new banner adapter is built on each bind, and start() is called after
                // setAdapter.
                vCourseView?.setAdapter(object : CourseBannerAdapter<BannerBo>(list) {
                    override fun createView(parent: VCourseView<BannerBo>?): View? {
                        // Inflated with no parent, so layout params come from VCourseView when it
                        // adds the view.
                        val view = LayoutInflater.from(parent?.context).inflate(
                            R.layout.vcourse_item_cultural_list,
                            null, false
                        )
                        return view
                    }

                    override fun bindView(root: View?, bo: BannerBo) {
                        val title = root?.findViewById<TextView>(R.id.tvItem)
                        // A null title shows as empty text rather than as "null".
                        title?.text = bo.title ?: ""
                        root?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The whole banner row is the tap target and routes by the
                                // BannerBo itself.
                                AppRouter.getInstance().openRouter(bo)
                            }

                        })
                    }
                })
                vCourseView?.start()
            } else {
                llNotify?.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the list at that tab position, then refreshes the whole pager adapter. A position
     * not seeded in init adds a new key.
     */
    fun setTemplatePage(position: Int, templateList: List<CulturalTemplateBo>) {
        templatePageMap[position] = templateList
        templateAdapter?.notifyDataSetChanged()
    }

    /**
     * Appends in place for paging. It requires the list under that position to be an ArrayList,
     * which the init seeds are.
     */
    fun addTemplatePage(position: Int, templateList: List<CulturalTemplateBo>) {
        (templatePageMap[position] as ArrayList<CulturalTemplateBo>).addAll(templateList)
        templateAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the activity rows from scratch on every bind. Each banner becomes one inflated row
     * with its l-size image and a tap that routes through AppRouter.
     */
    private fun convertActivity(holder: BaseViewHolder?, bo: T) {
        val list = bo.bean as? List<BannerBo>
        list?.let {
            val llActivityList = holder?.getView<LinearLayout>(R.id.llActivityList)
            // Clearing first keeps rows from piling up when a recycled holder is bound again.
            llActivityList?.removeAllViews()

            for (banner in it) {
                val inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.recycler_item_cultural_activity, llActivityList, false)
                val ivActivity = inflate.findViewById<ImageView>(R.id.ivActivity)
                GlideHelper.getRetriever(mContext).loadString(
                    MediaDbo.getInstance().json2Image(banner.picUrl)?.l
                ).apply(ImageOptions.baseOptions())
                    .into(ivActivity)
                inflate.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppRouter.getInstance().openRouter(banner)
                    }
                })
                llActivityList?.addView(inflate)
            }
            // An empty banner list leaves no rows, so the container is hidden. Otherwise it is
            // shown.
            llActivityList?.setVisibility(if (it.isEmpty()) View.GONE else View.VISIBLE)
        }
    }
}
