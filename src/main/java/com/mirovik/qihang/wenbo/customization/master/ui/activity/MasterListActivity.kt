/*
 * Shows a looping banner of MasterBo items, a second tag banner whose content follows the selected
 * banner page, and a tab row over a ViewPager2 of fragments built from dictionary entries. The
 * presenter created in initPresenter is asked for data in queryDataWhenCreate and answers through
 * the contract callbacks setBannerData, setTagBannerData and setTabs. initialize builds both
 * banners with empty adapters so that those callbacks only have to fill them. The tabs list,
 * tabFragments and currentIndex are shared between the setTabs rebuild chain and the tab styling
 * code.
 */
package com.mirovik.qihang.wenbo.customization.master.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.customization.master.adapter.LoopPagerAdapter
import com.mirovik.qihang.wenbo.customization.master.adapter.MasterBannerHolder
import com.mirovik.qihang.wenbo.customization.master.adapter.MasterListTagBannerAdapter
import com.mirovik.qihang.wenbo.customization.master.contract.MasterListContract
import com.mirovik.qihang.wenbo.customization.master.presenter.MasterListPresenter
import com.mirovik.qihang.wenbo.customization.master.ui.fragment.DictionaryNodeMapper
import com.mirovik.qihang.wenbo.global.adapter.PageFragmentAdapter
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.banner.transformer.CenterScaleTransformer
import com.mirovik.qihang.wenbo.widget.banner.transformer.ScaleTranslatePageTransformer
import com.mirovik.qihang.wenbo.widget.banner.viewpager2.ViewPager2Banner
import kotlinx.android.synthetic.main.activity_master_list.*
import kotlin.math.abs

class MasterListActivity : BaseAppCompatActivity(), MasterListContract.View {

    /**
     * Nullable until initPresenter runs, and every use goes through a safe call, so presenter
     * calls made earlier do nothing.
     */
    private var presenter: MasterListContract.Presenter? = null

    private var tabFragments: ArrayList<LazyFragment>? = null
    /**
     * Position of the last page selected in viewPager, written by pageChangeCallback. initTab uses
     * it to choose which tab starts with the selected style.
     */
    private var currentIndex = 0
    private var bannerAdapter: LoopPagerAdapter<MasterBo>? = null
    private var tagBannerAdapter: MasterListTagBannerAdapter<NodeBo<String, Any>>? = null
    /**
     * Kept as one instance that setTabs clears and refills, so the positions used in initFragment
     * and initTab index the same entries.
     */
    private var tabs: ArrayList<DictionaryBo>? = ArrayList()

    override fun getLayoutID(): Int = R.layout.activity_master_list

