/*
 * Binds a RecyclerView list of NodeBo items, whose bean is a goods, crowdfunding or goods-classify
 * record, into three row layouts chosen by itemType: 1001 for article rows, 1017 for search rows
 * and 1006 for a footer. convert hands every row to bindItem, which first loads a cover image by
 * bean type and then branches on itemType to fill text, a layered cover and click handling.
 * Article rows build an OverlapImageView from a background image, a foreground GIF and one tag
 * layout whose positions come from JSON, then load each layer through Glide. The pauseGif flag is
 * read through OnGifStateListener.getOnPauseState, and the adapter passes itself to every
 * GifDrawableTarget it creates. Every method first asks PatchProxy whether a redirect through
 * changeQuickRedirect takes the call, and skips its own body when it does.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.nuanyin.core.ui.fragment.BaseFragment
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.gwallpicture.lib.MediaType
import com.mirovik.qihang.gwallpicture.lib.OverlapImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.PositionBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.glide.GifDrawableTarget
import com.mirovik.qihang.wenbo.util.glide.OnGifStateListener
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * The type bound T only fixes the bean container; each branch still casts bean itself and quietly
 * skips rows whose bean is not the expected class.
 */
class ArticleGoodsAdapter<T : NodeBo<String, Any>>(list: List<T>?, typeFace: Typeface?, fragment: BaseFragment) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(list), OnGifStateListener {
    /**
     * Taken once in init and used to parse each cover JSON string into an ImageBo during binding.
     */
    private val mediaDbo: MediaDbo

    /**
     * Starts as true and is changed only by setPauseGif; a null passed there is stored as false.
     */
    private var pauseGif = true
    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still receives
     * their clicks; while it is null, row clicks do nothing.
     */
    private var onElementClickListener: com.mirovik.qihang.wenbo.goods.adapter.ArticleGoodsAdapter.OnElementClickListener? =
        null

    /**
     * Supplies the Glide request manager for GIF loads in loadGif, so those loads follow this
     * fragment's lifecycle.
     */
    private var fragment: BaseFragment? = null
    /**
     * Applied only to the title of 1001 article rows; a null value leaves the TextView with the
     * default typeface.
     */
    private var typeFace: Typeface? = null

    /**
     * The item type numbers registered here must match the values returned by each item's
     * itemType, because bindItem branches on the same three numbers.
     */
    init {
        addItemType(1017, R.layout.recycler_item_goods_search_list2_article_goods)
        addItemType(1001, R.layout.recycler_item_goods_list2_article_goods)
        // Footer rows reuse the shared footer layout and get only a margin change in bindItem.
        addItemType(1006, R.layout.layout_footer)
        this.fragment = fragment
        this.typeFace = typeFace
        mediaDbo = MediaDbo.getInstance()
    }

    /**
     * Part of OnGifStateListener; GifDrawableTarget objects built in loadGif receive this adapter
     * and can query the current pause state through it.
     */
    override fun getOnPauseState(): Boolean{
        return pauseGif
    }

