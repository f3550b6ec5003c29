/*
 * Binds a message list drawn as a vertical timeline: each row gets a marker and line styled by its
 * position, the message's creation time, title and cover, and a click handler. convert calls
 * bindMessage, which runs initTimeLine, setInfo and setListener in that order. initTimeLine stores
 * a line type in the Message2Bo itself and reads it back to style the view, so the stored value
 * reflects the row's latest bound position. Clicks record a tracker event and then route by
 * redirectType and redirect metadata to order details or a web view.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.lib.TimelineView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.MessageRedirectTypeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

class Mine4Adapter(layoutId: Int, data: List<Message2Bo>)
    : BaseQuickAdapter<Message2Bo, BaseViewHolder>(layoutId, data) {


    /**
     * Shared MediaDbo instance, used to parse cover JSON in setInfo.
     */
    private var mMediaDbo = MediaDbo.getInstance()

    private fun initTimeLine(holder: BaseViewHolder?,bo: Message2Bo?) {
        val timelineView = holder?.getView<TimelineView>(R.id.timeLineView)
        // The size check runs first, so a single message gets type 3 rather than 1. With four
        // messages, positions 0 to 3 get 1, 0, 0, 2.
        if (mData?.size == 1) {//只有一个
            bo?.setLineType(3)
        } else if (holder?.layoutPosition == 0) {
            //第0个item
            bo?.setLineType(1)
        } else if (holder?.layoutPosition == (mData?.size?:0) - 1) {
            //最后一个item
            bo?.setLineType(2)
        } else {
            bo?.setLineType(0)
        }
        // The node shape is set before the branch, so types 0, 1 and 3 keep it. Only type 2
        // replaces it.
        timelineView?.setMarker(ContextCompat.getDrawable(mContext, R.drawable.shape_timeline_node))
        when(bo?.getLineType()){
            0 ->{
                timelineView?.setLineType(0)
                timelineView?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_cacaca))
                // Sizes are given in dp and converted to pixels with ConvertUtils.
                timelineView?.setMarkerSize(ConvertUtils.dp2px(7f))
                timelineView?.setMarkerMarginBottom(ConvertUtils.dp2px(60f))
            }
            1 ->{
                timelineView?.setLineType(1)
                timelineView?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_cacaca))
                timelineView?.setMarkerSize(ConvertUtils.dp2px(7f))
                timelineView?.setMarkerMarginBottom(ConvertUtils.dp2px(60f))
            }
            // The last row gets a larger 26dp service icon with a 50dp bottom margin, and no
            // marker color is set.
            2 ->{
                timelineView?.setLineType(2)
                timelineView?.setMarkerSize(ConvertUtils.dp2px(26f))
                timelineView?.setMarker(ContextCompat.getDrawable(mContext, R.drawable.mine_icon_message_service))
                timelineView?.setMarkerMarginBottom(ConvertUtils.dp2px(50f))
            }
            // A lone message uses a small node with no marker color set.
            3 ->{
                timelineView?.setLineType(3)
                timelineView?.setMarkerSize(ConvertUtils.dp2px(7f))
                timelineView?.setMarkerMarginBottom(ConvertUtils.dp2px(60f))
            }
        }
        // The half-dp line width applies to every line type.
        timelineView?.setLineSize(ConvertUtils.dp2px(0.5f))
    }



    private fun setInfo(holder: BaseViewHolder?,bo: Message2Bo?){
        holder?.setText(R.id.tvTimeNode,bo?.getCreateTime()?:"")
        holder?.setText(R.id.tvTitle,bo?.getTitle()?:"")

        val cover = holder?.getView<ImageView>(R.id.ivPicture)
        // The cover JSON is parsed the same way as in the goods adapter, and its getM value is
        // handed to Glide.
        val imageBo = mMediaDbo.json2Image(bo?.getCoverUrl()?:"")
        cover?.let {
            GlideHelper.getRetriever(mContext).loadString(imageBo?.getM()).into(it)
        }

    }




    private fun setListener(holder: BaseViewHolder?, bo: Message2Bo?) {
        holder?.itemView?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                // Tracking fires before routing on every handled click, including ones that lead
                // nowhere.
                Tracker.ClickTracker.trackMessageClick()
                // For redirectType 2, redirectUrlMeta is parsed into MessageRedirectTypeBo. Type 1
                // opens order details with redirectUrl's text read as a Long id (0 if absent),
                // type 2 opens a web view, and any other type does nothing.
                if(bo?.redirectType ==2){
                    val typeBo = GsonUtils.getInstance().fromJson(bo?.redirectUrlMeta,MessageRedirectTypeBo::class.java)
                    when(typeBo?.type?:0){
                        1 ->{
                            AppRouter.getInstance().openOrderDetails(bo?.redirectUrl?.text?.toLong()?:0L)
                        }
                        2->{
                            AppRouter.getInstance().openCommonWebView(JsCallData(bo?.redirectUrl?.text))
                        }
                    }
                }
                // For redirectType 1, the web view opens directly. Other redirectType values only
                // record the click.
                if(bo?.redirectType==1){
                    AppRouter.getInstance().openCommonWebView(JsCallData(bo?.redirectUrl?.text))
                }
            }
        })
    }


    private fun bindMessage(holder:BaseViewHolder?,bo: Message2Bo?) {
        initTimeLine(holder,bo)

        setInfo(holder,bo)

        setListener(holder,bo)

    }
    override fun convert(holder: BaseViewHolder?, o: Message2Bo?) {
        bindMessage(holder,o)
    }
}
