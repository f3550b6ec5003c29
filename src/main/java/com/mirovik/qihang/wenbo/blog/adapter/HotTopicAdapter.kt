/*
 * Binds a ranked list of topics. Each row shows a cover image, the topic name wrapped in #, a
 * participant count and a rank number. Rank styling and the hot or new badge are set again on
 * every bind, because rows are recycled. A row tap goes to OnTopicItemClickListener with the row's
 * adapter position at tap time.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class HotTopicAdapter<T : TopicBo>(layoutResId: Int, data: MutableList<T>?) : BaseQuickAdapter<T,BaseViewHolder>(layoutResId,data){

    fun setOnTopicItemClickListener(listener: OnTopicItemClickListener) {
        mListener = listener
    }

    interface OnTopicItemClickListener {
        fun onTopicItemClick(position: Int, bo: TopicBo?)
    }

    private var mListener: OnTopicItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: T?) {
        helper?.setBackgroundRes(R.id.ivAvatar, R.mipmap.ic_launcher)
        helper?.setText(R.id.tvTopic, "#" + item?.topicName + "#")
        helper?.setText(R.id.tvCount, "${item?.feedTotal ?: 0}人参与")
        // Positions 0 to 2 are the top three and get large 23f gold numbers; the rest get 14f dark
        // numbers. A null helper counts as position 0.
        if ((helper?.adapterPosition ?: 0) <= 2) {
            helper?.getView<TextView>(R.id.tvNumber)?.setTextSize(23f)
            helper?.setTextColor(R.id.tvNumber, mContext.getResources().getColor(R.color.c_c69e61))

        } else {
            helper?.getView<TextView>(R.id.tvNumber)?.setTextSize(14f)
            helper?.setTextColor(R.id.tvNumber, mContext.getResources().getColor(R.color.c_333333))
        }
        // The rank shown is one-based, so adapter position 4 reads "5.".
        helper?.setText(R.id.tvNumber, (helper.adapterPosition + 1).toString() + ".")
        helper?.setOnClickListener(R.id.rlRoot, View.OnClickListener { mListener?.onTopicItemClick(helper.adapterPosition, item) })
        // A null parse result falls back to an empty ImageBo, and a null m field loads an empty
        // string.
        val bo: ImageBo = mServerMediaDbo?.json2Image(item?.coverUrls) ?: ImageBo()
        val ivAvatar: ImageView? = helper?.getView(R.id.ivAvatar)
        val tvTopic: TextView? = helper?.getView(R.id.tvTopic)
        if (ivAvatar != null) {
            GlideHelper.getRetriever(mContext)
                .loadString(bo.m ?: "")
                .apply(ImageOptions.roundedPlaceholderOptions())
                .into(ivAvatar)
        }
        // Cleared first so a recycled row does not keep the previous topic's badge.
        tvTopic?.setCompoundDrawables(null,null,null,null)
        // Tag 1 shows the hot badge and tag 2 the new badge; any other tag, or a null item, shows
        // none.
        when(item?.tag) {
            1 -> {
                tvTopic?.run {
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.tag_hot)

                    drawable?.run {
                        // setCompoundDrawables uses the bounds already set on the drawable, so
                        // they are set here to its minimum size.
                        setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                    }

                    setCompoundDrawables(null, null, drawable, null)

                }
            }
            2 -> {
                tvTopic?.run {
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.tag_new)

                    drawable?.run {
                        setBounds(0, 0, minimumWidth, minimumHeight);
                    }

                    setCompoundDrawables(null, null, drawable, null)

                }
            }
            else -> {
                tvTopic?.run {
                    setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    /**
     * Shared MediaDbo instance that parses each topic's coverUrls into an ImageBo.
     */
    private var mServerMediaDbo: MediaDbo? = MediaDbo.getInstance()
}
