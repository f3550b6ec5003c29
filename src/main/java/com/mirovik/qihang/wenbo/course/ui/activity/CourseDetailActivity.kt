/*
 * Shows one course's detail screen: a banner, a price line, the subscribe state and two pager
 * tabs, each a CourseDetailListFragment (introduce and catalog). The base activity's hooks create
 * the presenter, pass it the bundle and ask it to query data. The presenter then calls
 * showDetailInfo, which fills the header each time and, on the first call only, builds the
 * fragments, pager and tabs and then selects the stored tab. mTabFragments is shared with the
 * pager adapter, and mCurrentItem is shared between the page listener and setCurrentItem. A
 * subscribe click opens a dialog fragment, and a share click asks the presenter for a share
 * builder.
 */
package com.mirovik.qihang.wenbo.course.ui.activity

import android.text.Spannable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.course.contract.CourseDetailContract
import com.mirovik.qihang.wenbo.course.manager.AudioFloatManager
import com.mirovik.qihang.wenbo.course.presenter.CourseDetailPresenter
import com.mirovik.qihang.wenbo.course.ui.fragment.CourseDetailListFragment
import com.mirovik.qihang.wenbo.course.ui.fragment.CourseSubscribeFragment
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_course_detail.*

/**
 * 课程详情
 */
class CourseDetailActivity : BaseAppCompatActivity(), CourseDetailContract.View {

    // Null until initPresenter runs; before that, every safe call on it in this class does
    // nothing.
    private var mPresenter: CourseDetailContract.Presenter? = null

    // Starts at 1, so when there are two tabs the pager first opens on the second (catalog) tab.
    private var mCurrentItem = 1
    // Built by initFragment and read by the pager adapter, which needs it non-null before it asks
    // for a page.
    private var mTabFragments: ArrayList<LazyFragment>? = null

    override fun onNotch(marginTop: Int) {
        var notchHeight = marginTop
        // Only the part of the top margin beyond 25dp is added to the title bar height; a smaller
        // margin adds 0. For example, at density 3 a 100px margin minus 75px adds 25px.
        notchHeight = notchHeight - SizeUtils.dp2px(25f)
        val layoutParams = titleBar.layoutParams
        layoutParams.height += if (notchHeight > 0) notchHeight else 0
        titleBar.layoutParams = layoutParams
    }

    override fun initPresenter() {
        mPresenter = CourseDetailPresenter(this, this)
        mPresenter?.attachView(this)

    }

    override fun getLayoutID(): Int = R.layout.activity_course_detail

    override fun queryDataWhenCreate() {
        mPresenter?.queryData(true)
    }

    override fun initialize() {
        mPresenter?.setConfig(bundle)
    }

