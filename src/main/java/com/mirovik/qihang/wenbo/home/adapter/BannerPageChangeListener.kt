/*
 * Sends a tracking event through ShareHelper whenever the banner ViewPager selects a page, and
 * ignores scroll offsets and scroll-state changes.
 */
package com.mirovik.qihang.wenbo.home.adapter

import androidx.viewpager.widget.ViewPager
import com.mirovik.qihang.gshareutil.lib.ShareHelper

class BannerPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Fires once per selection, whatever the position.
        ShareHelper.tracker.track("bannerslide")
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
