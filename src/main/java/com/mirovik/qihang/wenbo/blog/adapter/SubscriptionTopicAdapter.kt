/*
 * Binds each TopicBo row for BaseQuickAdapter: the topic name between # signs, feedTotal followed
 * by the 人参与 suffix, and a rounded cover loaded from the m url parsed out of coverUrls. A tap on
 * rlRoot reports the row's current adapter position and its item to the one listener set on the
 * adapter. If no listener is set, the tap is ignored.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * Rows of the subscribed topics: cover, "#name#" and the number of participants.
 */
class SubscriptionTopicAdapter<T : TopicBo>(layoutResId: Int, data: MutableList<T>?) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    private var mListener: OnTopicItemClickListener? = null

    fun setOnTopicItemClickListener(listener: OnTopicItemClickListener) {
        mListener = listener
    }

    interface OnTopicItemClickListener {
        fun onTopicItemClick(pos: Int, data: TopicBo?)
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        // A null item or name shows "##", and a null feedTotal shows 0; for example, feedTotal 12
        // gives "12人参与".
        helper?.setText(R.id.tvTopic, "#${item?.topicName ?: ""}#")
        helper?.setText(R.id.tvCount, "${item?.feedTotal ?: 0}人参与")
        val ivAvatar: ImageView? = helper?.getView(R.id.ivAvatar)
        if (ivAvatar != null) {
            GlideHelper.getRetriever(mContext)
                    .loadString(MediaDbo.getInstance().json2Image(item?.coverUrls)?.m ?: "")
                    .apply(ImageOptions.roundedPlaceholderOptions())
                    .into(ivAvatar)
        }
        // adapterPosition is read at click time, not bind time, so it follows later inserts and
        // removals. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
        helper?.setOnClickListener(R.id.rlRoot, View.OnClickListener { mListener?.onTopicItemClick(helper.adapterPosition, item) })
    }
}
