/*
 * Shows a full-screen pager of the photos passed in the bundle, one ImageView per page loaded
 * through Glide, with a text indicator of the current position. initialize fills photos before
 * attaching the adapter, which reads it for the count and for each page. The page listener is
 * added in setEventAfterInit and keeps the indicator in step with the selected page.
 */
package com.mirovik.qihang.wenbo.collection.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import kotlinx.android.synthetic.main.activity_collection_image.*

/**
 * 藏品图集：左右滑动浏览 collection_photos 中的图片，点击图片返回
 */
class CollectionImageActivity : BaseAppCompatActivity() {

    // Empty until initialize runs; a missing bundle or key leaves it empty, which gives a pager
    // with no pages.
    private var photos: ArrayList<String> = ArrayList()

    override fun getLayoutID(): Int = R.layout.activity_collection_image

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.SHARE
    }

    override fun initPresenter() {
    }

    override fun initialize() {
        photos = bundle?.getStringArrayList("collection_photos") ?: ArrayList()
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = photos.size

            // Each page's key object is its ImageView, so an identity check is enough.
            override fun isViewFromObject(view: View, any: Any): Boolean = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // A photo is either image JSON, whose original url is shown, or a plain url.
                val photo = photos[position]
                // When json2Image returns null, or an image without that url, the raw string is
                // used as the url.
                val url = MediaDbo.getInstance().json2Image(photo)?.o ?: photo
                GlideHelper.getRequestManager(this@CollectionImageActivity).load(url).into(imageView)
                imageView.setOnClickListener { close() }
                // The view is added to the container and also returned as the page key, which is
                // what isViewFromObject and destroyItem expect.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
        // The listener reacts only to page changes, so the starting page's indicator is set here.
        showIndicator(0)
    }

    override fun setEventAfterInit() {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndicator(position)
            }
        })
    }

    private fun showIndicator(position: Int) {
        // Positions are shown from 1, so the third of five photos reads 3/5; with no photos the
        // text is blank.
        tvIndicator.text = if (photos.isEmpty()) "" else "${position + 1}/${photos.size}"
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }
}
