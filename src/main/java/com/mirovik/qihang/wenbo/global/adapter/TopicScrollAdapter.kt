/*
 * Builds topic cards directly into a given ViewGroup instead of a RecyclerView. setData clears the
 * group, then inflates one card per topic with a hot or new badge taken from tag, an unread
 * counter capped at 99+, a #name# title and a cover decoded from the coverUrls JSON through
 * MediaDbo. Each topic is also appended to an internal list that getTopicBos returns. That list is
 * only ever appended to, so it also keeps topics from earlier setData calls. A click reports the
 * topic and its index within the call that built the card.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/*
* 新话题
* */
class TopicScrollAdapter {
    private var topicItemListener: OnTopicItemClickListener? = null
    /**
     * Grows on every setData call and is not cleared anywhere in this class.
     */
    private val mTopicBos: java.util.ArrayList<TopicBo> = java.util.ArrayList<TopicBo>()


    fun getTopicBos(): java.util.ArrayList<TopicBo>? {
        return mTopicBos
    }

    fun setData(viewGroup: ViewGroup?, topicBos: List<TopicBo>?) {
        viewGroup?.removeAllViews()
        // A null list leaves the group empty, because its views were already removed above.
        if (topicBos == null) return
        val len = topicBos.size
        for (i in 0 until len) {
            val topic = topicBos[i]
            mTopicBos.add(topic)
            // viewGroup must be non-null and hosted by a BaseActivity, because this non-nullable
            // cast throws otherwise.
            val inflater: LayoutInflater? =
                (viewGroup?.context as BaseActivity).layoutInflater

            // With no parent given, the root attributes of the layout are not applied, so addView
            // gives the card default layout params.
            val articleView = inflater?.inflate(R.layout.scroll_item_article2, null)
            val ivTopic = articleView?.findViewById<ImageView>(R.id.ivTopic)
            val ivTopicHot = articleView?.findViewById<ImageView>(R.id.ivTopicHot)
            val ivTopicNew = articleView?.findViewById<ImageView>(R.id.ivTopicNew)

            // A tag of 1 shows only the hot badge, a tag of 2 shows only the new badge, and any
            // other value hides both.
            ivTopicHot?.visibility = if (topic.tag == 1 ) View.VISIBLE else View.GONE

            ivTopicNew?.visibility = if (topic.tag == 2 ) View.VISIBLE else View.GONE


            val readPointView = articleView?.findViewById<TextView>(R.id.readPointView)
            readPointView?.visibility = View.INVISIBLE
            readPointView?.text = ""

            // For example, 5 shows "5" and 150 shows "99+", while 0 or a negative count leaves the
            // counter invisible and empty.
            if(topic.updatedFeedTotal>0){
                readPointView?.visibility = View.VISIBLE
                readPointView?.text =  "" + topic.updatedFeedTotal
                if(topic.updatedFeedTotal>99){
                    readPointView?.text = "99+"
                }
            }

            //话题名
            val topicName = articleView?.findViewById<TextView>(R.id.tvTopic)
            topicName?.text = "" + '#' + topic?.topicName + '#'

            // If decoding gives null, an empty ImageBo is used, so its missing m ends up as an
            // empty string passed to Glide.
            val image: ImageBo = MediaDbo.getInstance().json2Image(topic?.coverUrls)?: ImageBo()
            if (ivTopic != null) {
                loadImage(ivTopic, image?.m?:"")
            }
            viewGroup?.addView(articleView)
            articleView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (topicItemListener != null) {
                        // Each listener captures the i and topic of its own loop pass, so every
                        // card reports its own index.
                        topicItemListener!!.onTopicItemClick(i, topic)
                    }
                }

            })
        }
    }


    private fun loadImage(view: ImageView, coverUrl: Any?) {
        GlideHelper.getRetriever(view.context).loadObject(coverUrl).apply(ImageOptions.roundedPlaceholderOptions()).into(view)
    }


    fun setOnTopicItemClickListener(listener: OnTopicItemClickListener) {
        this.topicItemListener = listener
    }

    interface OnTopicItemClickListener {
        fun onTopicItemClick(position: Int, bo: TopicBo?)
    }
}
