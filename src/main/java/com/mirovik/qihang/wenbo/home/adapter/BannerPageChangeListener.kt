package com.mirovik.qihang.wenbo.home.adapter

import androidx.viewpager.widget.ViewPager
import com.mirovik.qihang.gshareutil.lib.ShareHelper

class BannerPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    /**
     * One tracking event per page selection; scroll callbacks do nothing.
     */
    override fun onPageSelected(i: Int) {
        ShareHelper.tracker.track("bannerslide")
    }

    override fun onPageScrollStateChanged(i: Int) {
    }
}
