/*
 * RecyclerView adapter that renders blog search results into one row layout showing a rounded
 * cover, title, subtitle and publish time. Each bind goes from convert to convertNode, which loads
 * the cover and then, only for type-1017 nodes whose bean is a Blog2Bo, fills the text views and
 * sets a row click listener. Row clicks are forwarded to an OnElementClickListener supplied by the
 * owner, and the pauseGif flag is exposed through OnGifStateListener. Every method except
 * getOnPauseState first lets an installed Robust patch replace its body.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.nuanyin.core.ui.fragment.BaseFragment
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.Blog2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.glide.OnGifStateListener
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * The bean is read as Any, and beans that are not a Blog2Bo are skipped by both loadCover and
 * convertNode.
 */
class BlogList2SearchAdapter<T : NodeBo<String, Any>>(datas: List<T>?, typeFace: Typeface?, fragment: BaseFragment) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(datas), OnGifStateListener {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }
    private var onElementClickListener: OnElementClickListener? = null
    private val mediaDbo = MediaDbo.getInstance()
    /**
     * Starts true and is reported through getOnPauseState; only setPauseGif changes it.
     */
    private var pauseGif = true
    private var fragment: BaseFragment
    private var typeFace: Typeface? = null

    init {
        // Maps item type 1017 to recycler_item_blog_search_list2; convertNode fills text and
        // listeners only for this type.
        addItemType(1017, R.layout.recycler_item_blog_search_list2)
        this.fragment = fragment
        this.typeFace = typeFace
    }

    override fun getOnPauseState(): Boolean {
        return pauseGif
    }
    override fun convert(helper: BaseViewHolder?, item: T) {
        if(PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 4365, arrayOf(BaseViewHolder::class.java, Object::class.java), Void.TYPE).isSupported) {
            return
        }
        convertNode(helper, item)
    }

    private fun loadCover(helper: BaseViewHolder?, bo: T) {
        if(PatchProxy.proxy(arrayOf(helper, bo), this, changeQuickRedirect, false, 4368, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }
        val data = bo.bean
        // Non-blog beans get no cover load.
        if (data !is Blog2Bo) return
        var image = mediaDbo.json2Image(data.coverUrls)
        // When json2Image returns null, an empty ImageBo is used, so image.m is null and
        // loadString receives an empty string.
        if (image == null) image = ImageBo()
        val ivGif = helper?.getView<ImageView>(R.id.ivGif)
        ivGif?.also {
            // The cover goes into ivGif with rounded placeholder options; nothing loads when the
            // holder or the view is null.
            GlideHelper.getRetriever(mContext)
                    .loadString(image.m ?: "")
                    .apply(ImageOptions.roundedHolderOptions())
                    .into(it)
        }
    }

    fun convertNode(helper: BaseViewHolder?, bo: T) {
        if(PatchProxy.proxy(arrayOf(helper, bo), this, changeQuickRedirect, false, 4364, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }
        // The cover loads before the item-type check, so a Blog2Bo node of another type still gets
        // its cover but no text and no click listener.
        loadCover(helper, bo)
        if (bo.itemType != 1017) return
        val data =  bo.bean
        if (data !is Blog2Bo) return
        setCommon(helper, data)
        setOnListener(helper, data)
    }
    
    private fun setCommon(helper: BaseViewHolder?, data: Blog2Bo) {
        if(PatchProxy.proxy(arrayOf(helper, data), this, changeQuickRedirect, false, 4369, arrayOf(BaseViewHolder::class.java, Blog2Bo::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null fields are written as empty strings, so a recycled row never keeps the previous
        // item's title or subtitle.
        helper?.setText(R.id.tvTitle, data.title ?: "")
        helper?.setText(R.id.tvContent, data.subTitle ?: "")
        // publishTime is reformatted with DateUtils.minuteFormat; a null time passes an empty
        // string to reformatDate.
        helper?.setText(R.id.tvTime, DateUtils.reformatDate(data.publishTime ?: "", DateUtils.minuteFormat))
    }
    
    fun setPauseGif(pauseGif: Boolean?) {
        if(PatchProxy.proxy(arrayOf(pauseGif), this, changeQuickRedirect, false, 4366, arrayOf(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        // A null argument switches pausing off instead of keeping the previous value.
        this.pauseGif = pauseGif ?: false
    }
    private fun setOnListener(helper: BaseViewHolder?, data: Blog2Bo) {
        if(PatchProxy.proxy(arrayOf(helper, data), this, changeQuickRedirect, false, 4367, arrayOf(BaseViewHolder::class.java, Blog2Bo::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each bind sets a new listener that captures this item's data and replaces the one from
        // the row's previous item.
        helper?.itemView?.setOnClickListener(object : android.view.View.OnClickListener {
            // Hot-fix redirect hook of this listener
            @kotlin.jvm.JvmField
            var changeQuickRedirect:ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if(PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 4371, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The listener field is read at click time, so one set after binding still
                // receives clicks; if none is set, the click does nothing.
                onElementClickListener?.onElementClick(helper, data)
            }
        })
    }

    fun setOnElementClickListener(onElementClickListener: OnElementClickListener) {
        if(PatchProxy.proxy(arrayOf(onElementClickListener), this, changeQuickRedirect, false, 4370, arrayOf(OnElementClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        this.onElementClickListener = onElementClickListener
    }

    interface OnElementClickListener {
        fun onElementClick(helper: BaseViewHolder?, bo: Blog2Bo)
    }

}
