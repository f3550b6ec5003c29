/*
 * Binds a mixed list of NodeBo items to RecyclerView rows, picking one of three layouts by each
 * item's itemType and taking article data from the item's bean only when it is a CmsArtistBo.
 * convert hands every row to bindItem, which first loads cover images through setCommon and then
 * fills the views for that type. Article rows (1001) also get the title typeface, an overlapping
 * cover image, a text colour scheme and a goods marker. Clicks go out through two listener
 * interfaces that callers register with the setters, and mPauseGif is the flag that GIF targets
 * read through getOnPauseState.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.nuanyin.core.ui.fragment.BaseFragment
import com.mirovik.qihang.gwallpicture.lib.OverlapImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.glide.GifDrawableTarget
import com.mirovik.qihang.wenbo.util.glide.OnGifStateListener
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * Beans that are not CmsArtistBo get no text or images, so only the footer margin is applied to
 * them; typeFace is applied to the article title as given, null included.
 */
class BlogListAdapter<T : NodeBo<String, Any>>(
    data: List<T>?,
    typeFace: Typeface?,
    fragment: BaseFragment,
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data),
    OnGifStateListener {

    companion object {
        // Redirect hook used by Robust hot-fix patches
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both listeners stay null until their setters run, and clicks made before then are dropped
     * silently.
     */
    private var mOnShareElementClickListener: OnShareElementClickListener? = null
    private var mOnElementClickListener: OnElementClickListener? = null
    /**
     * Turns each bean's coverUrl JSON into an ImageBo; a null result is handled separately at each
     * call site.
     */
    private val mMediaDbo: MediaDbo = MediaDbo.getInstance()
    /**
     * Starts true, so GIF targets read a paused state until setPauseGif changes it.
     */
    private var mPauseGif = true
    /**
     * Used only by loadGif to scope the Glide request manager; if it is null, no GIF request is
     * made.
     */
    private var mFragment: BaseFragment? = null
    private var mTypeFace: Typeface? = null

    init {
        // These three codes must match the itemType values on the items, and the when branches in
        // bindItem switch on the same codes.
        addItemType(1017, R.layout.recycler_item_goods_search_list2_article_goods)
        addItemType(1001, R.layout.recycler_item_goods_list2_article_goods)
        addItemType(1006, R.layout.layout_footer)
        mFragment = fragment
        mTypeFace = typeFace
    }

    /**
     * Installs a new row click listener on every bind, replacing the old one, so a recycled row
     * always reports the bo it is showing now.
     */
    private fun bindItemClick(holder: BaseViewHolder?, bo: CmsArtistBo) {
        // If a loaded Robust patch handles this call, isSupported is true and the method returns
        // without running its own body; the other methods use the same check.
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this,
                changeQuickRedirect,
                false,
                6031,
                arrayOf<Class<*>>(BaseViewHolder::class.java, CmsArtistBo::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        holder?.itemView?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    6042,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE).isSupported
            ) {
                return@setOnClickListener
            }
            mOnElementClickListener?.onElementClick(holder, bo)
        }
    }

    /**
     * Null title or summary becomes an empty string, so a recycled row never keeps the previous
     * item's text.
     */
    private fun setSearchArticleGoods(holder: BaseViewHolder?, bo: CmsArtistBo) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this,
                changeQuickRedirect,
                false,
                6033,
                arrayOf<Class<*>>(BaseViewHolder::class.java, CmsArtistBo::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        holder?.setText(R.id.tvTitle, bo.getTitle() ?: "")
        holder?.setText(R.id.tvSubTitle, bo.summary ?: "")
    }

    /**
     * Does no binding of its own; all work goes through bindItem so that it can also be called
     * directly.
     */
    override fun convert(holder: BaseViewHolder?, item: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item),
                this,
                changeQuickRedirect,
                false,
                6029,
                arrayOf<Class<*>>(BaseViewHolder::class.java, Any::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        bindItem(holder, item)
    }

    /**
     * A null json2Image result becomes an empty ImageBo, so load receives an empty string instead
     * of failing; getView can return null when the layout lacks that id, and ?.let then skips the
     * load.
     */
    private fun setCommon(holder: BaseViewHolder?, bo: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this,
                changeQuickRedirect,
                false,
                6032,
                arrayOf<Class<*>>(BaseViewHolder::class.java, NodeBo::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        bo.bean.apply {
            if (this is CmsArtistBo) {
                (mMediaDbo.json2Image(this.coverUrl) ?: ImageBo()).apply {
                    holder?.getView<ImageView>(R.id.ivBg)?.let {
                        GlideHelper.getRetriever(mContext).load(this.m ?: "")
                            .apply(ImageOptions.roundedHolderOptions())
                            .into(it)
                    }
                }
            }
            if (this is CmsArtistBo) {
                (mMediaDbo.json2Image(this.coverUrl) ?: ImageBo()).apply {
                    holder?.getView<ImageView>(R.id.ivBg)?.let {
                        GlideHelper.getRetriever(mContext).load(this.m ?: "")
                            .apply(ImageOptions.baseOptions())
                            .into(it)
                    }
                }
            }
            if (this is CmsArtistBo) {
                (mMediaDbo.json2Image(this.coverUrl) ?: ImageBo()).apply {
                    holder?.getView<ImageView>(R.id.ivGoodsBg)?.let {
                        GlideHelper.getRetriever(mContext).load(this.m ?: "")
                            .apply(ImageOptions.roundedHolderOptions())
                            .into(it)
                    }
                }
            }
        }
    }

    /**
     * setCommon runs before the type switch for every row, including footers; an itemType outside
     * the three registered codes gets only the common image step.
     */
    fun bindItem(holder: BaseViewHolder?, bo: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this,
                changeQuickRedirect,
                false,
                6028,
                arrayOf<Class<*>>(BaseViewHolder::class.java, NodeBo::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        setCommon(holder, bo)
        when (bo.itemType) {
            1017 -> {
                bo.bean.apply {
                    if (this is CmsArtistBo) {
                        setSearchArticleGoods(holder, this)
                        bindItemClick(holder, this)
                    }
                }
            }
            1001 -> {
                bo.bean.apply { if (this is CmsArtistBo) setArticleGoods(holder, this) }
            }
            // tvItem must sit inside a RelativeLayout, otherwise this cast throws
            // ClassCastException.
            1006 -> {
                val tvItem = holder?.getView<TextView>(R.id.tvItem)
                val layoutParams = tvItem?.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.bottomMargin = ConvertUtils.dp2px(38f)
                // Assigning the params back is what makes the view request a new layout with the
                // changed margin.
                tvItem?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Has no patch check and only reports the current flag to the GIF targets that use this
     * adapter as their listener.
     */
    override fun getOnPauseState(): Boolean {
        return mPauseGif
    }

    fun setPauseGif(pauseGif: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pauseGif), this,
                changeQuickRedirect,
                false,
                6030,
                arrayOf<Class<*>>(Boolean::class.javaObjectType),
                Void.TYPE).isSupported
        ) {
            return
        }
        // A null argument counts as false, so passing null resumes GIFs instead of leaving the old
        // state.
        mPauseGif = pauseGif ?: false
    }

    private fun setArticleGoods(holder: BaseViewHolder?, bo: CmsArtistBo) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this,
                changeQuickRedirect,
                false,
                6034,
                arrayOf<Class<*>>(BaseViewHolder::class.java, CmsArtistBo::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Search-list rows never reach this method, only rows of type 1001.
        val tvTitle = holder?.getView<TextView>(R.id.tvTitle)
        val ivGoods = holder?.getView<ImageView>(R.id.ivGoods)
        tvTitle?.typeface = mTypeFace
        tvTitle?.text = bo.getTitle() ?: ""
        holder?.setText(R.id.tvSubTitle, bo.summary ?: "")
        val overlapImageView = holder?.getView<OverlapImageView>(R.id.overlapImageView)
        // reset clears the image left over from the previous item before the new origin URL loads;
        // a null ImageBo gives a null URL.
        mMediaDbo.json2Image(bo.coverUrl).apply {
            overlapImageView?.reset()
            overlapImageView?.withOriginUrl(this?.o)?.load()
        }
        // Setting the height to the screen width makes the cover square, so a 1080 px wide screen
        // gives a 1080 px tall cover, and FIT_XY stretches the image to fill it.
        if (overlapImageView?.backgroundImageView != null) {
            overlapImageView.backgroundImageView?.scaleType = ImageView.ScaleType.FIT_XY
            overlapImageView.layoutParams?.height = ScreenUtils.getScreenWidth()
            overlapImageView.backgroundImageView?.layoutParams?.height = ScreenUtils.getScreenWidth()
            // A null originUrl falls back to an empty string before it reaches loadImage.
            loadImage(overlapImageView.backgroundImageView, overlapImageView.originUrl ?: "")
        }

        // Only 1 picks white text; 2 and every other value, 0 included, pick the dark colour.
        when (bo.frontColorType) {
            1 -> setWhiteStyle(holder, bo)
            2 -> setBlackStyle(holder, bo)
            else -> setBlackStyle(holder, bo)
        }
        // The click passes the row, the bean and the overlap view itself, so the listener can use
        // that view as its shared element.
        overlapImageView?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    6041,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE).isSupported
            ) {
                return@setOnClickListener
            }
            mOnShareElementClickListener?.onShareElementClick(holder,
                bo,
                overlapImageView)
        }
        // Zero or negative hides the marker; both branches set visibility so that a recycled row
        // is always reset.
        if (bo.hasRefProduct > 0) {
            ivGoods?.visibility = View.VISIBLE
        } else {
            ivGoods?.visibility = View.GONE
        }
    }

    /**
     * Takes any model type through loadObject, so a URL string or another source Glide accepts can
     * be passed.
     */
    private fun loadImage(view: ImageView, drawable: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, drawable), this,
                changeQuickRedirect,
                false, 6035,
                arrayOf<Class<*>>(ImageView::class.java, Any::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        GlideHelper.getRetriever(mContext).loadObject(drawable)
            .apply(ImageOptions.roundedHolderOptions())
            .into(view)
    }

    private fun loadGif(view: ImageView, url: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, url), this,
                changeQuickRedirect,
                false, 6036,
                arrayOf<Class<*>>(ImageView::class.java, Any::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // The target serves as both the request listener and the draw target, and it receives this
        // adapter so it can ask getOnPauseState whether to pause.
        val target = GifDrawableTarget(view, this)
        mFragment?.let {
            GlideHelper.getRequestManager(it).asGif()
                .addListener(target)
                .listener(target)
                .load(url)
                .into(target)
        }
    }

    /**
     * Paints both title and subtitle white; the bo argument does not affect the result.
     */
    private fun setWhiteStyle(holder: BaseViewHolder?, bo: CmsArtistBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo),
                this,
                changeQuickRedirect,
                false, 6037,
                arrayOf<Class<*>>(BaseViewHolder::class.java, CmsArtistBo::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        holder?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.c_ffffff))
        holder?.setTextColor(R.id.tvSubTitle, ContextCompat.getColor(mContext, R.color.c_ffffff))
    }

    /**
     * Counterpart of setWhiteStyle: it paints both title and subtitle c_333333 and is the default
     * for any frontColorType other than 1.
     */
    private fun setBlackStyle(holder: BaseViewHolder?, bo: CmsArtistBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo),
                this,
                changeQuickRedirect,
                false, 6038,
                arrayOf<Class<*>>(BaseViewHolder::class.java, CmsArtistBo::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        holder?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.c_333333))
        holder?.setTextColor(R.id.tvSubTitle, ContextCompat.getColor(mContext, R.color.c_333333))
    }

    /**
     * Keeps only one listener at a time, and each call replaces the one before it.
     */
    fun setOnShareElementClickListener(onShareElementClickListener: OnShareElementClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(onShareElementClickListener), this,
                changeQuickRedirect,
                false, 6039,
                arrayOf<Class<*>>(OnShareElementClickListener::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        mOnShareElementClickListener = onShareElementClickListener
    }

    fun setOnElementClickListener(onElementClickListener: OnElementClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(onElementClickListener), this,
                changeQuickRedirect,
                false, 6040,
                arrayOf<Class<*>>(OnElementClickListener::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        mOnElementClickListener = onElementClickListener
    }

    /**
     * Invoked with overlapImageView as view when the cover of an article row is tapped.
     */
    interface OnShareElementClickListener {
        fun onShareElementClick(holder: BaseViewHolder?, bo: CmsArtistBo, view: View?)
    }

    /**
     * Invoked only for search rows of type 1017, on a tap anywhere in the row.
     */
    interface OnElementClickListener {
        fun onElementClick(holder: BaseViewHolder?, bo: CmsArtistBo)
    }
}
