/*
 * Binds each collected item into a row whose content strip sits inside a horizontally sliding
 * layout. convert hands every row to bindItem, which fills in the picture, badges, counts and like
 * state, then attaches click and scroll handlers. Those handlers report to an optional
 * ElementClickListener registered through setListener. A tap on the content closes an open slide
 * or reports a photo tap, and the collection button reports the item and closes the slide. Slide
 * scrolling reports whether the row is offset.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.slide.SlideLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.lang.ref.WeakReference

class CollectionAdapter(
        layoutResId: Int,
        data: List<CollectionBo>
) : BaseQuickAdapter<CollectionBo, BaseViewHolder>(layoutResId, data) {

    /**
     * Keyed by adapter position; weak references keep these entries from holding recycled row
     * views alive.
     */
    private val scrollLayouts = SparseArray<WeakReference<SlideLayout>>()

    /**
     * Stays null until setListener is called; every callback uses a safe call, so events before
     * that are dropped.
     */
    private var listener: ElementClickListener? = null

    fun setData(data: List<CollectionBo>?) {
        setNewData(data)
    }

    fun appendItems(items: List<CollectionBo>) {
        super.addData(items)
    }

    override fun convert(helper: BaseViewHolder, item: CollectionBo) {
        bindItem(helper, item)
    }

    fun bindItem(helper: BaseViewHolder, item: CollectionBo) {
        val scrollLayout = helper.getView<SlideLayout>(R.id.slide_layout)
        val llContent = helper.getView<LinearLayout>(R.id.llContent)
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        val ivLike = helper.getView<ImageView>(R.id.ivLike)
        val ivNew = helper.getView<ImageView>(R.id.ivNew)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvYears = helper.getView<TextView>(R.id.tvYears)
        val tvLook = helper.getView<TextView>(R.id.tvLook)
        val tvLike = helper.getView<TextView>(R.id.tvLike)
        val tvCollection = helper.getView<TextView>(R.id.tvCollection)
        val ivVR = helper.getView<ImageView>(R.id.ivVR)

        scrollLayouts.put(helper.adapterPosition, WeakReference(scrollLayout))
        val params = llContent.layoutParams as ViewGroup.MarginLayoutParams
        // Makes the content exactly as wide as the screen inside its margins, e.g. 1080 - 16 - 16
        // = 1048, so the rest of the slide layout lies off-screen until scrolled.
        params.width = ScreenUtils.getScreenWidth() - params.leftMargin - params.rightMargin
        llContent.layoutParams = params

        val image = MediaDbo.getInstance().json2Image(item.firstPicUrls)
        GlideHelper.getRetriever(mContext)
                .load(image?.m)
                .apply(ImageOptions.baseOptions())
                .into(ivPhoto)

        // Only a flag of exactly 1 shows the new badge; any other value hides it.
        ivNew.visibility = if (item.newFlag == 1) View.VISIBLE else View.GONE
        tvName.text = item.title
        tvYears.text = String.format("%s   %s", item.dynastyName, item.valueLevelName)
        // Missing statistics show as 0 for both views and favorites.
        tvLook.text = (item.relicSta?.viewTotal ?: 0).toString()
        tvLike.text = (item.relicSta?.favoriteTotal ?: 0).toString()

        // A liked item offers cancel-favorite text with the selected icon; anything other than 1
        // offers favorite with the normal icon.
        if (item.isLiked == 1) {
            tvCollection.text = "取消收藏"
            ivLike.setImageResource(R.drawable.cangpin_xiangqing_btn_like_sel)
        } else {
            tvCollection.text = "收藏"
            ivLike.setImageResource(R.drawable.cangpin_xiangqing_btn_like_nor)
        }
        if (item.getView3dFlag() == 1) {
            ivVR?.visibility = View.VISIBLE
        } else {
            ivVR?.visibility = View.GONE
        }

        llContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When the slide is open, the first tap only closes it, so the photo callback
                // fires only from the closed state.
                if (scrollLayout.isOpened) {
                    scrollLayout?.close()
                } else {
                    // Ignore repeated taps for one second
                    llContent.isClickable = false
                    // Clickability returns after 1000 ms, so taps within that second are dropped.
                    llContent.postDelayed(
                        object : Runnable {
                            override fun run() {
                                llContent.isClickable = true
                            }
                        }, 1000
                    )
                    // The position is read at tap time, so it reflects where the row is now rather
                    // than where it was bound.
                    listener?.onPhotoClick(item, helper.adapterPosition, ivPhoto)
                }
            }
        })

        tvCollection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onItemClick(item, helper.adapterPosition)
                scrollLayout.close()
            }
        })
        scrollLayout.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Reports true whenever the slide is offset at all, whether partly or fully open.
                listener?.onSlideChanged(scrollLayout.scrollX != 0)
            }
        })
    }


    fun setListener(listener: ElementClickListener) {
        this.listener = listener
    }

    /**
     * Receives row events; positions passed in come from the view holder at the moment of the
     * event.
     */
    interface ElementClickListener {
        fun onPhotoClick(item: CollectionBo, position: Int, imageView: View)
        fun onSlideChanged(scrolled: Boolean)
        fun onItemClick(item: CollectionBo, position: Int)
    }
}
