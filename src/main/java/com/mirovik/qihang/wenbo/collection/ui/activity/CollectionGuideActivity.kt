/*
 * Shows a list screen whose header is a looping banner carousel and whose rows arrive from the
 * presenter in separate pieces. The header, its page adapter and the indicator are built by
 * getBannerView inside initialize over the still-empty mCarouselList. They are rebound when
 * setCarouselList delivers data, so that header must exist first or those calls do nothing. The
 * set...List callbacks only append to the shared adapter. A source change reported by the adapter
 * clears the rows and asks the presenter to retry.
 */
package com.mirovik.qihang.wenbo.collection.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.collection.adapter.CollectionGuideAdapter
import com.mirovik.qihang.wenbo.collection.adapter.CollectionGuideBannerHolder
import com.mirovik.qihang.wenbo.collection.contract.CollectionGuideContract
import com.mirovik.qihang.wenbo.collection.presenter.CollectionGuidePresenter
import com.mirovik.qihang.wenbo.goods.adapter.LoopPagerAdapter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.widget.banner.transformer.WBBannerIndicator
import kotlinx.android.synthetic.main.activity_collection_guide.*

class CollectionGuideActivity : BaseAppCompatActivity(), CollectionGuideContract.View {

    private var mPresenter: CollectionGuideContract.Presenter? = null
    private var mAdapter: CollectionGuideAdapter<NodeBo<String, Any>>? = null

    private var mCreationViewPagerAdapter: LoopPagerAdapter<BannerBo>? = null

    private var convenientBanner: GBanner? = null
    private var rlBanner: RelativeLayout? = null
    private var indicator: WBBannerIndicator? = null

    /**
     * banner缓存数量
     */
    private val mMaxCacheCount = 5

    // Passed to setLoop on every carousel update; nothing here changes it, so the carousel always
    // loops.
    private var mStartTurning = true

    // Starts empty so the header can be bound before any data exists; setCarouselList replaces
    // this reference.
    private var mCarouselList: ArrayList<BannerBo>? = ArrayList()

    override fun initPresenter() {
        mPresenter = CollectionGuidePresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_collection_guide
    }

    override fun initialize() {
        titleBar?.tvTitle?.typeface = TypefaceUtils.getInstance().typeface

        mAdapter = CollectionGuideAdapter(ArrayList())
        mAdapter?.addHeaderView(getBannerView())
        mAdapter?.setHeaderAndEmpty(true)
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = mAdapter
    }

    private fun getBannerView(): View? {
        val inflater = layoutInflater
        // Inflated against the recycler's parent with attachToRoot false, so layout params resolve
        // without adding the view there; the adapter adds it as a header.
        val view = inflater.inflate(R.layout.recycler_item_collection_guide_carousel, recycler.parent as ViewGroup, false)

        convenientBanner = view?.findViewById(R.id.convenientBanner)
        rlBanner = view?.findViewById(R.id.rlBanner)
        indicator = view?.findViewById(R.id.indicator)
        // 每个banner页的holder, 使用整个banner区域的布局
        mCreationViewPagerAdapter = LoopPagerAdapter(object : BannerHolderCreator<CollectionGuideBannerHolder> {
            override fun createHolder(): CollectionGuideBannerHolder {
                return CollectionGuideBannerHolder(rlBanner)
            }
        }, mCarouselList)
        convenientBanner?.setAdapter(mCreationViewPagerAdapter)
        // At this point the list is empty, so the indicator is bound with zero pages.
        indicator?.setViewPager(convenientBanner?.bannerPager, mCarouselList?.size ?: 0)
        return view
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {
        mAdapter?.setOnSourceChangedClickListener(object : CollectionGuideAdapter.OnSourceChangedClickListener {
            override fun onSourceChanged() {
                // Clearing first keeps the re-fetched pieces, which are appended, from stacking
                // onto the old rows.
                mAdapter?.setNewData(ArrayList())
                mPresenter?.retry()
            }
        })
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun setCarouselList(carouselList: ArrayList<BannerBo>?, dataList: ArrayList<NodeBo<String, Any>>?) {
        mCarouselList = carouselList
        // Updates the existing adapter rather than creating one, so the header view built earlier
        // stays in place.
        mCreationViewPagerAdapter?.setData(carouselList)
        mCreationViewPagerAdapter?.setLoop(mStartTurning)
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // while turning.
        convenientBanner?.bannerPager?.offscreenPageLimit = mMaxCacheCount
        // Jumps to the middle of the range counted by loopMultiplier, which leaves room to page in
        // both directions.
        convenientBanner?.bannerPager?.setCurrentItem(LoopPagerAdapter.loopMultiplier / 2, true)
        // Rebinding is needed because the page count changed; a null list binds zero pages.
        indicator?.setViewPager(convenientBanner?.bannerPager, mCarouselList?.size ?: 0)
        convenientBanner?.startAutoTurning()
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    // Null is ignored. Rows are appended in the order the presenter calls these setters, so that
    // call order fixes the on-screen order.
    override fun setCategoryList(categoryList: ArrayList<NodeBo<String, Any>>?) {
        if (categoryList != null) {
            mAdapter?.addData(categoryList)
        }
    }

    override fun setTitle(titles: ArrayList<NodeBo<String, Any>>?) {
        if (titles != null) {
            mAdapter?.addData(titles)
        }
    }

    override fun setSourceList(sourceList: ArrayList<NodeBo<String, Any>>?) {
        if (sourceList != null) {
            mAdapter?.addData(sourceList)
        }
    }

    override fun setDivider(divider: ArrayList<NodeBo<String, Any>>?) {
        if (divider != null) {
            mAdapter?.addData(divider)
        }
    }

}
