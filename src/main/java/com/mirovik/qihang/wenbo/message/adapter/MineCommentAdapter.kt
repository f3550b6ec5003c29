/*
 * Binds each row of a list of comment and mention notifications: the time, the unread dot, the
 * sender's avatar, the cover, title and summary of the referenced feed, and a comment body that
 * can be expanded. bindItem fills the fixed parts and sets every click handler. convertContent
 * fills the body and the header line, and it runs again on each row tap after isExpand flips, so
 * the expanded state lives on the FullMessageBo item itself. A row tap sets isRead = 1 but does
 * not hide the dot until the row is bound again.
 */
package com.mirovik.qihang.wenbo.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * Rows are bound through bindItem; the optional listener hears about each row tap before that
 * row's expansion toggles.
 */
class MineCommentAdapter(layoutId: Int) : BaseQuickAdapter<FullMessageBo, BaseViewHolder>(layoutId) {
    /**
     * Set by setOnElementItemClickListener; while it is null, a row tap only toggles expansion and
     * marks the item read.
     */
    private var listener: OnElementItemClickListener? = null
    /**
     * One handler instance is shared by every rich-text view in every row.
     */
    private val richTextClickListener = RichTextLinkHandler()
    override fun convert(helper: BaseViewHolder?, item: FullMessageBo?) {
        bindItem(helper, item)
    }

    /**
     * Used for the sender avatar; it shows the avatar placeholder while loading, and a null view
     * skips the load entirely.
     */
    private fun loadImageCicle(url: String?, view: ImageView?) {
        view?.let {
            GlideHelper.getRetriever(mContext).load(url).placeholder(ImageOptions.avatarDrawable(mContext)).apply(ImageOptions.baseOptions()).circleCrop().into(it)
        }
    }
    /**
     * Called from convert for each row; every click handler is set again on each bind, so a
     * recycled holder does not keep the previous item's handlers.
     */
    fun bindItem(helper: BaseViewHolder?, item: FullMessageBo?) {
        helper?.setText(R.id.tvTime, DateUtils.getFriendlyTime(item?.createTime))

        val ivNotify = helper?.getView<ImageView>(R.id.ivNotify)
        // May return null, which the avatar branch below checks.
        val userImg = MediaDbo.getInstance().json2Image(item?.sourceUserInfo?.picUrls)
        // The feed author's image serves only as the cover fallback when the feed has no cover
        // URLs.
        val feedimg = MediaDbo.getInstance().json2Image(item?.feedInfo?.userInfo?.picUrls ?: "")
        val topImage = helper?.getView<ImageView>(R.id.ivTopImage)
        val tvOriginTitle = helper?.getView<WBRichTextView>(R.id.tvOriginTitle)
        val tvOriginSummary = helper?.getView<WBRichTextView>(R.id.tvOriginSummary)
        val ivPoint = helper?.getView<ImageView>(R.id.ivUnreadPoint)

        // Only isRead == 1 hides the dot; a null item or any other value shows it.
        if (item?.isRead == 1) {
            ivPoint?.visibility = View.GONE
        } else {
            ivPoint?.visibility = View.VISIBLE
        }

        tvOriginTitle?.setOnSpecialSignClickListener(richTextClickListener)
        tvOriginSummary?.setOnSpecialSignClickListener(richTextClickListener)
        val spanUtils = SpanUtils()
        // Types 6, 8 and 9 get an empty title; any other type, null included, gets "@" followed by
        // the feed author's nickname, or just "@" if there is none.
        when(item?.quickReplyType) {
            6, 8, 9 -> {
                spanUtils.append("")
            }
            else -> {
                spanUtils
                        .append("@")
                        ?.append(item?.feedInfo?.userInfo?.nickName ?: "")
            }
        }

        // The built spans are turned into a plain string before the rich-text view parses it.
        tvOriginTitle?.setTextToRich(spanUtils.create()?.toString())
        tvOriginSummary?.setTextToRich(item?.feedInfo?.summary ?: "")

        // The first cover URL wins; with no covers, the m field of the feed author's image is
        // used, which may be null.
        if ((item?.feedInfo?.coverUrlsMeta?.size ?: 0) > 0) {
            loadImage(item?.feedInfo?.coverUrlsMeta?.get(0) , topImage)
        } else {
            loadImage(feedimg?.m, topImage)
        }
        // A null image still starts a load, with an empty URL.
        if (userImg == null) {
            loadImageCicle("", ivNotify)
        } else {
            loadImageCicle(userImg.m ?: "", ivNotify)
        }

        helper?.setOnClickListener(R.id.ivNotify, SourceUserClickListener(item))
        helper?.getView<LinearLayout>(R.id.llItem)?.run {
            // Order on tap: notify the listener, flip isExpand, rerun convertContent so the line
            // mode changes at once, then mark the item read.
            setOnClickListener {
                listener?.onElementItemClick(this, item, helper.layoutPosition)
                item?.let {
                    it.isExpand = !it.isExpand
                }
                convertContent(item, helper)
                item?.isRead = 1
            }
        }
        // A non-numeric actionMeta makes the tap do nothing. A null actionMeta is sent as 0.
        helper?.setOnClickListener(R.id.tvReplay) {
            val actionId = (item?.actionMeta ?: "0").toIntOrNull() ?: return@setOnClickListener
            AppRouter.getInstance().showComment2Dialog(
                    item?.quickReplyId ?: "",
                    item?.sourceUserInfo?.userId?.toString() ?: "",
                    actionId,
                    item?.quickReplyType ?: ItemType.FEED.value,
                    null,
                    mContext,
                    item?.sourceUserInfo?.nickName
            )
        }
        // The first body render uses the item's current isExpand, so a rebound row keeps its
        // expanded state.
        convertContent(item, helper)
    }

