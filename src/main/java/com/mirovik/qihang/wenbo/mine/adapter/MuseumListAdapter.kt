/*
 * Binds a multi-type list into five row layouts, where each item's itemType picks the layout and
 * its bean supplies the data. Three tile types share one binder. It handles either a placeholder
 * entry whose tap goes to the unlock listener, or a MuseumBo whose tap routes through AppRouter by
 * sourceType. Two footer types show summary text, previous/next arrows and badge icons. The tab,
 * navigation flag and listener are stored fields read at bind time, so changing them affects only
 * rows bound afterwards.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.fragment.PrivateMuseumFragment
import com.mirovik.qihang.wenbo.pojo.bo.MuseumBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.MuseumListNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * T must be a NodeBo<String, Any>; the binders read its itemType and its bean, and the bean's
 * runtime class decides which branch runs.
 */
class MuseumListAdapter<T : NodeBo<String, Any>>(data: MutableList<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Each constant is paired with a layout in init; convert ignores an itemType that matches none
     * of them.
     */
    companion object {
        const val TYPE_DEFAULT = 1000
        const val TYPE_MUSEUM_MIDDLE = 10001
        const val TYPE_MUSEUM_RIGHT = 1002
        const val TYPE_MUSEUM_BOTTOM_1 = 1003
        const val TYPE_MUSEUM_BOTTOM_2 = 1004
    }

    /**
     * Compared with "type_museum_manual" and "type_museum_collection"; null or any other value
     * takes the default branches.
     */
    private var mTab: String? = null

    /**
     * When false, the arrows become INVISIBLE rather than GONE, so they still keep their space in
     * the footer layout.
     */
    private var mShowNavigation: Boolean = true

    /**
     * Nullable; while it is unset, placeholder and arrow taps run their lambdas but call nothing.
     */
    private var mOnUnlockClickListener: OnUnlockClickListener? = null

    /**
     * Registration runs in the constructor, so every type has its layout before the first view
     * holder is created.
     */
    init {
        addItemType(TYPE_DEFAULT, R.layout.recycler_item_museum_list_left)
        addItemType(TYPE_MUSEUM_MIDDLE, R.layout.recycler_item_museum_list_middle)
        addItemType(TYPE_MUSEUM_RIGHT, R.layout.recycler_item_museum_list_right)
        addItemType(TYPE_MUSEUM_BOTTOM_1, R.layout.recycler_item_museum_list_bottom_1)
        addItemType(TYPE_MUSEUM_BOTTOM_2, R.layout.recycler_item_museum_list_bottom_2)
    }

    fun setTab(tab: String) {
        mTab = tab
    }

    fun setShowNavigation(showNavigation: Boolean) {
        mShowNavigation = showNavigation
    }

    fun setOnUnlockClickListener(onUnlockClickListener: OnUnlockClickListener?) {
        mOnUnlockClickListener = onUnlockClickListener
    }

    /**
     * A null item leaves the row unbound; MIDDLE and RIGHT differ from DEFAULT only in the layout
     * registered for them.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        if (item == null) return
        when (item.itemType) {
            TYPE_DEFAULT -> convertMuseum(helper, item)
            TYPE_MUSEUM_MIDDLE -> convertMuseum(helper, item)
            TYPE_MUSEUM_RIGHT -> convertMuseum(helper, item)
            TYPE_MUSEUM_BOTTOM_1 -> convertBottom1(helper, item)
            TYPE_MUSEUM_BOTTOM_2 -> convertBottom2(helper, item)
        }
    }

    /**
     * Recycled rows keep the views' earlier state, so the frame, add area and click handlers are
     * reset on every bind; the MuseumBo block at the end runs last and overrides the earlier
     * settings.
     */
    private fun convertMuseum(helper: BaseViewHolder?, item: T) {
        val llAdd = helper?.getView<LinearLayout>(R.id.llAdd)
        val rlMuseum = helper?.getView<RelativeLayout>(R.id.rlMuseum)
        val data = item.bean

        val ivFrame = helper?.getView<ImageView>(R.id.ivFrame)

        val ivLast = helper?.getView<ImageView>(R.id.ivLast)
        val ivNext = helper?.getView<ImageView>(R.id.ivNext)

        ivFrame?.visibility = View.GONE

        if (mTab == "type_museum_manual") {
            llAdd?.visibility = View.VISIBLE
        } else {
            llAdd?.visibility = View.GONE
        }

        // Null when the bean is not MuseumListNo.Data or its list is null or empty.
        val first = (data as? MuseumListNo.Data)?.list?.getOrNull(0)

        // A placeholder entry (id -1) in the first position shows the tab's frame image
        if (data is MuseumListNo.Data && first != null && first.id == -1 && helper != null && helper.adapterPosition == 0) {
            ivFrame?.visibility = View.VISIBLE
            // The placeholder frame image follows the adapter's tab, and a null or unknown tab
            // gets the third drawable.
            val frameRes = when (mTab) {
                "type_museum_manual" -> R.drawable.toast_wanhuatong
                "type_museum_collection" -> R.drawable.toast_changxingongdeng
                else -> R.drawable.toast_shoujike
            }
            ivFrame?.let { loadImage(it, frameRes) }
            llAdd?.visibility = View.GONE

            // The whole row forwards to onItemClick with the bound Data; helper is known non-null
            // from the condition above.
            helper.itemView?.setOnClickListener {
                mOnUnlockClickListener?.onItemClick(data)
            }
        } else {
            // Clearing the row listener stops a recycled former placeholder row from still calling
            // onItemClick. The no-op listener makes rlMuseum clickable, so it takes taps without
            // acting on them.
            llAdd?.visibility = View.GONE
            rlMuseum?.setOnClickListener(EmptyClickListener)
            helper?.itemView?.setOnClickListener(null)
        }


        // Runs after either branch above, so for a MuseumBo it shows the frame again and replaces
        // rlMuseum's no-op listener.
        val museumBo = data as? MuseumBo
        museumBo?.let { bo ->
            val tvName = helper?.getView<TextView>(R.id.tvName)
            ivFrame?.visibility = View.VISIBLE
            // Only sourceType 2 shows the add area; every other value hides it.
            if (bo.sourceType == 2) {
                llAdd?.visibility = View.VISIBLE
            } else {
                llAdd?.visibility = View.GONE
            }

            // coverUrl is parsed through MediaDbo and its m image is used; a null result falls
            // back to an empty string.
            val mediumUrl = MediaDbo.getInstance().json2Image(bo.coverUrl)?.m ?: ""
            ivFrame?.let { imageView ->
                loadImageUrl(imageView, mediumUrl)
            }

            tvName?.text = bo.title ?: ""

            if (rlMuseum != null) {
                rlMuseum.setOnClickListener(MuseumClickListener(bo))
            }
        }
    }

    /**
     * Only MuseumListNo.Data beans are bound here; for any other bean the footer keeps whatever it
     * showed before.
     */
    private fun convertBottom1(helper: BaseViewHolder?, item: T) {
        val data = item.bean
        if (data is MuseumListNo.Data) {
            val tvBottom1 = helper?.getView<TextView>(R.id.tvBottom1)

            val ivLast = helper?.getView<ImageView>(R.id.ivLast)
            val ivNext = helper?.getView<ImageView>(R.id.ivNext)

            var total = data.total
            var pointTotal = data.pointTotal
            // Negative counts are clamped, for example total -3 and pointTotal 50 in manual mode
            // read as 0 items and 50 growth points.
            if (total <= 0) total = 0
            if (pointTotal <= 0) pointTotal = 0

            // The sentence follows the bean's own mode, not the adapter's tab; any other mode
            // leaves the text empty.
            val text = when {
                data.mode == "type_museum_manual" -> {
                    "我已经认筹了${total}件物品获得了${pointTotal}成长值"
                }
                data.mode == "type_museum_collection" -> {
                    "我私人收藏${total}件物品获得了${pointTotal}成长值"
                }
                else -> ""
            }

            if (mShowNavigation) {
                ivLast?.visibility = View.VISIBLE
                ivNext?.visibility = View.VISIBLE
            } else {
                ivLast?.visibility = View.INVISIBLE
                ivNext?.visibility = View.INVISIBLE
            }

            tvBottom1?.text = text

            // The listeners are replaced on every bind so that each lambda captures the Data of
            // the row now shown.
            ivLast?.setOnClickListener {
                mOnUnlockClickListener?.onPreviousClick(data)
            }
            ivNext?.setOnClickListener {
                mOnUnlockClickListener?.onNextClick(data)
            }

            // Must come after setOnClickListener, which makes a view clickable; set afterwards,
            // isEnableClick can turn the arrows off.
            ivLast?.isClickable = data.isEnableClick
            ivNext?.isClickable = data.isEnableClick
        }
    }

    /**
     * Has the same arrow handling as convertBottom1, plus three badge images that are refreshed
     * only on the first page.
     */
    private fun convertBottom2(helper: BaseViewHolder?, item: T) {
        val data = item.bean
        if (data is MuseumListNo.Data) {
            val ivLast = helper?.getView<ImageView>(R.id.ivLast)
            val ivNext = helper?.getView<ImageView>(R.id.ivNext)
            val iv1 = helper?.getView<ImageView>(R.id.iv1)
            val iv2 = helper?.getView<ImageView>(R.id.iv2)
            val iv3 = helper?.getView<ImageView>(R.id.iv3)

            if (mShowNavigation) {
                ivLast?.visibility = View.VISIBLE
                ivNext?.visibility = View.VISIBLE
            } else {
                ivLast?.visibility = View.INVISIBLE
                ivNext?.visibility = View.INVISIBLE
            }
            ivLast?.setOnClickListener {
                mOnUnlockClickListener?.onPreviousClick(data)
            }
            ivNext?.setOnClickListener {
                mOnUnlockClickListener?.onNextClick(data)
            }

            ivLast?.isClickable = data.isEnableClick
            ivNext?.isClickable = data.isEnableClick

            val firstPage = data.isFirstPage
            val customizedTypeList = data.customizedTypeList

            // When firstPage is false or null, iv1–iv3 keep the images from their previous
            // binding.
            if (firstPage == true) {
                iv1?.let { loadIcon(it, R.drawable.musuem_badge_shoujike_uncollected) }
                iv2?.let { loadIcon(it, R.drawable.museum_badge_fanbudai_uncollected) }
                iv3?.let { loadIcon(it, R.drawable.museum_badge_txu_uncollected) }
                // Each entry in the list marks the badge at its position as collected
                customizedTypeList?.forEachIndexed { index, _ ->
                    when (index) {
                        // Only the list's size matters: a list of two marks iv1 and iv2 as
                        // collected and leaves iv3 uncollected, and entries after the third are
                        // ignored.
                        0 -> iv1?.let { loadIcon(it, R.drawable.musuem_badge_shoujike) }
                        1 -> iv2?.let { loadIcon(it, R.drawable.museum_badge_fanbudai) }
                        2 -> iv3?.let { loadIcon(it, R.drawable.museum_badge_txu) }
                    }
                }
            }
        }
    }

    /**
     * Loads with no placeholder options, unlike loadImage and loadImageUrl, which apply
     * ImageOptions.loadHolder.
     */
    private fun loadIcon(imageView: ImageView, icon: Any?) {
        GlideHelper.getRetriever(mContext)
                .load(icon)
                .into(imageView)
    }

    private fun loadImage(imageView: ImageView, image: Any?) {
        GlideHelper.getRetriever(mContext)
                .load(image)
                .apply(ImageOptions.loadHolder(mContext))
                .into(imageView)
    }

    private fun loadImageUrl(imageView: ImageView, url: String?) {
        GlideHelper.getRetriever(mContext)
                .load(url)
                .apply(ImageOptions.loadHolder(mContext))
                .into(imageView)
    }

    /**
     * Routes by sourceType: 1 opens the shell with PrivateMuseumFragment, 2 opens a collection
     * detail, 3 opens a museum, and any other value does nothing.
     */
    class MuseumClickListener(val museumBo: MuseumBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (museumBo.sourceType == 1) {
                // The museum is serialized twice, first as JSON stored in ShellBo.data and then
                // inside the ShellBo JSON, so the receiver has to decode both levels.
                val museumJson = GsonUtils.getInstance().toJson(museumBo) ?: ""

                val dto = ShellBo().apply {
                    this.data = museumJson
                }

                val json = GsonUtils.getInstance().toJson(dto)

                AppRouter.getInstance().openShell(PrivateMuseumFragment::class.java.name, json, "我的私人博物馆")
            } else if (museumBo.sourceType == 2) {
                // A null redirectItemId opens the detail with id 0.
                val toInt = museumBo.redirectItemId?.toInt() ?: 0
                AppRouter.getInstance().openCollectionDetail(toInt)
            } else if (museumBo.sourceType == 3) {
                val toInt = museumBo.redirectItemId?.toInt() ?: 0
                AppRouter.getInstance().openMuseum(toInt)
            }
        }
    }

    /**
     * A single shared instance that takes a tap and does nothing, so rlMuseum can be made
     * clickable without acting.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    /**
     * Each callback gets the Data bean of the row that was tapped.
     */
    interface OnUnlockClickListener {
        fun onItemClick(data: MuseumListNo.Data)

        fun onPreviousClick(data: MuseumListNo.Data)

        fun onNextClick(data: MuseumListNo.Data)
    }
}
