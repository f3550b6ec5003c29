/*
 * A RecyclerView adapter for topic search results. Each row shows #name#, then either the label
 * "新话题" when isNewTopic is 1 or a participant count otherwise, and a rounded cover decoded from
 * the coverUrls JSON. Taps on slGroup go to the registered listener together with the row's
 * current adapter position.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class TopicSearchAdapter<T:TopicBo>(layoutResId: Int, data: List<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    private var mediaDbo: MediaDbo? = MediaDbo.getInstance()
    private var listener: OnTopicItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: T) {
        bindItem(helper,item)
    }

    private fun bindItem(helper: BaseViewHolder?, topic: T?) {
        // The launcher icon is set as the background behind the cover that Glide loads into the
        // same view.
        helper?.setBackgroundRes(R.id.ivTopic, R.mipmap.ic_launcher)
        helper?.setText(R.id.tvTopic, "#"+topic?.topicName+"#")
        if(topic!=null && topic.isNewTopic==1){
            helper?.setText(R.id.tvCount, "新话题")
        }else{
            // A null feedTotal shows as "0人参与", and a total of 37 shows as "37人参与".
            helper?.setText(R.id.tvCount, (topic?.feedTotal?:0).toString() +"人参与")
        }

        helper?.setOnClickListener(R.id.slGroup
                ,object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // adapterPosition is read at click time, so it follows later inserts and
                        // removals, but it can be NO_POSITION (-1) while the layout is changing.
                        listener?.onTopicItemClick(helper.adapterPosition,topic)
                    }
                })

        // A null decode result falls back to an empty ImageBo, so an empty string is loaded below.
        val image: ImageBo = mediaDbo?.json2Image(topic?.coverUrls)?: ImageBo()

        val img = helper?.getView<ImageView>(R.id.ivTopic)
        if (img != null) {
            GlideHelper.getRetriever(mContext).loadString(image.m?:"").apply(ImageOptions.roundedOptions()).into(img)
        }
    }
    fun setOnTopicItemClickListener(listener: OnTopicItemClickListener) {
        this.listener = listener
    }
    interface OnTopicItemClickListener {
        fun onTopicItemClick(position: Int, bo: TopicBo?)
    }


}