    override fun setEventAfterInit() {
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Falls back to 1 when the layout is null.
                val totalScrollRange = appBarLayout?.totalScrollRange ?: 1
                // The first bar is shown fully opaque only when the app bar is fully collapsed,
                // meaning the offset's size equals the whole scroll range; at any other offset it
                // is transparent.
                if (Math.abs(verticalOffset).toFloat() == totalScrollRange.toFloat()) {
                    rlTableBar1?.alpha = 1f
                    ivBack1?.visibility = (View.VISIBLE)
                    ivShare1?.visibility = (View.VISIBLE)

                } else {
                    rlTableBar1?.alpha = 0f
                    ivBack1?.visibility = (View.VISIBLE)
                    ivShare1?.visibility = (View.VISIBLE)
                }
            }
        })

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Records the selected page so that setCurrentItem can restore it.
                mCurrentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        llUnsubscribed?.setOnClickListener {
            // Reads the course from the presenter at click time, so the dialog gets the latest
            // loaded data.
            subscribeClick(mPresenter?.getCourseBo())
        }

        ivBack1?.setOnClickListener { close() }
        // The click listener gets its share content lazily from the presenter through
        // getClickInfo.
        ivShare1?.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareDialog.ShareBuilder? {
                return mPresenter?.share()
            }
        })
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun showSubscribed() {
        llUnsubscribed?.visibility = View.GONE
        tvSubscribed?.visibility = View.VISIBLE
    }

    override fun showUnsubscribed() {
        llUnsubscribed?.visibility = View.VISIBLE
        tvSubscribed?.visibility = View.GONE
    }

    override fun addData(convertCourseDetailTabNodeList: ArrayList<NodeBo<String, Any>>?) {

    }

    override fun setContent(list: ArrayList<NodeBo<String, Any>>?) {

    }

    override fun setCatalog(list: ArrayList<NodeBo<String, Any>>?) {

    }

    override fun showFloatWithCreate() {
        AudioFloatManager.getInstance().showFloatWithCreate(
            supportFragmentManager, this, CourseListActivity.getPageTag()
        )
    }

    override fun subscribeClick(courseBo: CourseBo?) {
        // The course is passed to the dialog fragment as a JSON string built by Gson, not as an
        // object.
        val courseBoJson = GsonUtils.getInstance().toJson(courseBo)
        val fragment = CourseSubscribeFragment
            .newInstance(courseBoJson)
        // The dialog is shown under a fixed tag in the activity's fragment manager.
        fragment?.show(supportFragmentManager, "courseSubscribeFragment")
    }


    override fun showDetailInfo(detail: CourseBo?, inInit: Boolean) {
        // bannerUrl holds image JSON; the loaded image URL is taken from its o field.
        val bannerImageVo = MediaDbo.getInstance().json2Image(detail?.bannerUrl)
        loadImage(ivItem, bannerImageVo?.o)

        // The price line always starts with the course price; the activityType branches below may
        // restyle it.
        val spanSubTile = SpanUtils().append("${detail?.price}积分")
        // Type 1 shows the price greyed out and struck through, with the free-subscribe label.
        if (detail?.activityType == 1) {
            spanSubTile.setForegroundColor(ContextCompat.getColor(this, R.color.c_999999))
                ?.setFlag(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ?.setStrikethrough()

            tvSubscribe?.text = ("免费订阅")

        } else if (detail?.activityType == 2) {
            tvSubscribe?.text = ("立即订阅")
            spanSubTile.setForegroundColor(ContextCompat.getColor(this, R.color.c_999999))
                ?.setFlag(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ?.setStrikethrough()
                ?.append("    " + detail?.discountPrice + "积分")?.setForegroundColor(ContextCompat.getColor(this, R.color.c_caaa76))
        } else {
            tvSubscribe?.text = ("立即订阅")
        }
        tvScore?.text = spanSubTile.create()
        // Only the value 1 counts as subscribed; null or any other value shows the subscribe
        // button.
        if (detail?.subscribed == 1) {
            showSubscribed()
        } else {
            showUnsubscribed()
        }

        // Later refreshes only update the header; rebuilding would create duplicate fragments and
        // tab listeners.
        if (inInit) {
            //只用第一次创建才需要
            initFragment(detail)
            initViewPager()
            initTab()
            setCurrentItem()
        }
    }

    private fun loadImage(imageView: ImageView, url: String?) {
        GlideHelper
            .getRequestManager(this)
            .load(url)
            .apply(ImageOptions.baseOptions())
            .into(imageView)
    }

    private fun initFragment(detail: CourseBo?) {
        mTabFragments = ArrayList()
        // If the presenter has no id, an empty id is passed; both tabs get the same course.
        mTabFragments?.add(CourseDetailListFragment.newInstance(mPresenter?.getId() ?: "", "introduce", detail))
        mTabFragments?.add(CourseDetailListFragment.newInstance(mPresenter?.getId() ?: "", "catalog", detail))
    }

    private fun initViewPager() {
        viewPager?.clearOnPageChangeListeners()
        // A limit of 3 keeps both tabs alive, so switching tabs does not reload them.
        viewPager?.offscreenPageLimit = 3
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {
                // Assumes initFragment ran first, as it does in showDetailInfo.
                return mTabFragments!![position]
            }

            override fun getCount(): Int {
                return mTabFragments?.size ?: 0
            }

            override fun getPageTitle(position: Int): CharSequence? {
                var pageTitle: CharSequence? = null
                // Titles exist only for positions 0 and 1; any other position gets a null title.
                when (position) {
                    0 -> pageTitle = ("简介")
                    1 -> pageTitle = ("目录")
                    else -> {
                    }
                }
                return pageTitle

            }
        }
    }

    private fun initTab() {
        // setupWithViewPager creates the tabs from the adapter's page titles, so initViewPager
        // must run first.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selectTab: TabLayout.Tab?) {
                // Re-wraps the tab's current text so the selected tab is 15dp and dark; unselected
                // tabs go back to 13dp and grey.
                selectTab?.text = SpanUtils()
                    .append(selectTab?.text ?: "").setFontSize(15, true)
                    .setForegroundColor(ContextCompat.getColor(this@CourseDetailActivity, R.color.c_333333))
                    .create()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(unselectTab: TabLayout.Tab?) {
                unselectTab?.text = SpanUtils()
                    .append(unselectTab?.text ?: "").setFontSize(13, true)
                    .setForegroundColor(ContextCompat.getColor(this@CourseDetailActivity, R.color.c_999999))
                    .create()
            }
        })
    }

    private fun setCurrentItem() {
        // Jumps without animation only when the stored index is not 0 and exists in the list,
        // because tab 0 is already the default.
        if (mCurrentItem != 0 && mTabFragments != null && mCurrentItem < (mTabFragments?.size ?: 0)) {
            viewPager?.setCurrentItem(mCurrentItem, false)
        }
    }

    override fun detachView() {
        // Releases the presenter's reference to this view.
        mPresenter?.detachView()
    }

}