    /**
     * Called by BaseMultiItemQuickAdapter for each visible row; the real binding lives in
     * bindItem, which is public so it can also be called on its own.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        // When PatchProxy reports the call as supported, the redirect has handled it and the row
        // is left as it was.
        if (PatchProxy.proxy(
                arrayOf(helper, item),
                this,
                changeQuickRedirect,
                false,
                6012,
                arrayOf(
                    BaseViewHolder::class.java,
                    Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        bindItem(helper, item)
    }


    /**
     * Runs for every item type before the type-specific binding, so the cover is loaded even on
     * rows whose text part is later skipped.
     */
    private fun setCover(holder: BaseViewHolder?, bo: T) {
        if (PatchProxy.proxy(
                arrayOf(holder, bo),
                this,
                changeQuickRedirect,
                false,
                6015,
                arrayOf(
                    BaseViewHolder::class.java,
                    NodeBo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A bean can match at most one of the three class checks below; any other bean leaves the
        // row's cover untouched.
        val obj = bo.bean
        var ivCover: ImageView?
        if (obj is GoodsBo) {
            var imageBo = mediaDbo.json2Image(obj.coverUrl)
            // A missing or unparsable cover falls back to an empty ImageBo, so its m field is null
            // and Glide is given an empty string, which shows the placeholder from the applied
            // options.
            if (imageBo == null) {
                imageBo = ImageBo()
            }
            ivCover = holder?.getView(R.id.ivCover)
            ivCover?.let {
                // Goods covers use the rounded placeholder options, while crowdfunding covers
                // below use the base options without rounding.
                GlideHelper.getRetriever(mContext).loadString(imageBo.m ?: "")
                        .apply(ImageOptions.roundedHolderOptions()).into(it)
            }

        }
        if (obj is CrowdFundingBo) {
            var imageBo = mediaDbo.json2Image(obj.coverUrl)
            if (imageBo == null) {
                imageBo = ImageBo()
            }
            ivCover = holder?.getView(R.id.ivCover)
            ivCover?.let {
                GlideHelper.getRetriever(mContext).loadString(imageBo.m ?: "")
                        .apply(ImageOptions.baseOptions()).into(it)
            }
        }

        // Goods-classify rows load into ivTagGoodsCover rather than ivCover, so both of their
        // layouts must contain that id for a cover to appear.
        if(obj is GoodsClassifyBo){
            var imageBo = mediaDbo.json2Image(obj.coverUrl)
            if(imageBo == null){
                imageBo = ImageBo()
            }
            ivCover = holder?.getView(R.id.ivTagGoodsCover)
            ivCover?.let {
                GlideHelper.getRetriever(mContext).loadString(imageBo.m ?: "")
                    .apply(ImageOptions.roundedHolderOptions()).into(it)
            }

        }

    }


    /**
     * Used by both the 1001 and the 1017 row types; the whole row, not a single child view,
     * receives the click.
     */
    private fun setOnListener(
        holder: BaseViewHolder?, bo: GoodsClassifyBo
    ) {
        if (PatchProxy.proxy(
                arrayOf(holder, bo),
                this,
                changeQuickRedirect,
                false,
                6014,
                arrayOf(
                    BaseViewHolder::class.java,
                    GoodsClassifyBo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Setting a new listener on every bind replaces the one from the previous item, so a
        // recycled row always reports the item it now shows.
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        6027,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // The field is copied to a local first because it is a mutable var that could
                    // change between the null check and the call.
                    val listener = onElementClickListener
                    listener?.onElementClick(holder, bo)
                }
            }
        })
    }

    /**
     * Fills only the compact 1017 search layout; no typeface or color is applied here.
     */
    private fun setCommon(holder: BaseViewHolder?, bo: GoodsClassifyBo) {
        if (PatchProxy.proxy(
                arrayOf(holder, bo),
                this,
                changeQuickRedirect,
                false,
                6016,
                arrayOf(
                    BaseViewHolder::class.java,
                    GoodsClassifyBo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Null title and subtitle become empty strings so a recycled row never keeps text from its
        // previous item.
        holder?.setText(R.id.tvTitle, bo.title ?: "")
        holder?.setText(R.id.tvSubtitle, bo.subtitle ?: "")
        // A null publish time is passed to DateUtils.getFriendlyTime as an empty string.
        holder?.setText(
            R.id.tvTime,
            DateUtils.getFriendlyTime(bo.publishTime ?: "")
        )
    }


    /**
     * Selected when frontColorType is 1; the color must be set on every bind because recycled rows
     * keep whatever color the last item gave them.
     */
    private fun setWhiteStyle(holder: BaseViewHolder?, bo: GoodsClassifyBo?) {
        if (PatchProxy.proxy(
                arrayOf(holder, bo),
                this,
                changeQuickRedirect,
                false,
                6020,
                arrayOf(
                    BaseViewHolder::class.java,
                    GoodsClassifyBo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        holder?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.c_ffffff))
        holder?.setTextColor(R.id.tvSubtitle, ContextCompat.getColor(mContext, R.color.c_ffffff))
    }

    /**
     * Order matters: the cover is set before the type branch, so an early return for a bean of the
     * wrong class still leaves a loaded cover.
     */
    fun bindItem(holder: BaseViewHolder?, item: T) {
        if (PatchProxy.proxy(
                arrayOf(holder, item),
                this,
                changeQuickRedirect,
                false,
                6011,
                arrayOf(
                    BaseViewHolder::class.java,
                    NodeBo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        setCover(holder, item)
        // Item types not registered in init fall through to the empty else branch and get only the
        // cover step.
        when (item.itemType) {
            1001 -> {
                val articleGoods = item.bean as? GoodsClassifyBo
                // A 1001 row whose bean is not a GoodsClassifyBo gets no text, overlay or click
                // listener, so a recycled view can keep the previous item's content.
                if (articleGoods == null) {
                    return
                }
                setArticleGoods(holder, articleGoods)
                setOnListener(holder, articleGoods)

            }
            1017 -> {
                val articleGoods = item.bean as? GoodsClassifyBo
                if (articleGoods == null) {
                    return
                }
                setCommon(holder, articleGoods)
                setOnListener(holder, articleGoods)
            }
            // The footer text is pushed 38 dp up from its parent's bottom edge, converted to
            // pixels for the current screen density.
            1006 -> {
                val tvItem: TextView? = holder?.getView(R.id.tvItem)
                // The cast requires tvItem to sit directly inside a RelativeLayout in the footer
                // layout; a layout with any other parent type would throw here.
                val layoutParams = tvItem?.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.bottomMargin = ConvertUtils.dp2px(38f)
                tvItem?.layoutParams = layoutParams
            }
            else -> {

            }
        }

    }

    /**
     * Only stores the flag; rows already bound are not rebound, so any effect on running GIFs
     * depends on when the GIF targets ask getOnPauseState.
     */
    fun setPauseGif(flag: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(flag),
                this,
                changeQuickRedirect,
                false,
                6013,
                arrayOf<Class<*>>(Boolean::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        pauseGif = flag ?: false
    }

    /**
     * Builds the 1001 article row: text first, then the overlay views, then tag visibility, then
     * image loading, then text color.
     */
    private fun setArticleGoods(holder: BaseViewHolder?, bo: GoodsClassifyBo) {
        if (PatchProxy.proxy(
                arrayOf(holder, bo),
                this,
                changeQuickRedirect,
                false,
                6017,
                arrayOf(
                    BaseViewHolder::class.java,
                    GoodsClassifyBo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        var tvTitle: TextView? = holder?.getView(R.id.tvTitle)
        // The typeface is reapplied on each bind so recycled rows always use the adapter's font.
        tvTitle?.typeface = typeFace
        tvTitle?.text = bo.title ?: ""
        holder?.setText(R.id.tvSubtitle, bo.subtitle ?: "")
        // A null or unparsable position string yields a default PositionBo, so the layer is placed
        // at that object's default offsets.
        val gifPosition: PositionBo = GsonUtils.getInstance().fromJson(bo.gifPosition, PositionBo::class.java)
            ?: PositionBo()
        val tagPosition: PositionBo = GsonUtils.getInstance().fromJson(bo.tagPosition, PositionBo::class.java)
            ?: PositionBo()
        val overlapImageView = holder?.getView<OverlapImageView>(R.id.overlapImageView)
        val imageBo = mediaDbo.json2Image(bo.coverUrl)

        // reset clears the previous item's layers before the builder chain describes the new ones,
        // and build must come last so the tag layout exists for layoutViews below.
        overlapImageView?.reset()
        // The setter chain goes on only while each call returns non-null; the one layout id and
        // the one tag offset pair line up by index, so layoutViews[0] is the tag view.
        overlapImageView?.setBackgroundUrl(imageBo?.o)?.setForegroundUrl(bo.gifUrl)
            ?.setOffsetX(gifPosition.x)?.setOffsetY(gifPosition.y)
            ?.setLayoutIds(
                arrayOf(
                    R.layout.layout_article_goods_adapter_tag
                )
            )?.setLayoutOffsetX(
                arrayOf(
                    tagPosition.x
                )
            )?.setLayoutOffsetY(
                arrayOf(
                    tagPosition.y
                )
            )?.build()

        // The tag text and arrow are looked up inside the inflated tag layout, not in the row
        // holder.
        val tagContent =
            overlapImageView?.layoutViews?.get(0)?.findViewById<TextView>(R.id.tvContentTag)
        val tagArrow: ImageView? =
            overlapImageView?.layoutViews?.get(0)?.findViewById<ImageView>(R.id.ivArrowTag)
        tagContent?.text = bo.tags
        tagContent?.setOnClickListener(TagClickListener(bo))
        // Both the tag text and its arrow are shown only when tags is non-empty; null or empty
        // tags hide both with GONE, so they take no space.
        if (bo.tags != null && bo.tags!!.isNotEmpty()) {
            tagContent?.visibility = View.VISIBLE
            tagArrow?.visibility = View.VISIBLE
            if (tagArrow != null) {
                // The arrow animation is a drawable resource id, loaded straight as a GIF without
                // the first drawable pass that loadImage makes.
                loadGif(holder, tagArrow, R.drawable.tag_tips_gif)
            }
        } else {
            tagContent?.visibility = View.GONE
            tagArrow?.visibility = View.GONE
        }

        // The background is center-cropped so an image of any aspect ratio fills the cover area.
        if (overlapImageView?.backgroundImageView != null) {
            val background = overlapImageView.backgroundImageView
            background?.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // A null originUrl becomes an empty string, which Glide treats as a failed load for
            // that layer.
            loadImage(holder, overlapImageView.backgroundImageView, overlapImageView.originUrl ?: "")
        }
        if (overlapImageView?.foregroundImageView != null) {
            loadImage(holder, overlapImageView.foregroundImageView, overlapImageView.gifUrl ?: "")
        }
        // Only the value 1 selects the white text; 2, null and every other value use the dark
        // text.
        when (bo.frontColorType) {
            1 -> {
                setWhiteStyle(holder, bo)
            }
            2 -> {
                setBlackStyle(holder, bo)
            }
            else -> {
                setBlackStyle(holder, bo)
            }
        }

    }

    /**
     * Loads any Glide model into view as a plain drawable first, so the first frame shows quickly,
     * and starts the GIF pass only after that succeeds.
     */
    private fun loadImage(holder: BaseViewHolder?, view: ImageView, o: Any?) {
        if (PatchProxy.proxy(
                arrayOf(
                    holder, view, o
                ),
                this,
                changeQuickRedirect,
                false,
                6018,
                arrayOf(
                    BaseViewHolder::class.java, ImageView::class.java, Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // This uses mContext rather than the fragment, so the still-image pass is not tied to the
        // fragment's lifecycle.
        GlideHelper.getRetriever(mContext).asDrawable().load(o)
            .into(object : DrawableImageViewTarget(view) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Here `this` is the target. The drawable is shown first, and a GIF URL
                    // is then loaded a second time as an animation.
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(
                                resource, transition
                            ),
                            this,
                            changeQuickRedirect,
                            false,
                            6024,
                            arrayOf<Class<*>>(
                                Drawable::class.java, Transition::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    view.setImageDrawable(resource)
                    // The test is based on the file name taken from the model's string form; for
                    // example a URL ending in a .gif file name passes and one ending in .jpg stays
                    // a still image.
                    if (MediaType.isGif(ImageSizeUtils.getFileName(o.toString() + ""))) {
                        // Glide refuses a new load into this view from inside this callback, so the
                        // GIF load is posted, and skipped if the row has been rebound meanwhile.
                        val current = request
                        // The request captured before posting is compared with the target's
                        // request when the post runs; a different request means the view was bound
                        // again, so the stale GIF is not loaded.
                        view.post { if (current === request) loadGif(holder, view, o) }
                    }
                }
            })

    }

    /**
     * Used for frontColorType 2 and for every value other than 1; it resets both texts to the dark
     * color.
     */
    private fun setBlackStyle(holder: BaseViewHolder?, bo: GoodsClassifyBo?) {
        if (PatchProxy.proxy(
                arrayOf(holder, bo),
                this,
                changeQuickRedirect,
                false,
                6021,
                arrayOf(
                    BaseViewHolder::class.java,
                    GoodsClassifyBo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        holder?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.c_333333))
        holder?.setTextColor(R.id.tvSubtitle, ContextCompat.getColor(mContext, R.color.c_333333))
    }

    /**
     * The same GifDrawableTarget is the display target and the request listener, and it gets this
     * adapter as its OnGifStateListener.
     */
    private fun loadGif(holder: BaseViewHolder?, view: ImageView, url: Any?) {
        if (PatchProxy.proxy(
                arrayOf(holder, view, url),
                this,
                changeQuickRedirect,
                false,
                6019,
                arrayOf(
                    BaseViewHolder::class.java,
                    ImageView::class.java,
                    Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val gifDrawableTarget = GifDrawableTarget(view, this)
        val fragment = fragment
        // When the fragment field is null no GIF load starts, and the view keeps whatever drawable
        // it already shows.
        if (fragment != null) {
            GlideHelper.getRequestManager(fragment).asGif().addListener(gifDrawableTarget)
                .listener(
                    gifDrawableTarget
                ).load(url).into(gifDrawableTarget)
        }
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    fun setOnElementClickListener(onElementClickListener: OnElementClickListener) {
        if (PatchProxy.proxy(
                arrayOf(onElementClickListener),
                this,
                changeQuickRedirect,
                false,
                6022,
                arrayOf(
                    OnElementClickListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.onElementClickListener = onElementClickListener
    }

    /**
     * Receives the holder and the GoodsClassifyBo of the clicked 1001 or 1017 row.
     */
    interface OnElementClickListener {
        fun onElementClick(holder: BaseViewHolder?, bo: GoodsClassifyBo)
    }
    /**
     * Built anew on each bind of an article row, holding that row's GoodsClassifyBo, so a click
     * always uses the tags of the item shown at the time.
     */
    class TagClickListener(private val bo: GoodsClassifyBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    6026,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Opens GoodsTabFragment through AppRouter's shell, passing the tag string as its
            // argument, or an empty string when tags is null.
            AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name,bo.tags?:"")
        }

        /**
         * Static redirect slot checked by PatchProxy in onClick above; while it is null, no
         * redirect is installed for this class.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Static redirect slot shared by every instance of the adapter and by its anonymous click
     * listener; while it is null, no redirect is installed for these methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
