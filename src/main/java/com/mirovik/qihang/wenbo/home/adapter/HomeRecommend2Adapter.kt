/*
 * Binds home-feed articles into a RecyclerView, choosing one of four row layouts from each item's
 * itemType. For every row, bind first reports scroll depth, then fills the shared title, time,
 * view-count and comment-count fields and the row tap, and then runs the routine for that layout,
 * which loads cover images and sets image taps. Titles share one rich-text listener that opens a
 * user page or a topic page from the tapped name. Image taps open the media viewer for the item's
 * feedId. Position tracking stays silent until the host passes true to setOrientationDown.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.lfflowlayout.lib.LFTagAdapter
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MediaLoader
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class HomeRecommend2Adapter<T : Article2Bo>(data: List<T>)
    : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Maps each itemType value to its layout; BaseMultiItemQuickAdapter inflates the row from this
     * table, and the same values drive the when in bind.
     */
    init {
        addItemType(Article2Bo.SAMPLE, R.layout.recycler_item_home_info_multi2)
        addItemType(Article2Bo.SAMPLE_SINGLE, R.layout.recycler_item_home_info_single2)
        addItemType(Article2Bo.LONG, R.layout.recycler_item_home_info_long2)
        addItemType(Article2Bo.VIDEO, R.layout.recycler_item_home_info_video2)
    }

    /**
     * Starts as false, so statistics reports nothing until the host reports a downward scroll.
     */
    private var orientationDown:Boolean? = false

    /**
     * One instance serves every row, because its handlers act only on the name passed to them and
     * keep no per-row state.
     */
    private val specialSignClickListener = SpecialSignClickListener()

    override fun convert(helper: BaseViewHolder?, item: T?) {
        bind(helper, item)
    }

    private fun displayCommon(helper:BaseViewHolder?, item:T?){
        val tv_title = helper?.getView<WBRichTextView>(R.id.tvTitle)
        tv_title?.setOnSpecialSignClickListener(specialSignClickListener)
        tv_title?.setTextToRich(item?.title?:"")

        //时间
        helper?.setText(R.id.tvTime,"${DateUtils.getFriendlyTime(item?.publishTime)}  ${item?.userInfo?.caTitle ?: ""}" )
        //浏览量
        helper?.setText(R.id.tvBrowse, MoneyUtils.formatCompactNumber(item?.feedSta?.viewTotal.toString()))
        //评论
        helper?.setText(R.id.tvReview, MoneyUtils.formatCompactNumber(item?.feedSta?.commentTotal.toString()))
        // A new listener is set on every bind and replaces the one left on a recycled view, so a
        // tap always opens the item shown now.
        helper?.getView<RelativeLayout>(R.id.log)?.setOnClickListener(
                FeedClickListener(item)
        )
    }

    /**
     * Each cover is loaded into the one ivLong view in turn, so with several covers only the last
     * request is kept.
     */
    private fun displayLong(helper:BaseViewHolder?, item:T?){

        val tv_title = helper?.getView<WBRichTextView>(R.id.tvTitle)
        tv_title?.setOnSpecialSignClickListener(specialSignClickListener)
        tv_title?.setTextToRich(item?.title?:"")

        val img = helper?.getView<ImageView>(R.id.ivLong)

        if((item?.coverUrlsMeta?.size?:0)>0){
            item?.coverUrlsMeta?.forEach { s ->
                img?.let {
                    GlideHelper.getRetriever(mContext).loadString(s?:"")
                            .apply(ImageOptions.placeholderOptions())
                            .into(img)
                }
            }
        }

    }

    /**
     * Shows at most three covers in a flow layout of Tags; nothing is built when the list is null
     * or empty.
     */
    private fun displayMulti(helper:BaseViewHolder?, item:T?){
        if((item?.coverUrlsMeta?.size?:0)>0){
            val tagLayout = helper?.getView<LFTagLayout>(R.id.tagLayout)
            //多图
            val imageTags = ArrayList<Tag>()
            val count = item?.coverUrlsMeta?.size?:0
            // Caps the grid at three. For example, 5 covers give 3 tags and 2 covers give 2.
            val limit = if(count>3) 3 else count
            repeat(limit){i->
                if(item?.coverUrlsMeta!=null){
                    // Passes the url as both the first and the second Tag argument; getView below
                    // reads it back through tag.name.
                    imageTags.add(Tag(item?.coverUrlsMeta?.get(i),item?.coverUrlsMeta?.get(i),false))
                }else{
                    imageTags.add(Tag("","",false))
                }
            }
            // A new adapter is built on every bind from this item's own urls.
            val gridAdapter=object : LFTagAdapter<Tag>(imageTags){
                override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position:Int): View {
                    val layout=view.findViewById<FrameLayout>(R.id.flItem)
                    val img=view.findViewById<ImageView>(R.id.ivSingle)
                    val tv=view.findViewById<TextView>(R.id.tvGif)
                    // the part of the url after "type=" tells the image format
                    val format = if(tag.name?.length?:0>5){
                            // For a url such as "a.jpg?type=gif", "type=" starts at index 6, so
                            // beginIndex is 11 and format is "gif". Without "type=", indexOf
                            // returns -1, beginIndex becomes 4, and the tail from index 4 is
                            // compared instead.
                            val beginIndex = (tag.name?.indexOf("type=") ?: 0) + 5
                            tag.name?.substring(beginIndex)
                        }else ""
                    if(format=="gif")
                        tv?.visibility = View.VISIBLE

                    img?.let {
                        GlideHelper.getRetriever(mContext).loadString(tag.name?:"")
                                .apply(ImageOptions.roundedOptions())
                                .into(img)
                    }
                    // Returns the FrameLayout found inside the inflated view, not the view itself.
                    return layout
                }
            }
            tagLayout?.adapter=gridAdapter
            // The tapped tag's position is the index passed to loadMediaListAt, and feedId falls
            // back to 0 when it is null.
            tagLayout?.setOnItemClickListener(object :LFTagLayout.OnItemClickListener{
                override fun onItemClick(view: View?, position: Int): Boolean {
                    val mediaLoader = MediaLoader.Builder()
                            .setContext(mContext).build()
                    mediaLoader?.loadMediaListAt(item?.feedId ?: 0, position)
                    return true
                }
            })
        }
    }

    private fun displaySingle(helper:BaseViewHolder?, item:T?){
        val tv = helper?.getView<TextView>(R.id.tvGif)
        // The badge is hidden first, so a recycled row does not keep the GIF mark from the item it
        // showed before.
        tv?.visibility = View.GONE
        val ivSingle = helper?.getView<ImageView>(R.id.ivSingle)

        if((item?.coverUrlsMeta?.size?:0)>0){
            val imgs=item?.coverUrlsMeta
            var format=""
            // Every cover goes into the same ImageView. Glide replaces the earlier request, so the
            // last url is what stays. format keeps the suffix of the last url longer than five
            // characters.
            imgs?.forEach { s->
                ivSingle?.let {
                    GlideHelper.getRetriever(mContext).loadString(s?:"")
                            .apply(ImageOptions.roundedOptions())
                            .into(ivSingle)
                }
                if((s?.length?:0)>5){
                    format = s?.let {
                        // If "type=" is absent, beginIndex is -1 + 5 = 4, the same fallback used
                        // in displayMulti.
                        val beginIndex = s.indexOf("type=") + 5
                        s.substring(beginIndex)
                    } ?: ""
                }
                // The check runs inside the loop, and format keeps its last value, so once a cover
                // yields "gif" no later url hides the badge again.
                if(format=="gif")
                    tv?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loads each cover into ivSingle in turn, and sets a tap that opens the whole media list for
     * this feed.
     */
    private fun displayVideo(helper:BaseViewHolder?, item:T?){
        val img = helper?.getView<ImageView>(R.id.ivSingle)

        if((item?.coverUrlsMeta?.size?:0)>0){
            item?.coverUrlsMeta?.forEach { s->
                img?.let {
                    GlideHelper.getRetriever(mContext).loadString(s)
                            .apply(ImageOptions.roundedOptions())
                            .into(img)
                }
            }
        }


        // The tap handler is set even when the item has no covers.
        img?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val mediaLoader = MediaLoader.Builder()
                        .setContext(mContext).build()
                mediaLoader?.loadMediaList(item?.feedId?:0)
            }
        })

    }

    fun bind(helper:BaseViewHolder?, item:T?) {
        // Runs before any view is filled and is given the holder's current adapter position.
        statistics(helper?.adapterPosition)

        displayCommon(helper,item)
        // An itemType outside these four cases gets only the fields filled by displayCommon.
        when(item?.itemType){
            Article2Bo.SAMPLE->{
                displayMulti(helper,item)
            }
            Article2Bo.SAMPLE_SINGLE->{
                displaySingle(helper,item)
            }
            Article2Bo.LONG->{
                displayLong(helper,item)
            }
            Article2Bo.VIDEO->{
                displayVideo(helper,item)
            }
        }
    }

    /**
     * The host calls this when the scroll direction changes; only true turns on the reports made
     * in statistics.
     */
    fun setOrientationDown(flag:Boolean){
        orientationDown = flag
    }

    // reports reaching positions 1, 5 and 10 while scrolling down
    private fun statistics(adapterPosition: Int?) {
        // Null and false both skip reporting. Each bind at position 1, 5 or 10 during a downward
        // scroll reports again, so rebinding the same position counts twice.
        if(orientationDown==true){
            when(adapterPosition){
                1 -> {
                    ClickTracker.onHomeFeedPosition1()
                }
                5 -> {
                    ClickTracker.onHomeFeedPosition5()
                }
                10 -> {
                    ClickTracker.onHomeFeedPosition10()
                }
            }
        }
    }

    /**
     * Opens the article detail page by feedId, using 0 when the article or its feedId is null.
     */
    class FeedClickListener constructor(
            private val article: Article2Bo?
    ):View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openBlogDetails3(article?.feedId ?: 0)
        }
    }
    class SpecialSignClickListener : WBRichTextView.SpecialSignClickListener {

        override fun onUserNameClick(text: String?, userName: String?) {
            // Only the nick name is set, so the opened page receives a user known by name alone.
            val userInfo = UserInfoBo()
            userInfo.nickName = userName
            AppRouter.getInstance().openMinePublishedDetail(userInfo)
        }

        override fun onTopicClick(text: String?, topicName: String?) {
            // The topic passed on carries only its name.
            val topicBo = TopicBo()
            topicBo.topicName = topicName
            AppRouter.getInstance().openTopic(topicBo)
        }

        override fun onClick(view: View?) {

        }

    }
}
