/*
 * Binds a multi-type feed list for a RecyclerView. Each row's itemType picks a layout in init, and
 * convert fills the row in two steps: first displayCommon sets the author, time, counters and the
 * favorite and praise controls, then a routine for that type draws a plain, video, long,
 * forwarded, commented or collection post, a header or a recommended-user strip. A row's bean may
 * be an Article2Bo or a MinePublishBo, and each routine reads the same fields from either shape.
 * Adapter-wide state set by the public setters (lists, category, chosen tab, pending new-post
 * count, checkbox mode, typeface, current user) is only read on the next bind. Clicks go to the
 * listener interfaces declared at the bottom, the app router or the media loader.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lfflowlayout.lib.BaseLayout
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MediaLoader
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.NineGridLayout
import com.mirovik.qihang.wenbo.widget.RefreshNotifyTextView
import com.mirovik.qihang.wenbo.widget.WBHorizontalScrollView
import com.mirovik.qihang.wenbo.widget.glide.GlideApp
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * T must be a NodeBo whose bean is an Article2Bo or a MinePublishBo for the routines to fill
 * anything. A bean of any other type still passes through displayCommon, and the row then shows an
 * empty nickname and zero counters.
 */
class ArticleAdapter<T : NodeBo<String, Any>>(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

  /**
   * Checkbox mode. displayCommon reads it on every bind to show or hide cbBlogSelected. For
   * Article2Bo rows it also turns a row tap from opening the details page into toggling the
   * selection.
   */
  private var mShowCheckBox: Boolean = false
  private var mOnLikeClickListener: OnLikeClickListener? = null
  private var mOnPraiseClickListener: OnPraiseClickListener? = null
  private var mOnDeleteClickListener: OnDeleteClickListener? = null
  /**
   * Set through setTypeface and applied to tvContentPublic by displayCommon and
   * displayForwardContent on the next bind.
   */
  private var mTypeFace: Typeface? = null
  private var mOnArticleDynamicClickListener: OnArticleDynamicClickListener? = null
  /**
   * Read by displayHeader to decide whether the topic strip shows, and handed to the router when
   * the header's more button is tapped.
   */
  private var mPlazaCategoryBo: PlazaCategoryBo? = null
  private var mOnTopicClickListener: OnTopicClickListener? = null
  private var mOnItemClickListener: OnItemClickListener? = null
  /**
   * Topic list for the header strip. Besides feeding the strip, its non-null state enables the
   * pinned-badge test in displayCommon.
   */
  private var mPlazaList: List<TopicBo>? = null
  /**
   * User list shown in the recommend strip; displayUserRecommend refills the strip from it on
   * every bind.
   */
  private var mUserList: List<UserInfoBo>? = null
  /**
   * Only checked for null, in displayCommon's pinned-badge test, together with an article's
   * feefRefTopicSeq.
   */
  private var mTopicBo: TopicBo? = null
  private var mOnUserFollowClickListener: UserScrollAdapter.OnFollowCheckListener? = null
  /**
   * Radio id of the tab the user last picked. It is kept so that a recycled header restores the
   * same tab; null means no pick yet, and the header then falls back to newest.
   */
  private var mCheckedId: Int? = null
  /**
   * Profile whose avatar, nickname and id are shown on every MinePublishBo row, in place of the
   * item's own user info. It starts as an empty UserInfoBo and is replaced by setUserInfo.
   */
  private var mUserInfoBo: UserInfoBo? = UserInfoBo()
  /**
   * Current user id as text, read at construction and again in setUserInfo, or "0" when no user is
   * available. displayCommon compares it with a row's author id, for example 42 against "42", to
   * show the delete button.
   */
  private var mUserId: String = UserManager.getInstance()?.getUserInfo()?.getUserId() ?: "0"
  /**
   * One TopicScrollAdapter and one UserScrollAdapter serve every header and recommend row. Binding
   * such a row therefore clears the shared instance and refills it into that row's LinearLayout.
   */
  private var mPlazaCategoryAdapter: TopicScrollAdapter? = TopicScrollAdapter()
  private var mUserScrollAdapter: UserScrollAdapter? = UserScrollAdapter()
  /**
   * Pending new-post count stored by notifyUpdateTip. displayHeader shows it once and then resets
   * it to 0.
   */
  private var mNewCount: Int? = 0
  /**
   * Set true when setHotTopicList or setUserList delivers a list. displayHeader rebuilds the topic
   * strip only while it is true and then clears it, so scrolling an unchanged header back into
   * view does not rebuild the strip.
   */
  private var mRefreshable: Boolean? = true
  /**
   * One rich-text sign listener shared by every WBRichTextView this adapter binds.
   */
  private val mRichTextClickListener = RichTextLinkClickListener()

  /**
   * The four comment types reuse the forwarding layouts. The forward and comment routines
   * therefore find the same view ids (tvContentForward, tvContentPublic, ivPhotos, ivLong,
   * viewNinePhoto) in both.
   */
  init {
    addItemType(Article2Bo.ITEM_TYPE_HEADER, R.layout.recycler_item_article2_header)//头
    addItemType(Article2Bo.ITEM_TYPE_EMPTY_HEADER, R.layout.recycler_item_article2_empty_header)//空头
    addItemType(Article2Bo.SAMPLE, R.layout.recycler_multi_item_article2_sample)//无原帖
    addItemType(Article2Bo.VIDEO, R.layout.recycler_multi_item_article2_video)//视频
    addItemType(Article2Bo.LONG, R.layout.recycler_multi_item_article2_long)//长文
    addItemType(Article2Bo.SAMPLE_FORWARDING, R.layout.recycler_multi_item_article2_sample_forwarding)//转发
    addItemType(Article2Bo.VIDEO_FORWARDING, R.layout.recycler_multi_item_article2_video_forwarding)//转发 视频
    addItemType(Article2Bo.LONG_FORWARDING, R.layout.recycler_multi_item_article2_long_forwarding)//长文 转发
    addItemType(Article2Bo.COLLECTION_FORWARDING, R.layout.recycler_multi_item_article2_collection_forwarding)//转发藏品
    addItemType(Article2Bo.SAMPLE_COMMENT, R.layout.recycler_multi_item_article2_sample_forwarding)//评论文
    addItemType(Article2Bo.VIDEO_COMMENT, R.layout.recycler_multi_item_article2_video_forwarding)//评论视频
    addItemType(Article2Bo.LONG_COMMENT, R.layout.recycler_multi_item_article2_long_forwarding)//评论长文
    addItemType(Article2Bo.COLLECTION_COMMENT, R.layout.recycler_multi_item_article2_collection_forwarding)//评论收藏
    addItemType(Article2Bo.USER_RECOMMEND, R.layout.recycler_item_article2_user_recommend)//推荐用户
    addItemType(Article2Bo.ITEM_TYPE_DIVIDER_NEW, R.layout.recycler_item_article2_divider_new)//分隔线
  }

  /**
   * displayCommon always runs first and the type routine after it, so later writes win. For
   * COLLECTION_FORWARDING, displayCollectionForward rewrites the counters that displayCommon and
   * displayCollection already set. COLLECTION_COMMENT and the divider get only displayCommon,
   * whose view lookups return null for ids their layouts lack, and the safe calls then skip those
   * views.
   */
  override fun convert(helper: BaseViewHolder?, item: T?) {
    // feed is the node's bean. The routines take it as Any? and check for Article2Bo or
    // MinePublishBo themselves.
    val feed = item?.bean
    val type = item?.itemType
    displayCommon(helper, feed, item)
    when (type) {
      //推荐、最新
      Article2Bo.ITEM_TYPE_HEADER -> {
        displayHeader(helper)
      }
      Article2Bo.ITEM_TYPE_EMPTY_HEADER -> {//空头
        displayEmptyHeader(helper)
      }
      Article2Bo.SAMPLE -> {
        displayContent(helper, feed)
        displaySample(helper, feed)
      }
      Article2Bo.VIDEO -> {
        displayContent(helper, feed)
        disPlayVideo(helper, feed)
      }
      Article2Bo.LONG -> {
        displayContent(helper, feed)
        displayLong(helper, feed)
      }
      // Forward rows set the original-post texts twice. displayForwardDes runs first,
      // displayForwardContent runs after the media is bound, and the text from the second call is
      // what remains.
      Article2Bo.SAMPLE_FORWARDING -> {
        displayForwardDes(helper, feed)
        displaySampleForward(helper, feed)
        displayForwardContent(helper, feed)
      }
      Article2Bo.VIDEO_FORWARDING -> {
        displayForwardDes(helper, feed)
        displayVideoForward(helper, feed)
        displayForwardContent(helper, feed)
      }
      Article2Bo.LONG_FORWARDING -> {
        displayForwardDes(helper, feed)
        displayLongForward(helper, feed)
        displayForwardContent(helper, feed)
      }
      Article2Bo.COLLECTION_FORWARDING -> {
        displayCollection(helper, feed)
        displayCollectionForward(helper, feed)
      }
      // Comment rows hide all four statistic groups right after displayCommon has filled them.
      Article2Bo.SAMPLE_COMMENT -> {
        commentDes(helper, feed)
        hideStatistics(helper)
        displaySampleComment(helper, feed)
      }
      Article2Bo.VIDEO_COMMENT -> {
        commentDes(helper, feed)
        hideStatistics(helper)
        displayVideoComment(helper, feed)
      }
      Article2Bo.LONG_COMMENT -> {
        commentDes(helper, feed)
        hideStatistics(helper)
        displayLongComment(helper, feed)
      }
      Article2Bo.COLLECTION_COMMENT -> {
      }
      Article2Bo.USER_RECOMMEND -> {
        displayUserRecommend(helper)
      }
      Article2Bo.ITEM_TYPE_DIVIDER_NEW //分隔线
      -> {
      }
    }
  }

  /**
   * The empty header runs all of the header logic; which of its views exist depends only on its
   * layout.
   */
  private fun displayEmptyHeader(helper: BaseViewHolder?) {
    displayHeader(helper)
  }

  // 评论类条目：自己的评论内容与被评论的原帖
  private fun commentDes(helper: BaseViewHolder?, item: Any?) {
    // Only a MinePublishBo supplies text here. For example, nickname A with summary "hi" shows
    // "@A：hi" under the comment. For any other bean, content, nickName and orgContent stay empty,
    // so tvContentPublic reads "@：".
    val tvContentForward: WBRichTextView? = helper?.getView(R.id.tvContentForward)
    val tvContentPublic: WBRichTextView? = helper?.getView(R.id.tvContentPublic)
    var content = ""
    var orgContent = ""
    var nickName = ""
    if (item is MinePublishBo) {
      val bo = item
      content = (bo.content) ?: ""
      nickName = bo.feedInfo?.userInfo?.nickName ?: ""
      orgContent = (bo.feedInfo?.summary) ?: ""
    }
    tvContentForward?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentPublic?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentForward?.setTextToRich(content)
    tvContentPublic?.setTextToRich("@$nickName：" + orgContent)

    // The follow-up tasks are posted rather than run inline, so they run on a later main-thread
    // pass, after the new rich text has been set on each view.
    tvContentForward?.post(
        RichTextMoreToggleTaskA(
            tvContentForward,
            helper
        )
    )
    tvContentPublic?.post(
        RichTextMoreToggleTaskB(
            tvContentPublic,
            helper
        )
    )
  }

  private fun displayUserRecommend(helper: BaseViewHolder?) {
    // Unlike the topic strip, the user strip is cleared and refilled on every bind of this row,
    // without checking mRefreshable.
    val linearLayout: LinearLayout? = helper?.getView(R.id.llItem2)
    val sh: HorizontalScrollView? = helper?.getView<WBHorizontalScrollView>(R.id.horizontalScrollView2)
    sh?.setOnScrollChangeListener(ScrollTriggerListener)
    mUserScrollAdapter?.getUserBos()?.clear()
    mUserScrollAdapter?.setData(linearLayout, mUserList)
    if (helper != null) {
      val removeItemUserRecommend: ImageView? = helper.getView(R.id.ivRemove2)
      // The remove click reads helper.layoutPosition when the click happens, not when the row was
      // bound. It therefore acts on the row's position at that moment, after any earlier
      // insertions or removals.
      removeItemUserRecommend?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          remove(helper.layoutPosition)
          notifyItemChanged(helper.layoutPosition)
          ClickTracker.trackUserRecommendRemove()
        }
      })
    }
    // Hands the stored follow listener to the shared user adapter on each bind; it is null if
    // setOnFollowCheckListener was never called.
    mUserScrollAdapter?.setOnFollowCheckListener(mOnUserFollowClickListener)
  }

  /**
   * Handles Article2Bo beans only. Because convert calls it after displayCollection, its counters
   * are the final ones in tvLike, tvComment, tvPraise and tvBrowse. Negative favorite and like
   * totals are shown as 0, so -3 becomes "0".
   */
  private fun displayCollectionForward(helper: BaseViewHolder?, item: Any?) {

    if (item is Article2Bo) {
      val bo = item

      //收藏
      val favoriteTotal = bo.feedSta?.favoriteTotal ?: 0
      helper?.setText(R.id.tvLike, MoneyUtils.formatCompactNumber(
          (if (favoriteTotal < 0) 0 else favoriteTotal).toString()
      ))

      //评论
      helper?.setText(R.id.tvComment, MoneyUtils.formatCompactNumber(bo.feedSta?.commentTotal.toString()))

      //点赞
      val likeTotal = bo.feedSta?.likeTotal ?: 0
      helper?.setText(R.id.tvPraise, MoneyUtils.formatCompactNumber(
          (if (likeTotal < 0) 0 else likeTotal).toString()))

      //查看
      helper?.setText(R.id.tvBrowse, MoneyUtils.formatCompactNumber(bo.feedSta?.viewTotal.toString()))

      val richText = helper?.getView<WBRichTextView>(R.id.tvContentForward)
      richText?.setOnSpecialSignClickListener(mRichTextClickListener)
      // Replaces the text that displayCollection put into tvContentForward with this post's own
      // summary.
      richText?.setTextToRich(bo.summary?.toString())
    }
  }

  /**
   * Gathers relic fields from either bean shape into locals that start at neutral defaults, then
   * writes them all out. For an Article2Bo only the relic fields and the cover are read, so
   * refContent, both user ids and the four feed counters keep their defaults of empty, 0, -1 and
   * 0.
   */
  private fun displayCollection(helper: BaseViewHolder?, item: Any?) {
    val ivNew: ImageView? = helper?.getView(R.id.ivNew)
    val ivPhoto: ImageView? = helper?.getView(R.id.ivPhoto)
    val tvContent: WBRichTextView? = helper?.getView(R.id.tvContentForward)
    var relicTitle = ""
    var relicVolumeName = ""
    var relicCategoryName = ""
    var relicViewTotal = 0
    var relicFavoriteTotal = 0
    var newFlag = 0
    var coverPicUrl = ""
    var refContent = ""
    var userId = 0
    // Starts at -1 so that it differs from userId's 0 when no branch sets either one. In the
    // MinePublishBo branch a missing id becomes 0, so two missing ids compare equal.
    var refUserId = -1
    var commentTotal = 0
    var likeTotal = 0
    var viewTotal = 0
    var favoriteTotal = 0

    if (item is MinePublishBo) {
      val bo = item
      relicTitle = bo.feedInfo?.refItem?.relic?.title ?: ""
      relicVolumeName = bo.feedInfo?.refItem?.relic?.dynastyName ?: ""
      relicCategoryName = bo.feedInfo?.refItem?.relic?.valueLevelName ?: ""
      relicViewTotal = bo.feedInfo?.refItem?.relic?.relicSta?.viewTotal ?: 0
      relicFavoriteTotal = bo.feedInfo?.refItem?.relic?.relicSta?.favoriteTotal ?: 0
      newFlag = bo.feedInfo?.refItem?.relic?.newFlag ?: 0
      coverPicUrl = bo.feedInfo?.refItem?.relic?.firstPicUrls ?: ""
      refContent = bo.feedInfo?.summary ?: ""
      userId = bo.feedInfo?.userInfo?.userId ?: 0
      refUserId = bo.feedInfo?.refItem?.userInfo?.userId ?: 0
      favoriteTotal = bo.feedInfo?.feedSta?.favoriteTotal ?: 0
      commentTotal = bo.feedInfo?.feedSta?.commentTotal ?: 0
      likeTotal = bo.feedInfo?.feedSta?.likeTotal ?: 0
      viewTotal = bo.feedInfo?.feedSta?.viewTotal ?: 0
    }

    if (item is Article2Bo) {
      val bo = item
      relicTitle = bo.refItem?.relic?.title ?: ""
      relicVolumeName = bo.refItem?.relic?.dynastyName ?: ""
      relicCategoryName = bo.refItem?.relic?.valueLevelName ?: ""
      relicViewTotal = bo.refItem?.relic?.relicSta?.viewTotal ?: 0
      relicFavoriteTotal = bo.refItem?.relic?.relicSta?.viewTotal ?: 0
      newFlag = bo.refItem?.relic?.newFlag ?: 0
      coverPicUrl = bo.refItem?.relic?.firstPicUrls ?: ""
      val ivCollection: ImageView? = helper?.getView(R.id.ivCollection)

      // For Article2Bo rows the cover goes into ivPhoto when the layout has one, and otherwise
      // into ivCollection.
      val imageBo = MediaDbo.getInstance().json2Image(coverPicUrl) ?: ImageBo()
      if (ivPhoto != null) {
        GlideApp.with(mContext).load(imageBo.m ?: "")
            .placeholder(R.drawable.icon_load_holder)
            .error(R.drawable.icon_mistake)
            .into(ivPhoto)
      } else if (ivCollection != null) {
        GlideApp.with(mContext).load(imageBo.m ?: "")
            .placeholder(R.drawable.icon_load_holder)
            .error(R.drawable.icon_mistake)
            .into(ivCollection)
      }
    }

    helper?.setText(R.id.tvTitle, "$relicTitle")
    helper?.setText(R.id.tvContent1, "$relicVolumeName  $relicCategoryName")
    helper?.setText(R.id.tvView, MoneyUtils.formatCompactNumber("$relicViewTotal"))
    // tvLike gets the relic's favorite count here, but it is written again below with the feed's
    // favoriteTotal, so the later value is the one shown.
    helper?.setText(R.id.tvLike, MoneyUtils.formatCompactNumber(
        "${
          if (relicFavoriteTotal < 0) {
            0
          } else {
            relicFavoriteTotal
          }
        }"
    ))
    // newFlag 1 shows the new badge. Any other value, including the default 0, hides it, which
    // also clears a badge left on a recycled view.
    if (newFlag == 1) ivNew?.visibility = View.VISIBLE else ivNew?.visibility = View.GONE
    val imageBo = MediaDbo.getInstance().json2Image(coverPicUrl) ?: ImageBo()
    ivPhoto?.let {
      GlideApp.with(mContext).load(imageBo.m ?: "")
          .placeholder(R.drawable.icon_load_holder)
          .error(R.drawable.icon_mistake)
          .into(it) }

    //原帖
    tvContent?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContent?.setTextToRich(refContent)
    if (userId == refUserId) tvContent?.setTextToRich("$refContent")

    //收藏
    helper?.setText(R.id.tvLike, MoneyUtils.formatCompactNumber(
        "${
          if (favoriteTotal < 0) {
            0
          } else {
            favoriteTotal
          }
        }"
    ))
    //评论
    helper?.setText(R.id.tvComment, MoneyUtils.formatCompactNumber("$commentTotal"))

    //点赞
    helper?.setText(R.id.tvPraise, MoneyUtils.formatCompactNumber(
        "${
          if (likeTotal < 0) {
            0
          } else {
            likeTotal
          }
        }"
    ))

    //查看
    helper?.setText(R.id.tvBrowse, MoneyUtils.formatCompactNumber("$viewTotal"))
  }

  /**
   * Sets the summary of a plain, video or long post and resets the white background on every bind.
   * A MinePublishBo reads the summary from feedInfo, an Article2Bo from its own field.
   */
  private fun displayContent(helper: BaseViewHolder?, item: Any?) {
    val parent: RelativeLayout? = helper?.getView(R.id.rlParent2)
    parent?.background = ContextCompat.getDrawable(mContext, R.color.c_ffffff)
    var orgContent = ""
    if (item is MinePublishBo) {
      val bo = item
      orgContent = bo.feedInfo?.summary ?: ""
    }
    if (item is Article2Bo) {
      val bo = item
      orgContent = bo.summary ?: ""
    }
    val tvContentPublic: WBRichTextView? = helper?.getView(R.id.tvContentPublic)
    tvContentPublic?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentPublic?.setTextToRich(orgContent)
    tvContentPublic?.post(RichTextMoreToggleTaskC(tvContentPublic, helper))
  }

  private fun displayForwardContent(helper: BaseViewHolder?, item: Any?) {
    var orgContent = ""
    var userName = ""
    var refUserName = ""
    var userId = 0
    var refUserId = -1

    if (item is MinePublishBo) {
      val bo = item
      orgContent = bo.feedInfo?.summary ?: ""
      // userName holds the referenced author's nickname and refUserName holds the referenced
      // item's summary.
      userName = bo.feedInfo?.refItem?.userInfo?.nickName ?: ""
      refUserName = bo.feedInfo?.refItem?.summary ?: ""
      userId = bo.feedInfo?.userInfo?.userId ?: 0
      refUserId = bo.feedInfo?.refItem?.userInfo?.userId ?: 0
    }

    if (item is Article2Bo) {
      val bo = item
      orgContent = bo.summary ?: ""
      userName = bo.refItem?.userInfo?.nickName ?: ""
      refUserName = bo.refItem?.summary ?: ""
      userId = bo.userInfo?.userId ?: 0
      refUserId = bo.refItem?.userInfo?.userId ?: -1
    }

    val tvContentForward: WBRichTextView? = helper?.getView(R.id.tvContentForward)  //我
    val parent: RelativeLayout? = helper?.getView(R.id.rlParent)
    parent?.background = ContextCompat.getDrawable(mContext, R.color.c_ffffff)
    val tvContentPublic: WBRichTextView? = helper?.getView(R.id.tvContentPublic)  //原帖
    // The typeface is applied only to the original-post text, not to this row's own text.
    tvContentPublic?.typeface = mTypeFace
    tvContentForward?.setTextToRich(orgContent)
    tvContentPublic?.setTextToRich(if (userId == refUserId) refUserName else "@$userName：" + refUserName)

    // Both texts get their posted follow-up tasks after setTextToRich, so each task runs once the
    // new text is already on the view.
    tvContentForward?.post(
        RichTextMoreToggleTaskD(
            tvContentForward,
            helper
        )
    )
    tvContentPublic?.post(
        RichTextMoreToggleTaskE(
            tvContentPublic,
            helper
        )
    )
  }

  /**
   * Binds the rich-text sign listener on both texts, which displayForwardContent does not do, so
   * forward rows rely on this call for those listeners. The prefix rule and the id defaults are
   * the same as in displayForwardContent.
   */
  private fun displayForwardDes(helper: BaseViewHolder?, item: Any?) {
    var orgContent = ""
    var nickName = ""
    var refNickName = ""
    var userId = 0
    var refUserId = -1

    if (item is MinePublishBo) {
      val bo = item
      orgContent = bo.feedInfo?.summary ?: ""
      nickName = bo.feedInfo?.refItem?.userInfo?.nickName ?: ""
      refNickName = bo.feedInfo?.refItem?.summary ?: ""
      userId = bo.feedInfo?.userInfo?.userId ?: 0
      refUserId = bo.feedInfo?.refItem?.userInfo?.userId ?: 0
    }

    if (item is Article2Bo) {
      val bo = item
      orgContent = bo.summary ?: ""
      nickName = bo.refItem?.userInfo?.nickName ?: ""
      refNickName = bo.refItem?.summary ?: ""
      userId = bo.userInfo?.userId ?: 0
      refUserId = bo.refItem?.userInfo?.userId ?: -1
    }

    val tvContentForward: WBRichTextView? = helper?.getView(R.id.tvContentForward)  //我
    val tvContentPublic: WBRichTextView? = helper?.getView(R.id.tvContentPublic)  //原帖

    tvContentForward?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentPublic?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentForward?.setTextToRich(orgContent)
    tvContentPublic?.setTextToRich("@$nickName：" + refNickName)

    // Same ids compared as below in displayForwardContent; on a match the prefixed text set just
    // above is replaced by the bare summary.
    if (userId == refUserId) tvContentPublic?.setTextToRich("$refNickName")

    tvContentForward?.post(
        RichTextMoreToggleTaskF(
            tvContentForward,
            helper
        )
    )
    tvContentPublic?.post(
        RichTextMoreToggleTaskG(
            tvContentPublic,
            helper
        )
    )
  }

  /**
   * Each cover in the list is loaded into the same ivLong. Glide replaces an earlier request on
   * the same target, so the last URL in the list is the image that stays. A null or empty list
   * starts no load at all.
   */
  private fun displayLong(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var title = ""
    if (item is MinePublishBo) {
      val bo = item
      title = bo.feedInfo?.title ?: ""
      coverList = bo.feedInfo?.coverUrlsMeta
    }

    if (item is Article2Bo) {
      val bo = item
      title = bo.title ?: ""
      coverList = bo.coverUrlsMeta
    }

    val parent: RelativeLayout? = helper?.getView(R.id.rlParent2)
    parent?.background = ContextCompat.getDrawable(mContext, R.color.c_ffffff)
    // Made visible on every bind because the long layout's title must show for these rows.
    helper?.setVisible(R.id.tvTitle, true)
    helper?.setText(R.id.tvTitle, title)
    val ivRefCover: ImageView? = helper?.getView(R.id.ivLong)
    if (coverList != null && coverList.size > 0) {
      coverList.forEach { cover ->
        ivRefCover?.let {
          GlideApp.with(mContext).load(cover)
              .placeholder(R.drawable.icon_load_holder)
              .error(R.drawable.icon_mistake)
              .into(it)
        }
      }
    }
  }

  /**
   * Only a MinePublishBo supplies covers here; an Article2Bo comment row starts no image load.
   */
  private fun displayLongComment(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()

    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.coverUrlsMeta
    }

    val ivRefCover: ImageView? = helper?.getView(R.id.ivLong)

    if (coverList != null && coverList.size > 0) {
      coverList.forEach { cover ->
        ivRefCover?.let {
          GlideApp.with(mContext).load(cover)
              .placeholder(R.drawable.icon_load_holder)
              .error(R.drawable.icon_mistake)
              .into(it)
        }
      }
    }
  }

  private fun displayLongForward(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var orgContent = ""
    var orgNickName = ""
    var orgRefContent = ""
    var orgUserId = 0
    var orgRefUserId = -1

    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.refItem?.coverUrlsMeta
      orgContent = bo.feedInfo?.summary ?: ""
      orgNickName = bo.feedInfo?.refItem?.userInfo?.nickName ?: ""
      orgRefContent = bo.feedInfo?.refItem?.summary ?: ""
      orgUserId = bo.feedInfo?.userInfo?.userId ?: 0
      orgRefUserId = bo.feedInfo?.refItem?.userInfo?.userId ?: 0
    }

    if (item is Article2Bo) {
      val bo = item
      coverList = bo.refItem?.coverUrlsMeta
      orgContent = bo.summary ?: ""
      orgNickName = bo.refItem?.userInfo?.nickName ?: ""
      orgRefContent = bo.refItem?.summary ?: ""
    }

    val tvContentForward: WBRichTextView? = helper?.getView(R.id.tvContentForward)  //我
    val tvContentPublic: WBRichTextView? = helper?.getView(R.id.tvContentPublic)  //原帖

    tvContentForward?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentPublic?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentForward?.setTextToRich(orgContent)
    tvContentPublic?.setTextToRich("@$orgNickName：" + orgRefContent)

    if (orgUserId == orgRefUserId) tvContentPublic?.setTextToRich("$orgRefContent")

    val ivRefCover: ImageView? = helper?.getView(R.id.ivLong)

    if (coverList != null && coverList.size > 0) {
      coverList.forEach { cover ->
        ivRefCover?.let {
          GlideApp.with(mContext).load(cover)
              .apply(ImageOptions.roundedHolderOptions())
              .into(it)
        }
      }
    }
  }

  /**
   * Builds one Tag per cover URL for the nine-grid, using the URL as both of the tag's first two
   * arguments. Tapping image n opens the media list of this feed starting at index n and records a
   * tracking event.
   */
  private fun displaySample(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var refId = 0

    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.coverUrlsMeta
      refId = bo.feedInfo?.feedId ?: 0
    }

    if (item is Article2Bo) {
      val bo = item
      coverList = bo.coverUrlsMeta
      refId = bo.feedId
    }
    val parent: RelativeLayout? = helper?.getView(R.id.rlParent2)
    parent?.background = ContextCompat.getDrawable(mContext, R.color.c_ffffff)
    val nineGridLayout: NineGridLayout? = helper?.getView(R.id.viewNinePhoto)

    val tags = ArrayList<Tag>()
    val coverUrls = ArrayList<String>()
    coverList?.forEach { cover ->
      tags.add(Tag(cover, cover, false))
      cover?.run { coverUrls.add(cover) }
    }

    val adapter = object : com.lfflowlayout.lib.FlowLayoutAdapter<Tag>(tags) {
      override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
        val frameLayout: FrameLayout = view.findViewById(R.id.flItem)
        val ivCover: ImageView? = view.findViewById(R.id.ivCover)
        val tvGif: TextView? = view.findViewById(R.id.tvGif)
        // 图片地址中 "type=" 之后的部分是图片类型
        val target = if ((tag.name?.length ?: 0) > 5) {
          tag.name?.substring(tag.name?.indexOf("type=")!! + 5) ?: ""
        } else {
          ""
        }

        if (target == "gif") {
          tvGif?.visibility = View.VISIBLE
        }
        ivCover?.let {
          GlideApp.with(mContext).load(tag.name ?: "")
              .apply(ImageOptions.roundedHolderOptions())
              .into(it)
        }

        return frameLayout
      }
    }
    // The adapter is handed to the grid in a posted task, so it is attached after the current bind
    // has returned.
    nineGridLayout?.post(NineGridSetAdapterTaskC(
        nineGridLayout,
        adapter
    ))

    nineGridLayout?.setOnItemClickListener(object : BaseLayout.OnItemClickListener {
      override fun onItemClick(view: View?, position: Int): Boolean {
        MediaLoader.Builder()
            .setContext(mContext)
            .build()?.loadMediaListAt(refId, position)
        ClickTracker.trackSampleImageClick()
        return true
      }
    })
    nineGridLayout?.isClickable = false
  }

  /**
   * Same nine-grid binding as displaySample, with three differences: only a MinePublishBo supplies
   * covers and the feed id, the adapter is posted after the click listener is set, and image taps
   * are not tracked.
   */
  private fun displaySampleComment(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var refId = 0

    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.coverUrlsMeta
      refId = bo.feedInfo?.feedId ?: 0
    }
    val nineGridLayout: NineGridLayout? = helper?.getView(R.id.viewNinePhoto)
    val tags = ArrayList<Tag>()
    val coverUrls = ArrayList<String>()
    coverList?.forEach { cover ->
      tags.add(Tag(cover, cover, false))
      cover?.run { coverUrls.add(cover) }
    }

    val adapter = object : com.lfflowlayout.lib.FlowLayoutAdapter<Tag>(tags) {
      override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
        val frameLayout: FrameLayout = view.findViewById(R.id.flItem)
        val ivCover: ImageView? = view.findViewById(R.id.ivCover)
        val tvGif: TextView? = view.findViewById(R.id.tvGif)
        val target = if ((tag.name?.length ?: 0) > 5) {
          // When "type=" is absent, indexOf returns -1, so the substring starts at index 4 and the
          // result is not "gif" unless the name's tail happens to be exactly that.
          tag.name?.substring((tag.name?.indexOf("type=") ?: 0) + 5) ?: ""
        } else {
          ""
        }

        if (target == "gif") {
          tvGif?.visibility = View.VISIBLE
        }
        ivCover?.let {
          GlideApp.with(mContext).load(tag.name ?: "")
              .apply(ImageOptions.roundedHolderOptions())
              .into(it)
        }

        return frameLayout
      }
    }
    nineGridLayout?.setOnItemClickListener(object : BaseLayout.OnItemClickListener {
      override fun onItemClick(view: View?, position: Int): Boolean {
        MediaLoader.Builder()
            .setContext(mContext)
            .build()?.loadMediaListAt(refId, position)
        return true
      }
    })
    nineGridLayout?.post(NineGridSetAdapterTaskA(nineGridLayout, adapter))
    nineGridLayout?.isClickable = false
  }

  /**
   * Covers and the id come from the referenced item. refId stays text until an image is tapped,
   * and at that point toInt() requires a decimal integer; any other text throws
   * NumberFormatException inside the click.
   */
  private fun displaySampleForward(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var refId = "0"

    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.refItem?.coverUrlsMeta
      refId = bo.feedInfo?.refItem?.refId ?: "0"
    }

    if (item is Article2Bo) {
      val bo = item
      coverList = bo.refItem?.coverUrlsMeta
      refId = bo.refItem?.refId ?: "0"
    }
    val nineGridLayout: NineGridLayout? = helper?.getView(R.id.viewNinePhoto)

    val tags = ArrayList<Tag>()
    val coverUrls = ArrayList<String>()
    coverList?.forEach { cover ->
      tags.add(Tag(cover, cover, false))
      cover?.run { coverUrls.add(cover) }
    }

    val adapter = object : com.lfflowlayout.lib.FlowLayoutAdapter<Tag>(tags) {
      override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
        val frameLayout: FrameLayout = view.findViewById(R.id.flItem)
        val ivCover: ImageView? = view.findViewById(R.id.ivCover)
        val tvGif: TextView? = view.findViewById(R.id.tvGif)
        val target = if ((tag.name?.length ?: 0) > 5) {
          tag.name?.substring((tag.name?.indexOf("type=") ?: 0) + 5) ?: ""
        } else {
          ""
        }

        if (target == "gif") {
          tvGif?.visibility = View.VISIBLE
        }
        ivCover?.let {
          GlideApp.with(mContext).load(tag.name ?: "")
              .apply(ImageOptions.roundedHolderOptions())
              .into(it)
        }

        return frameLayout
      }
    }
    nineGridLayout?.setOnItemClickListener(object : BaseLayout.OnItemClickListener {
      override fun onItemClick(view: View?, position: Int): Boolean {
        MediaLoader.Builder()
            .setContext(mContext)
            .build()?.loadMediaListAt(refId.toInt(), position)
        return true
      }
    })

    nineGridLayout?.post(NineGridSetAdapterTaskB(
        nineGridLayout,
        adapter
    ))
    nineGridLayout?.isClickable = false
  }

  /**
   * Tapping the cover opens the media list for the comment's own feed id. For beans that are not a
   * MinePublishBo, refId stays 0 and no cover is loaded.
   */
  private fun displayVideoComment(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var refId = 0
    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.coverUrlsMeta
      refId = bo.feedInfo?.feedId ?: 0
    }
    val ivRefCover: ImageView? = helper?.getView(R.id.ivPhotos)

    if (coverList != null && coverList.size > 0) {
      coverList.forEach { cover ->
        ivRefCover?.let {
          GlideApp.with(mContext).load(cover)
              .placeholder(R.drawable.icon_load_holder)
              .error(R.drawable.icon_mistake)
              .into(it)
        }
      }
    }
    ivRefCover?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        MediaLoader.Builder()
            .setContext(mContext)
            .build()?.loadMediaList(refId)
      }
    })
  }

  /**
   * The video cover is loaded with rounded holder options. As in displayLong, the last URL in the
   * list is the one that stays in ivPhotos.
   */
  private fun disPlayVideo(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var refId = 0

    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.coverUrlsMeta
      refId = bo.feedInfo?.feedId ?: 0
    }

    if (item is Article2Bo) {
      val bo = item
      coverList = bo.coverUrlsMeta
      refId = bo.feedId
    }

    val parent: RelativeLayout? = helper?.getView(R.id.rlParent2)
    parent?.background = ContextCompat.getDrawable(mContext, R.color.c_ffffff)
    val ivRefCover: ImageView? = helper?.getView(R.id.ivPhotos)

    if (coverList != null && coverList.size > 0) {
      coverList.forEach { cover ->
        ivRefCover?.let {
          GlideApp.with(mContext).load(cover)
              .apply(ImageOptions.roundedHolderOptions())
              .into(it)
        }
      }
    }
    ivRefCover?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        MediaLoader.Builder()
            .setContext(mContext)
            .build()?.loadMediaList(refId)
      }
    })
  }

  private fun displayVideoForward(helper: BaseViewHolder?, item: Any?) {
    var coverList: List<String>? = ArrayList()
    var refId: String? = null
    val ivRefCover: ImageView? = helper?.getView(R.id.ivPhotos)
    var orgContent = ""
    var orgNickName = ""
    var orgRefContent = ""
    var orgUserId = 0
    var orgRefUserId = -1

    if (item is MinePublishBo) {
      val bo = item
      coverList = bo.feedInfo?.refItem?.coverUrlsMeta
      refId = bo.feedInfo?.refItem?.refId
      orgContent = bo.feedInfo?.summary ?: ""
      orgNickName = bo.feedInfo?.refItem?.userInfo?.nickName ?: ""
      orgRefContent = bo.feedInfo?.refItem?.summary ?: ""
      orgUserId = bo.feedInfo?.userInfo?.userId ?: 0
      orgRefUserId = bo.feedInfo?.refItem?.userInfo?.userId ?: 0
    }

    if (item is Article2Bo) {
      val bo = item
      refId = bo.refItem?.refId
      orgContent = bo.summary ?: ""
      orgNickName = bo.refItem?.userInfo?.nickName ?: ""
      orgRefContent = bo.refItem?.summary ?: ""
      orgUserId = bo.userInfo?.userId ?: 0
      orgRefUserId = bo.refItem?.userInfo?.userId ?: -1
      coverList = bo.refItem?.coverUrlsMeta
    }

    // The listener reads refId when the click happens. A null refId or a null loader skips the
    // call, and a non-numeric refId throws in toInt().
    ivRefCover?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        val mediaLoader = MediaLoader.Builder()
            .setContext(mContext)
            .build()
        val id = refId
        if (id != null && mediaLoader != null) {
          mediaLoader.loadMediaList(id.toInt())
        }
      }
    })

    if (coverList != null && coverList.size > 0) {
      coverList.forEach { cover ->
        ivRefCover?.let {
          GlideApp.with(mContext).load(cover)
              .placeholder(R.drawable.icon_load_holder)
              .error(R.drawable.icon_mistake)
              .into(it)
        }
      }
    }

    val tvContentForward: WBRichTextView? = helper?.getView(R.id.tvContentForward)  //我
    val tvContentPublic: WBRichTextView? = helper?.getView(R.id.tvContentPublic)  //原帖
    tvContentForward?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentPublic?.setOnSpecialSignClickListener(mRichTextClickListener)
    tvContentForward?.setTextToRich(orgContent)
    tvContentPublic?.setTextToRich("@$orgNickName：" + orgRefContent)
    if (orgUserId == orgRefUserId) tvContentPublic?.setTextToRich("$orgRefContent")
  }

  /**
   * Restores the chosen tab, decides whether the topic strip shows, refills the strip once per new
   * list and shows any pending new-post notice.
   */
  private fun displayHeader(helper: BaseViewHolder?) {
    val sh: HorizontalScrollView? = helper?.getView<WBHorizontalScrollView>(R.id.horizontalScrollView)
    val tvNotify: RefreshNotifyTextView? = helper?.getView(R.id.tvNotify)
    val linearLayout: LinearLayout? = helper?.getView(R.id.llItem)
    val tvRecommend: TextView? = helper?.getView(R.id.tvRecommend)
    val tvMore: TextView? = helper?.getView(R.id.tvMore)
    val radioGroup: RadioGroup? = helper?.getView(R.id.rgRadioGroup)
    // Checks the stored tab, or newest when none was stored. RadioGroup.check on the id that is
    // already checked fires no change event.
    mCheckedId?.run { radioGroup?.check(mCheckedId!!) } ?: radioGroup?.check(R.id.rbMostNew)
    // The listener records the tab and notifies the dynamic-click listener. It then calls
    // onTabRefresh for every change, including checked ids other than the two tabs.
    radioGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
      override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
          R.id.rbMostHot -> {
            mCheckedId = R.id.rbMostHot
            mOnArticleDynamicClickListener?.onHottestTab()
            ClickTracker.trackMostHotTab()
          }
          R.id.rbMostNew -> {
            mCheckedId = R.id.rbMostNew
            mOnArticleDynamicClickListener?.onNewestTab()
            ClickTracker.trackMostNewTab()
          }
        }
        mOnArticleDynamicClickListener?.onTabRefresh()
      }

    })

    // Category ids -999 and -998 and the "type_blog_plaza_new" fragment type hide the topic strip
    // and its title. Anything else, including a null category, shows them.
    if (mPlazaCategoryBo?.categoryId == -999) {
      sh?.visibility = View.GONE
      tvRecommend?.visibility = View.GONE
    } else if (mPlazaCategoryBo?.categoryId == -998) {
      sh?.visibility = View.GONE
      tvRecommend?.visibility = View.GONE
    } else if (mPlazaCategoryBo?.fragmentType?.equals("type_blog_plaza_new") == true) {
      sh?.visibility = View.GONE
      tvRecommend?.visibility = View.GONE
    } else {
      sh?.visibility = View.VISIBLE
      tvRecommend?.visibility = View.VISIBLE
    }

    // The topic click listener is set again on the shared adapter on every header bind; it only
    // forwards the position and the topic.
    mPlazaCategoryAdapter?.setOnTopicItemClickListener(object : TopicScrollAdapter.OnTopicItemClickListener {
      override fun onTopicItemClick(position: Int, topicBo: TopicBo?) {
        mOnTopicClickListener?.onTopicClick(position, topicBo)
      }
    })

    // The strip is cleared before setData, so it is not filled twice when a new list arrives. The
    // flag is then dropped until the next setHotTopicList or setUserList.
    if (mRefreshable == true) {
      mPlazaCategoryAdapter?.getTopicBos()?.clear()
      mPlazaCategoryAdapter?.setData(linearLayout, mPlazaList)
      mRefreshable = false
    }

    // A positive pending count is shown once; for example, 12 shows "更新了12条博文". The count is then
    // reset so that later binds stay silent.
    mNewCount?.takeIf { it > 0 }?.run {
      tvNotify?.showNotify("更新了${mNewCount}条博文")
      mNewCount = 0
    }

    // More opens the hot-topic page for the current category, which may be null.
    tvMore?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        AppRouter.getInstance().openHotTopic(mPlazaCategoryBo)
      }
    })
  }

  // 作者信息、收藏/点赞/评论/浏览统计等各类条目共用的部分
  private fun displayCommon(helper: BaseViewHolder?, item: Any?, t: T?) {
    // The locals below start at neutral values (0, an empty string, a null image) and are filled
    // by whichever bean branch matches. All views are then written at the end of the method, so
    // both bean shapes share a single output path.
    val llLike: LinearLayout? = helper?.getView(R.id.llLike)
    val llPraise: LinearLayout? = helper?.getView(R.id.llPraise)
    val cbFavorite: ImageView? = helper?.getView(R.id.cbFavorite)
    val cbPraise: ImageView? = helper?.getView(R.id.cbPraise)
    // The nickname view is looked up by an id from the flow-layout library's resources, so item
    // layouts must use that id for the nickname.
    val tvNickName: TextView? = helper?.getView(com.lfflowlayout.lib.R.id.tvItem)
    val ivAvatar: ImageView? = helper?.getView(R.id.ivCover)
    val tvComment: TextView? = helper?.getView(R.id.tvComment)
    val tvLike: TextView? = helper?.getView(R.id.tvLike)
    val tvTime: TextView? = helper?.getView(R.id.tvTime)
    val tvBrowse: TextView? = helper?.getView(R.id.tvBrowse)
    val tvPraise: TextView? = helper?.getView(R.id.tvPraise)
    val rlParent: RelativeLayout? = helper?.getView(R.id.rlParent)
    val tvContentPublic: TextView? = helper?.getView<WBRichTextView>(R.id.tvContentPublic)
    helper?.getView<LinearLayout>(R.id.llLikeArticleRoot)
    val cbBlogSelected: CheckBox? = helper?.getView(R.id.cbBlogSelected)
    var feedId = 0
    var imageBo: ImageBo? = null
    var time = ""
    var favoriteTotal = 0
    var viewTotal = 0
    var commentTotal = 0
    var likeTotal = 0
    var isFavorited = 0
    var isLike = 0
    var nickName = ""

    // For a MinePublishBo, the avatar, nickname and avatar click all use mUserInfoBo, the
    // adapter's user, not the row's own userInfo.
    if (item is MinePublishBo) {
      val ivDelete: ImageView? = helper?.getView(R.id.ivDelete)
      val bean = item
      time = bean.createTime
      viewTotal = bean.feedInfo?.feedSta?.viewTotal ?: 0
      isFavorited = bean.feedInfo?.isFavorited ?: 0
      isLike = bean.feedInfo?.isLike ?: 0
      val userId = bean.userInfo?.userId ?: 0
      commentTotal = bean.feedInfo?.feedSta?.commentTotal ?: 0
      feedId = bean.feedInfo?.feedId ?: 0
      // 只有自己发布的内容才显示删除按钮
      if (userId.toString() == mUserId) {
        ivDelete?.visibility = View.VISIBLE
      } else {
        // INVISIBLE rather than GONE keeps the icon's space, so rows from other authors keep the
        // same layout.
        ivDelete?.visibility = View.INVISIBLE
      }
      imageBo = MediaDbo.getInstance().json2Image(mUserInfoBo?.picUrls) ?: ImageBo()
      // documentType 5 shows the nickname alone, 25 appends " 评论了 " to it, and any other value
      // leaves the name empty.
      nickName = when (bean.documentType) {
        5 -> mUserInfoBo?.nickName ?: ""
        25 -> mUserInfoBo?.nickName + " 评论了 "
        else -> ""
      }
      // Negative like and favorite totals are clamped to 0 before display; for example, -1 shows
      // "0".
      val like = bean.feedInfo?.feedSta?.likeTotal ?: 0
      likeTotal = if (like < 0) 0 else like
      val favorite = bean.feedInfo?.feedSta?.favoriteTotal ?: 0
      favoriteTotal = if (favorite < 0) 0 else favorite
      // The bean is cast so the toggle listeners can take it as a MultiItemEntity and write the
      // new state back into it. The cast requires the bean to implement that interface.
      val entity = item as MultiItemEntity
      setLikeClickListener(llLike, cbFavorite, helper, entity, t)
      setPraiseClickListener(llPraise, cbPraise, helper, entity, t)
      helper?.setOnClickListener(R.id.ivDelete, object : View.OnClickListener {
        override fun onClick(view: View?) {
          mOnDeleteClickListener?.onDeleteClick(bean)
        }
      })
      ivAvatar?.setOnClickListener(object : UserProfileClickListener() {
        override fun getUserId(): Int {
          return mUserInfoBo?.userId ?: -1
        }
      })
      rlParent?.setOnClickListener(MinePublishCheckClickListener(cbBlogSelected, bean))
      cbBlogSelected?.setOnClickListener(CheckBoxCheckListener(bean, cbBlogSelected))
    }

    // Runs for every bean type, so checkbox visibility follows mShowCheckBox even on rows that
    // fill no other fields.
    if (mShowCheckBox) {
      cbBlogSelected?.visibility = View.VISIBLE
    } else {
      cbBlogSelected?.visibility = View.GONE
    }

    if (item is Article2Bo) {
      val bean = item
      time = bean.publishTime
      nickName = bean.userInfo?.nickName ?: ""
      isFavorited = bean.isFavorited
      val favorite = bean.feedSta?.favoriteTotal ?: 0
      commentTotal = bean.feedSta?.commentTotal ?: 0
      isLike = bean.isLike
      feedId = bean.feedId
      imageBo = MediaDbo.getInstance().json2Image(bean.userInfo?.picUrls) ?: ImageBo()
      val ivLabel: ImageView? = helper?.getView(R.id.ivLabel)
      // The label is hidden first so that a recycled row does not keep a badge from its previous
      // item.
      ivLabel?.visibility = View.GONE
      val position = helper?.adapterPosition ?: 0
      // 前三条中的置顶内容显示置顶标记，否则精华内容显示精华标记
      if (position in 1..3) {
        // && binds tighter than ||, so this reads as (a plaza list is set and sequence > 0) or (a
        // topic is set and feefRefTopicSeq > 0). For example, with no plaza list, a topic and a
        // sequence of 2, the row shows the pinned icon.
        if (mPlazaList != null && bean.sequence > 0 || mTopicBo != null && bean.feefRefTopicSeq > 0) {
          ivLabel?.setImageResource(R.drawable.quanzi_icon_top)
          ivLabel?.visibility = View.VISIBLE
        } else if (bean.stickyType == 1) {
          ivLabel?.setImageResource(R.drawable.quanzi_icon_jinghua)
          ivLabel?.visibility = View.VISIBLE
        }
      } else if (bean.stickyType == 1) {
        ivLabel?.setImageResource(R.drawable.quanzi_icon_jinghua)
        ivLabel?.visibility = View.VISIBLE
      }
      // Favorites are clamped at 0, but likeTotal below is shown exactly as given.
      favoriteTotal = if (favorite < 0) 0 else favorite
      viewTotal = bean.feedSta?.viewTotal ?: 0
      likeTotal = bean.feedSta?.likeTotal ?: 0
      helper?.getView<ImageView>(R.id.ivCover)?.setOnClickListener(ArticleUserIdProvider(bean))
      val entity = item as MultiItemEntity
      setLikeClickListener(llLike, cbFavorite, helper, entity, t)
      setPraiseClickListener(llPraise, cbPraise, helper, entity, t)
      val cbSelected: CheckBox? = helper?.getView(R.id.cbBlogSelected)
      // Selection lives in bean.isCheck, so it survives view recycling; the checkbox is set from
      // it on each bind.
      cbSelected?.isChecked = bean.isCheck
      rlParent?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          // A tap opens the details page only when the checkbox exists, is hidden and checkbox
          // mode is off. Otherwise it flips the checkbox and copies the result into bean.isCheck.
          // A layout with no checkbox takes the else path and writes false.
          if (cbSelected != null && cbSelected.visibility == View.GONE && !mShowCheckBox) {
            AppRouter.getInstance().openBlogDetails3(feedId)
          } else {
            cbSelected?.isChecked = !(cbSelected?.isChecked ?: false)
            bean.isCheck = cbSelected?.isChecked ?: false
          }
        }
      })
      cbSelected?.setOnClickListener(ArticleCheckSyncListener(bean, cbSelected))
    }

    tvNickName?.text = nickName
    tvContentPublic?.typeface = mTypeFace
    // dontAnimate stops a crossfade on recycled avatars; the avatar drawable serves as the
    // thumbnail while the image loads.
    ivAvatar?.let {
      GlideApp.with(mContext).load(imageBo?.m ?: "")
          .thumbnail(ImageOptions.avatarDrawable(mContext))
          .apply(ImageOptions.avatarOptions())
          .dontAnimate()
          .into(it)
    }
    // Only the value 1 means favorited or liked. Any other value shows the normal icon, which also
    // resets an icon left by the previous item.
    if (isFavorited == 1) {
      cbFavorite?.setBackgroundResource(R.drawable.quanzi_btn_collect_pressed)
    } else {
      cbFavorite?.setBackgroundResource(R.drawable.quanzi_btn_collect_nor)
    }
    if (isLike == 1) {
      cbPraise?.setBackgroundResource(R.drawable.quan_btn_zan_large_pre)
    } else {
      cbPraise?.setBackgroundResource(R.drawable.quan_btn_zan_large_nor)
    }
    tvTime?.text = "${DateUtils.getFriendlyTime(time)}"
    tvBrowse?.text = MoneyUtils.formatCompactNumber("$viewTotal")
    tvPraise?.text = MoneyUtils.formatCompactNumber("$likeTotal")
    tvLike?.text = MoneyUtils.formatCompactNumber("$favoriteTotal")
    // The comment count is shown as a raw number, without formatCompactNumber.
    tvComment?.text = "$commentTotal"
  }

  /**
   * The listener captures isFavorited and flips it on each click, together with the bean's own
   * field, so repeated clicks alternate without a rebind. The view is made unclickable until
   * loadFavoriteGifOnce re-enables it, which keeps a second tap out while the animation runs.
   */
  private fun setLikeClickListener(v: View?, cbFavorite: ImageView?, helper: BaseViewHolder?, item: MultiItemEntity, t: T?) {
    val ivFavoriteGif: ImageView? = helper?.getView(R.id.ivFavoriteGif)
    var isFavorited = 0
    if (item is MinePublishBo) {
      isFavorited = item.feedInfo?.isFavorited ?: 0
    }
    if (item is Article2Bo) {
      isFavorited = item.isFavorited
    }
    v?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        var checked = true
        v?.isClickable = false
        if (isFavorited == 1) {
          isFavorited = 0
          cbFavorite?.setBackgroundResource(R.drawable.quanzi_btn_collect_nor)
          checked = false
        } else {
          isFavorited = 1
          cbFavorite?.setBackgroundResource(R.drawable.quanzi_btn_collect_pressed)
        }
        if (item is MinePublishBo) {
          item.feedInfo?.isFavorited = isFavorited
        }
        if (item is Article2Bo) {
          item.isFavorited = isFavorited
        }
        // checked is true when this click turned favoriting on and false when it turned it off.
        loadFavoriteGifOnce(cbFavorite, ivFavoriteGif, helper, item, t, checked, v)
      }
    })
  }

  /**
   * The same toggle as setLikeClickListener, applied to isLike. It uses the praise icons and
   * loadPraiseGifOnce instead.
   */
  private fun setPraiseClickListener(v: View?, cbPraise: ImageView?, helper: BaseViewHolder?, item: MultiItemEntity, t: T?) {
    val ivPraiseGif: ImageView? = helper?.getView(R.id.ivPraiseGif)
    var isLike = 0
    if (item is MinePublishBo) {
      isLike = item.feedInfo?.isLike ?: 0
    }
    if (item is Article2Bo) {
      isLike = item.isLike
    }
    v?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        var checked = true
        v?.isClickable = false
        if (isLike == 1) {
          isLike = 0
          cbPraise?.setBackgroundResource(R.drawable.quan_btn_zan_large_nor)
          checked = false
        } else {
          isLike = 1
          cbPraise?.setBackgroundResource(R.drawable.quan_btn_zan_large_pre)
        }
        if (item is MinePublishBo) {
          item.feedInfo?.isLike = isLike
        }
        if (item is Article2Bo) {
          item.isLike = isLike
        }
        loadPraiseGifOnce(cbPraise, ivPraiseGif, helper, item, t, checked, v)
      }
    })
  }

  // 播放一次收藏动画，结束后恢复按钮并回调
  private fun loadFavoriteGifOnce(cbFavorite: ImageView?, ivFavoriteGif: ImageView?, helper: BaseViewHolder?, item: MultiItemEntity, t: T?, checked: Boolean?, view: View?) {
    // Un-favoriting skips the animation: the listener is told at once and the view is clickable
    // again.
    if (checked == false) {
      mOnLikeClickListener?.onLikeClick(checked, t, item, helper)
      view?.isClickable = true
      return
    }
    // The static icon is hidden while the gif plays in its place.
    cbFavorite?.visibility = View.INVISIBLE
    ivFavoriteGif?.visibility = View.VISIBLE
    ivFavoriteGif?.let {
      // skipMemoryCache makes each click decode a new drawable instead of taking one from Glide's
      // memory cache.
      GlideApp.with(mContext)
          .asGif()
          .load(R.drawable.quan_favorite_large)
          .skipMemoryCache(true)
          .listener(object : RequestListener<GifDrawable> {
            override fun onResourceReady(
                resource: GifDrawable?,
                model: Any?,
                target: Target<GifDrawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
              // setLoopCount(1) plays the gif once. Returning false lets Glide still place the
              // drawable into the view.
              resource?.setLoopCount(1)
              return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>?,
                isFirstResource: Boolean
            ): Boolean {
              // Returning false leaves Glide's normal failure handling in place, and the delayed
              // restore below is posted either way.
              return false
            }
          }).into(it)
    }
    // After a fixed 750 ms, the icon comes back and the gif view is removed. Only then is the
    // listener called and the view re-enabled, so the caller hears of the change after the
    // animation.
    if (ivFavoriteGif != null) {
      ivFavoriteGif.postDelayed(object : Runnable {
        override fun run() {
          cbFavorite?.visibility = View.VISIBLE
          ivFavoriteGif.visibility = View.GONE
          mOnLikeClickListener?.onLikeClick(checked, t, item, helper)
          view?.isClickable = true
        }
      }, 750L)
    }
  }

  // 播放一次点赞动画，结束后恢复按钮并回调
  private fun loadPraiseGifOnce(cbPraise: ImageView?, ivPraiseGif: ImageView?, helper: BaseViewHolder?, item: MultiItemEntity, t: T?, checked: Boolean?, view: View?) {
    // Un-liking skips the animation, calls the praise listener at once and makes the view
    // clickable again.
    if (checked == false) {
      mOnPraiseClickListener?.onPraiseClick(checked, t, item, helper)
      view?.isClickable = true
      return
    }
    cbPraise?.visibility = View.INVISIBLE
    ivPraiseGif?.visibility = View.VISIBLE
    ivPraiseGif?.let {
      GlideApp.with(mContext)
          .asGif()
          .load(R.drawable.quan_agree_large)
          .skipMemoryCache(true)
          .listener(object : RequestListener<GifDrawable> {
            override fun onResourceReady(
                resource: GifDrawable?,
                model: Any?,
                target: Target<GifDrawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
              // Plays the praise gif once; returning false lets Glide still show it.
              resource?.setLoopCount(1)
              return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>?,
                isFirstResource: Boolean
            ): Boolean {
              return false
            }
          }).into(it)
    }
    // After the same fixed 750 ms, the praise icon is restored, then the listener is called and
    // the view re-enabled.
    if (ivPraiseGif != null) {
      ivPraiseGif.postDelayed(object : Runnable {
        override fun run() {
          cbPraise?.visibility = View.VISIBLE
          ivPraiseGif.visibility = View.GONE
          mOnPraiseClickListener?.onPraiseClick(checked, t, item, helper)
          view?.isClickable = true
        }
      }, 750L)
    }
  }

  /**
   * Hides the browse, praise, comment and favorite groups for comment rows, after displayCommon
   * has already filled their texts.
   */
  private fun hideStatistics(helper: BaseViewHolder?) {
    helper?.setVisible(R.id.llBrowse, false)
    helper?.setVisible(R.id.llPraise, false)
    helper?.setVisible(R.id.llComment, false)
    helper?.setVisible(R.id.llLike, false)
  }

  /**
   * Zero and negative counts are ignored and leave any pending count unchanged. The method only
   * stores the number; the notice appears the next time a header row binds.
   */
  fun notifyUpdateTip(newCount: Int) {
    if (newCount <= 0) return
    mNewCount = newCount
  }

  /**
   * Marks the topic strip for a rebuild on the next header bind. No notify call is made here.
   */
  fun setHotTopicList(plazaCategoryBos: List<TopicBo>?) {
    mRefreshable = true
    mPlazaList = plazaCategoryBos
  }

  /**
   * Also sets mRefreshable, so the next header bind rebuilds the topic strip as well. The user
   * strip itself is refilled on every bind regardless.
   */
  fun setUserList(users: List<UserInfoBo>?) {
    mRefreshable = true
    mUserList = users
  }

  /**
   * The only setter that notifies the adapter itself, because every row's checkbox visibility and
   * tap behavior depend on this flag.
   */
  fun setVisibleCheckbox(isShowCheckBox: Boolean) {
    mShowCheckBox = isShowCheckBox
    notifyDataSetChanged()
  }

  fun setTypeface(serif: Typeface?) {
    this.mTypeFace = serif
  }

  /**
   * Also rereads the current user id from UserManager, so the delete-button check uses the latest
   * id, or "0" when no user is available.
   */
  fun setUserInfo(userInfoBo: UserInfoBo?) {
    mUserInfoBo = userInfoBo
    mUserId = UserManager.getInstance()?.getUserInfo()?.getUserId() ?: "0"
  }

  fun setPlazaCategory(plazaCategoryBo: PlazaCategoryBo?) {
    mPlazaCategoryBo = plazaCategoryBo
  }

  fun setTopicBo(topicBo: TopicBo?) {
    this.mTopicBo = topicBo
  }

  fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
    mOnItemClickListener = onItemClickListener
  }

  fun setOnLikeClickListener(onLikeClickListener: OnLikeClickListener?) {
    mOnLikeClickListener = onLikeClickListener
  }

  fun setOnPraiseClickListener(onPraiseClickListener: OnPraiseClickListener?) {
    mOnPraiseClickListener = onPraiseClickListener
  }

  fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
    mOnDeleteClickListener = onDeleteClickListener
  }

  fun setOnFollowCheckListener(onUserFollowClickListener: UserScrollAdapter.OnFollowCheckListener) {
    mOnUserFollowClickListener = onUserFollowClickListener
  }

  fun setOnArticleDynamicClickListener(onArticleDynamicClickListener: OnArticleDynamicClickListener?) {
    this.mOnArticleDynamicClickListener = onArticleDynamicClickListener
  }

  fun setOnTopicClickListener(onTopicClickListener: OnTopicClickListener?) {
    mOnTopicClickListener = onTopicClickListener
  }

  interface OnItemClickListener {
    fun onItemClick(item: Any?, helper: BaseViewHolder?)
  }

  /**
   * checked is true when favoriting was turned on. nodeBo is the row's node and item is its bean,
   * which already holds the new isFavorited value.
   */
  interface OnLikeClickListener {
    fun onLikeClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?)
  }

  /**
   * Called with the same arguments as onLikeClick; the bean already holds the new isLike value.
   */
  interface OnPraiseClickListener {
    fun onPraiseClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?)
  }

  interface OnDeleteClickListener {
    fun onDeleteClick(minePublishBo: MinePublishBo?)
  }

  /**
   * On a tab change, onNewestTab or onHottestTab is called first, then onTabRefresh; onTabRefresh
   * alone is called for any other checked id.
   */
  interface OnArticleDynamicClickListener {
    fun onTabRefresh()

    fun onNewestTab()

    fun onHottestTab()
  }

  interface OnTopicClickListener {
    fun onTopicClick(position: Int, topicBo: TopicBo?)
  }

}
