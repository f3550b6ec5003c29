/*
 * Shows a home feed as one RecyclerView. Its recommend adapter carries two inflated header views
 * above a list of articles, and the first header holds a looping image banner with an indicator
 * plus a horizontal collection strip. A presenter created in initPresenter does the loading: it is
 * asked for header data and articles, then calls back setBanners, setCollections, setArticles or
 * addArticles, and ends pulls through refreshFinish, loadFinish and canLoadMore. The banner
 * adapter shares the carouselList instance, so banner updates refill that list in place and then
 * notify. Banner auto-turning follows the fragment's visibility.
 */
package com.mirovik.qihang.wenbo.find.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.c.LoopPagerAdapter
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.ui.fragment.Blog2Fragment
import com.mirovik.qihang.wenbo.home.adapter.CollectionScrollAdapter
import com.mirovik.qihang.wenbo.home.adapter.HomeBannerHolder
import com.mirovik.qihang.wenbo.home.adapter.HomeRecommend2Adapter
import com.mirovik.qihang.wenbo.home.contract.Home2Contract
import com.mirovik.qihang.wenbo.home.presenter.HomePresenter2
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.banner.transformer.FadePageTransformer
import com.mirovik.qihang.wenbo.widget.banner.transformer.WBBannerIndicator
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class Home2Fragment : LazyFragment(), Home2Contract.View {

    /**
     * Header views looked up in headerView; they stay null until initialize has built the header.
     */
    private var topLayout: LinearLayout? = null
    private var horizontalScrollView: HorizontalScrollView? = null
    private var itemLayout: LinearLayout? = null

    private var collectionScrollAdapter: CollectionScrollAdapter? = null
    private var presenter: Home2Contract.Presenter? = null
    /**
     * Created in headerView over carouselList. The visibility callbacks treat a non-null value as
     * the sign that the banner header exists.
     */
    private var bannerAdapter: LoopPagerAdapter<BannerBo>? = null
    private var recommendAdapter: HomeRecommend2Adapter<Article2Bo>? = null
    private var tab: String? = null
    private var items: List<ItemBo>? = null
    private var rlRoot: RelativeLayout? = null
    private var rlImage: RelativeLayout? = null
    private var convenientBanner: GBanner? = null
    private var bannerIndicator: WBBannerIndicator? = null
    private var ivBanner: ImageView? = null
    private var ivTopicPic0: ImageView? = null
    private var ivTopicPic1: ImageView? = null

    private val dividerPaddingLeft = 14
    private val dividerPaddingRight = 14
    /**
     * Backing list handed to bannerAdapter. It is only cleared and refilled, never replaced, so
     * the adapter always reads the current banners.
     */
    private val carouselList = ArrayList<BannerBo>()

    companion object {

        // Stores the tab name under the "tab" key, which onCreate reads back into the tab field.
        fun newInstance(tab: String): Home2Fragment {
            val args = Bundle()
            args.putString("tab", tab)
            val fragment = Home2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each read inflates a fresh header and rebinds every header field, so it is read once, from
     * initialize. Passing the RecyclerView's parent with attach set to false gives proper layout
     * params without adding the view. It needs the fragment's view to exist, since requireView
     * throws otherwise, and mContext must be a BaseActivity or the cast fails. The banner click
     * listener is whatever presenter holds at that moment, so initPresenter has to run first.
     */
    private val headerView: View
        get() {
            val activity = mContext as BaseActivity
            val inflater = activity.layoutInflater
            val parent = requireView().findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup
            val convertView = inflater.inflate(R.layout.recycler_item_home2_header, parent, false)
            horizontalScrollView = convertView.findViewById(R.id.horizontalScrollView)
            itemLayout = convertView.findViewById(R.id.ll_carousel_bottom)
            convenientBanner = convertView.findViewById(R.id.convenientBanner)
            bannerIndicator = convertView.findViewById(R.id.indicator)
            rlRoot = convertView.findViewById(R.id.rlRoot)
            rlImage = convertView.findViewById(R.id.rlImage)
            ivBanner = convertView.findViewById(R.id.ivBanner)
            topLayout = convertView.findViewById(R.id.llTop)


            // Each banner page gets a HomeBannerHolder built from the banner and the root layout.
            bannerAdapter = LoopPagerAdapter<BannerBo>(object : BannerHolderCreator<HomeBannerHolder>{
                override fun createHolder(): HomeBannerHolder {
                    return HomeBannerHolder(convenientBanner, rlRoot)
                }
            }, carouselList)

            convenientBanner?.setAdapter(bannerAdapter)
            convenientBanner?.setPageTransformer(FadePageTransformer())
            convenientBanner?.setOnItemClickListener(presenter)
            convenientBanner?.bannerPager?.setCurrentItem(0, false)
            return convertView
        }

    /**
     * Second header, inflated the same way, with no fields or listeners bound.
     */
    private val headerView2: View
        get() {
            val activity = mContext as BaseActivity
            val inflater = activity.layoutInflater
            val parent = requireView().findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup
            return inflater.inflate(R.layout.recycler_item_home2_header2, parent, false)
        }

    override fun initPresenter() {
        presenter = HomePresenter2(mContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        recommendAdapter = HomeRecommend2Adapter(ArrayList<Article2Bo>())
        // Headers are added in this order, so the banner header sits above the second header and
        // both sit above the articles. The article list starts empty until setArticles arrives.
        recommendAdapter?.addHeaderView(headerView)
        recommendAdapter?.addHeaderView(headerView2)
        collectionScrollAdapter = CollectionScrollAdapter()

        view?.findViewById<RecyclerView>(R.id.recycler)?.layoutManager = LinearLayoutManager(mContext)
        // The divider gets 14 on each side, taken from the padding fields.
        view?.findViewById<RecyclerView>(R.id.recycler)?.addItemDecoration(LinearDividerDecoration(mContext, R.drawable.divider_dcdcdc_height1_min, dividerPaddingLeft, dividerPaddingRight, 1,false))
        view?.findViewById<RecyclerView>(R.id.recycler)?.adapter = recommendAdapter

        setTopicPic(R.drawable.btn_bg_collections, ivTopicPic0)
        setTopicPic(R.drawable.btn_bg_blog, ivTopicPic1)
    }

    override fun setEventAfterInit() {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(presenter)
        // Any scroll that is not downward (dy zero or negative) tells the adapter the orientation
        // is not down. Nothing here sets it back to true.
        view?.findViewById<RecyclerView>(R.id.recycler)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy <= 0) {
                    recommendAdapter?.setOrientationDown(false)
                }
            }
        })
        // Tapping the top bar records the click, then opens Blog2Fragment by class name through
        // the router.
        topLayout?.setOnClickListener {
            Tracker.ClickTracker.trackTopClick()
            AppRouter.getInstance().openShell(Blog2Fragment::class.java.name)
        }
        // Collection taps are tracked by position, then the item, which may be null, is passed to
        // the presenter.
        collectionScrollAdapter?.setOnTopicItemClickListener(object : CollectionScrollAdapter.OnTopicItemClickListener {
            override fun onItemClick(position: Int, item: ItemBo?) {
                Tracker.ClickTracker.trackCollectionClick(position)
                presenter?.onCollectionItemClick(item)
            }
        })

    }

    override fun setItems(items: List<ItemBo>?) {
        this.items = items
    }

    /**
     * Starts both requests, header data and articles. The results come back through the setter
     * callbacks below.
     */
    override fun onFirstUserVisible() {
        presenter?.requestData()
        presenter?.requestArticles()
    }

    /**
     * Auto-turning is paused here and resumed in onUserVisible only once the header, and so the
     * adapter, exists.
     */
    override fun onUserInvisible() {
        if (bannerAdapter != null) {
            convenientBanner?.stopAutoTurning()
        }
    }

    override fun onUserVisible() {
        if (bannerAdapter != null) {
            convenientBanner?.startAutoTurning()
        }
    }

    /**
     * A null list leaves the current articles in place. setNewData replaces them, while
     * addArticles appends for paging.
     */
    override fun setArticles(articles: List<Article2Bo>?) {
        if (articles != null) {
            recommendAdapter?.setNewData(articles)
        }
    }

    override fun addArticles(articles: List<Article2Bo>?) {
        if (articles != null) {
            recommendAdapter?.addData(articles)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getString("tab")
    }

    /**
     * The image area is hidden on every call, even for null. Looping is on only for more than one
     * banner, and the pager moves to the middle index. Five banners give page 2, one banner gives
     * page 0 with looping off, and an empty list gives page 0 with the indicator bound to a count
     * of 0.
     */
    override fun setBanners(banners: List<BannerBo>?) {
        rlImage?.visibility = View.GONE
        if (banners != null) {
            carouselList.clear()
            carouselList.addAll(banners)
            bannerAdapter?.setLooping(banners.size > 1)
            // The pager checks the page count when it moves, so the adapter is told first.
            bannerAdapter?.notifyDataSetChanged()
            bannerIndicator?.setViewPager(convenientBanner?.bannerPager, banners.size)
            convenientBanner?.bannerPager?.setCurrentItem(banners.size / 2)
        }
        // Notifies again after the pager move, and also when banners is null.
        bannerAdapter?.notifyDataSetChanged()
    }

    /**
     * Null leaves the strip untouched; otherwise the adapter fills itemLayout with the
     * collections.
     */
    override fun setCollections(collections: List<ItemBo>?) {
        if (collections == null) return
        collections?.let {
            collectionScrollAdapter?.setData(itemLayout, collections)
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    /**
     * refreshFinish and loadFinish end the same way, with finishRefresh on the refresh layout.
     */
    override fun refreshFinish() {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    /**
     * A null flag leaves pull-up loading as it was.
     */
    override fun canLoadMore(flag: Boolean?) {
        flag?.let {
            view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(flag)
        }
    }

    override fun loadFinish() {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    /**
     * Loads the given source through Glide with rounded options. A null view makes this a no-op.
     */
    private fun setTopicPic(resId:Any, view: ImageView?) {
        if (view != null) {
            GlideHelper.getRetriever(mContext).load(resId).apply(ImageOptions.roundedOptions()).into(view)
        }
    }

    /**
     * Layout that must contain the recycler and refreshLayout ids this class looks up.
     */
    override fun getLayoutID(): Int {
        return R.layout.fragment_home2
    }
}