    /**
     * Unlike loadImageCicle, this load sets no placeholder and no crop.
     */
    private fun loadImage(url: String?, topImage: ImageView?) {
        topImage?.let {
            GlideHelper.getRetriever(mContext).load(url).apply(ImageOptions.baseOptions()).into(it)
        }
    }

    /**
     * Both the title and the body switch together between single-line when collapsed and
     * multi-line when expanded.
     */
    private fun convertContent(bo: FullMessageBo?, holder: BaseViewHolder?) {
        val tvTitle = holder?.getView<TextView>(R.id.tvItemTitle)
        val tvContent = holder?.getView<WBRichTextView>(R.id.tvItemContent)
        tvContent?.setOnSpecialSignClickListener(richTextClickListener)
        if (bo?.isExpand == true) {
            tvContent?.isSingleLine = false
            tvTitle?.isSingleLine = false
        } else {
            tvContent?.isSingleLine = true
            tvTitle?.isSingleLine = true
        }

        tvContent?.setTextToRich(bo?.content ?: "")
        // Null and empty content both hide the body, and the text is still set to "" before it is
        // hidden.
        if (bo?.content == null) {
            tvContent?.visibility = View.GONE
        } else {
            if (bo.content?.isEmpty() == true) {
                tvContent?.visibility = View.GONE
            } else {
                tvContent?.visibility = View.VISIBLE
            }
        }

        val nickName = bo?.sourceUserInfo?.nickName ?: ""
        val actionType = bo?.actionType
        val spanUtils = SpanUtils()
        when {
            // A name longer than 10 characters keeps its first 9 characters plus "...", so an
            // 11-character name shows as 12 characters; a name of exactly 10 stays whole.
            nickName.length > 10 -> {
                spanUtils.append(nickName.substring(0, 9) + "...")
            }
            else -> spanUtils.append(nickName)
        }
        // The colour applies to the span just appended, so the name and the action text get
        // separate colours.
        spanUtils.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_7e332e))
        when {
            // Only actionType "at" gives " @了你"; any other value, null included, gives " 评论了你".
            actionType == "at" -> spanUtils.append(" @了你")
            else -> spanUtils.append(" 评论了你")
        }
        spanUtils.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_484848))
        tvTitle?.setText(spanUtils.create(), TextView.BufferType.NORMAL)
    }

    /**
     * Passing null removes the row-tap callback.
     */
    fun setOnElementItemClickListener(listener: OnElementItemClickListener?) {
        this.listener = listener
    }

    /**
     * The view is the row's LinearLayout, and the position is the holder's layoutPosition at the
     * time of the tap.
     */
    interface OnElementItemClickListener {
        fun onElementItemClick(view: View?, bo: FullMessageBo?, position: Int)
    }
}