    override fun initialize() {
        initBanner()
        initTagBanner()
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun setEventAfterInit() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                //verticalOffset 变小，偏移越来越大，当偏移=总高度时，头部完全隐藏

                val totalScrollRange: Int = appBarLayout?.totalScrollRange ?: 1

                // The title bar turns opaque only when the header is fully collapsed. For example,
                // with a range of 300, an offset of -300 gives alpha 1 and an offset of -299 gives
                // alpha 0. The back icon is visible in both cases.
                when {
                    abs(verticalOffset).toFloat() == totalScrollRange.toFloat()-> {
                        rlTableBar1?.alpha = 1f
                        ivBack1?.visibility = View.VISIBLE
                    }else->{
                        rlTableBar1?.alpha = 0f
                        ivBack1?.visibility = View.VISIBLE
                    }
                }
            }
        })

        // The tag banner is hidden and stopped while the top banner is being dragged or settling,
        // and it is shown and restarted once scrolling is idle.
        convenientBanner?.getBannerPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        bannerTag?.visibility = View.VISIBLE
                        bannerTag?.start()
                    }
                    else -> {
                        bannerTag?.visibility = View.GONE
                        bannerTag?.stop()
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                ClickTracker.onMasterBannerPageSelected()
                presenter?.let {
                    // The looping adapter reports positions far beyond the real item count, so the
                    // modulo maps them back to a data index. With 5 banners, position 502 maps to
                    // index 2.
                    it.getTagBannerByPosition(position % (presenter?.getMasterBanners()?.size ?: 0))?.let { bannerBos ->
                        setTagBannerData(bannerBos)
                    }
                }
            }
        })
        // Keeps currentIndex in step with the tab pager.
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)

        // tab
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // These styles match the unselected style that initTab applies, so a tab looks the
            // same whether it was styled at creation or after a switch.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabIv: ImageView? = tab?.customView?.findViewById(R.id.ivBottom)
                val tabTv: TextView? = tab?.customView?.findViewById(R.id.tvTab)
                tabTv?.setTextColor(ContextCompat.getColor(this@MasterListActivity, R.color.c_999999))
                tabIv?.visibility = View.INVISIBLE
                tabTv?.textSize = 12f
                tabTv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabIv: ImageView? = tab?.customView?.findViewById(R.id.ivBottom)
                val tabTv: TextView? = tab?.customView?.findViewById(R.id.tvTab)
                tabTv?.setTextColor(ContextCompat.getColor(this@MasterListActivity, R.color.c_333333))
                tabIv?.visibility = View.VISIBLE
                tabTv?.textSize = 15f
                tabTv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        })

        ivBack1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                close()
            }
        })

        // tagBannerAdapter is created in initTagBanner. If that has not run yet, the safe call
        // skips this and no listener is set.
        tagBannerAdapter?.setOnTagClickListener(TagClickListener())

        ivService?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                presenter?.serviceClick()
            }
        })
    }

    override fun initPresenter() {
        presenter = MasterListPresenter(this, this)
        presenter?.attachView(this)
    }

    /**
     * The order matters. The fragments must exist before the adapter is built, and
     * TabLayoutMediator.attach in initTab requires the ViewPager2 adapter to be set already.
     */
    override fun setTabs(tabs: List<DictionaryBo>) {
        this.tabs?.clear()
        this.tabs?.addAll(tabs)
        initFragment()
        initViewPager()
        initTab()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun setTagBannerData(bannerBos: List<NodeBo<String, Any>>) {
        // Old tags are always cleared first, so an empty list leaves the tag banner empty instead
        // of showing the previous page's tags.
        tagBannerAdapter?.getMyData()?.clear()
        if (bannerBos.size > 0) {
            tagBannerAdapter?.setDatas(bannerBos)
        }
        tagBannerAdapter?.notifyDataSetChanged()
    }

    /**
     * Looping is enabled before the items are set. The pager then jumps to the middle of the loop
     * range, so the user can swipe in both directions from the start.
     */
    override fun setBannerData(bos: List<MasterBo>) {
        bannerAdapter?.setLooping2(true)
        convenientBanner?.getBannerPager()?.offscreenPageLimit = 3
        bannerAdapter?.setItems(bos)
        convenientBanner?.getBannerPager()?.setCurrentItem(LoopPagerAdapter.loopCount / 2, true)
    }

    override fun onNotch(marginTop: Int) {
        // Only the part of the notch margin that exceeds 25dp is added to the title bar height.
        // For example, a margin of 25dp plus 10px adds 10px, and a smaller margin leaves the
        // height unchanged.
        val margin = (marginTop - SizeUtils.dp2px(25f))
        val layoutParams = titleBar.layoutParams
        if (margin > 0) {
            layoutParams.height += margin
        }
        titleBar.layoutParams = layoutParams
    }

    private fun initBanner() {
        val holderCreator = object : BannerHolderCreator<MasterBannerHolder> {

            // Every banner page holder is built around the same flItem view.
            override fun createHolder(): MasterBannerHolder = MasterBannerHolder(flItem)
        }
        // Starts with an empty list; setBannerData supplies the items later.
        bannerAdapter = LoopPagerAdapter<MasterBo>(holderCreator, ArrayList<MasterBo>())
        convenientBanner?.setAdapter(bannerAdapter)
        convenientBanner?.setPageTransformer(CenterScaleTransformer(convenientBanner?.getBannerPager()))
    }

    private fun initTagBanner() {
        tagBannerAdapter = MasterListTagBannerAdapter(ArrayList())
        findViewById<ViewPager2Banner<NodeBo<String, Any>, MasterListTagBannerAdapter<NodeBo<String, Any>>>>(R.id.bannerTag)?.apply {
            // The tag banner cannot be swiped by the user. It only changes through its own
            // playback or through setTagBannerData.
            setUserInputEnabled(false)
            setPageTransformAndPadding(22, ScaleTranslatePageTransformer(0.88f))
            setAdapter(tagBannerAdapter)
            addBannerLifecycleObserver(this@MasterListActivity)
        }
    }

    private fun initFragment() {
        // Creates one fragment per tab, in tab order, so pager positions line up with indices in
        // tabs.
        tabFragments = ArrayList()
        tabs?.forEach {
            tabFragments?.add(DictionaryNodeMapper.newInstance(it?.dictValue))
        }
    }

    private fun initViewPager() {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager?.offscreenPageLimit = 3
        viewPager?.adapter = PageFragmentAdapter(this, tabFragments)
    }

    /**
     * Held in a field so that the same instance can be registered in setEventAfterInit and
     * unregistered in initViewPager.
     */
    private var pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentIndex = position
        }
    }

    private fun initTab() {
        TabLayoutMediator(tabLayout, viewPager, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                // This text is temporary, because the loop below gives each tab a custom view with
                // dictName.
                tab.text = tabs?.get(position).toString()
            }
        }).attach()

        // The inflated view replaces the default tab view. The tab at currentIndex gets the bold,
        // dark, 15sp style with its underline image shown, and every other tab gets the grey 12sp
        // style.
        for (i in 0 until (tabs?.size ?: 0)) {
            val tabAt = tabLayout.getTabAt(i)
            val tabView = LayoutInflater.from(this).inflate(R.layout.tablayout_item_common, tabLayout, false)
            val tabIv: ImageView? = tabView?.findViewById(R.id.ivBottom)
            val tabTv: TextView? = tabView?.findViewById(R.id.tvTab)

            if (i == currentIndex) {
                tabTv?.setTextColor(ContextCompat.getColor(this@MasterListActivity, R.color.c_333333))
                tabIv?.visibility = View.VISIBLE
                tabTv?.textSize = 15f
                tabTv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tabTv?.setTextColor(ContextCompat.getColor(this@MasterListActivity, R.color.c_999999))
                tabIv?.visibility = View.GONE
                tabTv?.textSize = 12f
                tabTv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            //修改切片名称的方法
            tabTv?.text = tabs?.get(i)?.dictName ?: ""

            //赋值给tab
            tabAt?.customView = tabView
        }
    }

    class TagClickListener : MasterListTagBannerAdapter.OnTagClickListener {
        override fun onTagClick(holder: MasterListTagBannerAdapter.TagBannerHolder?, tag: String?) {

        }

    }

    private fun setCurrentItem() {
        // Index 0 is the pager's default page, so a jump is only made for later pages. Indices
        // outside the fragment list are ignored, and the move is not animated.
        if (currentIndex != 0) {
            if (tabFragments == null || currentIndex >= tabFragments?.size ?: 0) return

            viewPager?.setCurrentItem(currentIndex, false)
        }
    }

}
