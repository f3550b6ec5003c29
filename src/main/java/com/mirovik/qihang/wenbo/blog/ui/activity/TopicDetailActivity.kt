/*
 * Shows one topic as a header card above a refreshable list of articles, acting as the view side
 * of a presenter contract. initPresenter creates and attaches the presenter. initialize reads the
 * current user id and the TopicBo passed in the intent, gives that topic to the presenter, and
 * builds the adapter with an inflated header. queryDataWhenCreate then asks for the topic detail,
 * and presenter callbacks fill the header, replace or append feed items and adjust like and
 * favorite counts. mTopicBo and mIsOwner are shared between the sort toggle and onTopicFeedList,
 * so the sort label changes only when a refresh started by that toggle delivers its result.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.contract.TopicDetailContract
import com.mirovik.qihang.wenbo.blog.presenter.TopicDetailPresenter
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.global.ui.fragment.TopicTypeDialogFragment
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.widget.RefreshNotifyTextView
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import com.mirovik.qihang.wenbo.widget.divider.DrawableDividerDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

/**
 * 描述:话题详情
 */
class TopicDetailActivity : BaseAppCompatActivity(), TopicDetailContract.View {

    /**
     * The keyboard starts hidden, and the window resizes instead of being covered when the
     * keyboard opens.
     */
    override fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun getLayoutID(): Int = R.layout.activity_topic_detail
    /**
     * Stays 0 when no user is loaded or the user has no id; onTopicDetails compares it with the
     * topic's ownerId.
     */
    private var mUserId: Int=0

    override fun initPresenter() {
        mPresenter = TopicDetailPresenter(this, this)
        mPresenter?.attachView(this)
    }

    private var rlEditTopic: RelativeLayout? = null
    private var ivEditFlag: ImageView? = null
    private var cbSort: CheckBox? = null
    private var ivTopicHot: ImageView? = null
    private var ivTopicNew: ImageView? = null

    private var mPresenter: TopicDetailContract.Presenter? = null
    private var mAdapter: ArticleAdapter<NodeBo<String, Any>>? = null
    private var mIsOwner: Boolean = false
    /**
     * Inflates against the recycler's parent with attachToRoot false, so layout params resolve
     * without adding the view there. It caches the header's child views into fields that
     * setEventAfterInit and onTopicDetails use later, so it must run first.
     */
    private fun getHeaderView(): View {
        val inflater = layoutInflater
        val parent = findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup
        val header: View = inflater.inflate(R.layout.recycler_item_topic_detail_header, parent, false)
        tvRefreshNotify = header.findViewById(R.id.tvNotify)
        tvOwner = header.findViewById(R.id.tvOwner)
        tvTotal = header.findViewById(R.id.tvTotal)
        tvRemark = header.findViewById(R.id.tvRemark)
        cbSubscribe = header.findViewById(R.id.cbSubscribe)
        ivImage = header.findViewById(R.id.ivImage)
        rlEditTopic = header.findViewById(R.id.rlEditTopic)
        ivEditFlag = header.findViewById(R.id.ivEditFlag)
        cbSort = header.findViewById(R.id.cbSort)
        ivTopicHot = header.findViewById(R.id.ivTopicHot)
        ivTopicNew = header.findViewById(R.id.ivTopicNew)
        return header
    }

    override fun initialize() {
        val userBo = UserManager.getInstance().loadUser()//每次判断自己的 话题
        if (userBo!=null){
            if (UserManager.getInstance().loadUser().userId != null) {
                val userId = UserManager.getInstance().loadUser().userId
                mUserId = if (userId != null) Integer.parseInt(userId) else 0
            }
        }
        val intent = intent
        val bundle = intent?.extras
        if (bundle != null) {
            // The "source_type" extra carries the topic; without extras mTopicBo keeps its default
            // empty TopicBo.
            mTopicBo = bundle.getSerializable("source_type") as TopicBo
        }

        // The presenter needs the topic before queryDataWhenCreate calls getTopicDetail.
        mPresenter?.setTopicDetailBo(mTopicBo)
        val title = findViewById<GNavigationBar>(R.id.titleBar)
        title?.tvRightTwo?.run {
            setTextColor(getColor(R.color.c_c69e61))
            textSize = mTitleBarTextSize
        }
        // Plain name for now; onTopicDetails later replaces it with the name wrapped in '#'.
        title?.tvTitle?.text = mTopicBo.topicName ?: ""

        val sourceList = mutableListOf<NodeBo<String, Any>>()
        mAdapter = ArticleAdapter(sourceList)
        mHeaderView = getHeaderView()
        mAdapter?.addHeaderView(mHeaderView)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler)?.addItemDecoration(
                DrawableDividerDecoration(
                        this,
                        R.drawable.divider_f7f7f7_9,
                        0, 0,
                        true,
                        true
                )
        )

        mAdapter?.apply {
            // The first flag keeps the header visible while the empty view shows; the footer is
            // not kept.
            setHeaderFooterEmpty(true, false)
            setEmptyView(R.layout.layout_no_data_article, findViewById(R.id.recycler))
        }
        findViewById<RecyclerView>(R.id.recycler)?.adapter = mAdapter

        val refreshLayout = findViewById<WBRefreshLayout>(R.id.refreshLayout)
        // Pull-down is enabled once here, while pull-up is switched by canLoadMore.
        refreshLayout?.setCanPullDown(true)
    }

    /**
     * Replaces the whole list. The update count is taken before setNewData, because oldList is the
     * adapter's current data; a count of 3 shows "更新了3条博文".
     */
    override fun onTopicFeedList(list: List<NodeBo<String, Any>>?) {
        if (list != null) {
            //数据刷新，判断有多少篇文章更新了
            val oldList = mAdapter?.data ?: mutableListOf()
            val count = mArticle2Dbo?.getUpdateCount(oldList, list) ?: 0
            if (count > 0) {
                tvRefreshNotify?.showNotify("更新了" + count + "条博文")
            }
        }
        mAdapter?.setNewData(list)
        //判断此时 版主和只看版主处于哪个状态
        if (mIsOwner&&mTopicBo.isShowOwner!=null) {
            mTopicBo.isShowOwner=!mTopicBo.isShowOwner
            if (!mTopicBo.isShowOwner){
                cbSort?.text="只看版主"
            }else{
                cbSort?.text="查看全部"
            }
        }
        // Cleared after every delivery so an ordinary refresh later does not flip the flag again.
        mIsOwner = false
    }

    override fun queryDataWhenCreate() {
        mPresenter?.getTopicDetail()
    }

    override fun setEventAfterInit() {
        val refreshLayout = findViewById<WBRefreshLayout>(R.id.refreshLayout)
        refreshLayout?.setPullToRefreshListener(mPresenter)

        findViewById<ImageView>(R.id.ivPublishTopic)?.setOnClickListener(mPresenter)

        // A remark equal to the placeholder string opens the dialog empty. Otherwise substring(3)
        // drops the three-character "简介：" prefix that onTopicDetails adds.
        rlEditTopic?.setOnClickListener {
            val topic = tvRemark?.text?.toString() ?: ""
            if (topic == getString(R.string.topic_remark)) {
                AppRouter.getInstance().showInfoEditDialog(2, "", this)
            } else {
                AppRouter.getInstance().showInfoEditDialog(2, topic.substring(3), this)
            }
        }

        // onTopicDetails makes the cover clickable only for the topic's owner.
        ivImage?.run {
            setOnClickListener {
                AppRouter.getInstance().openPhotoAlbum("event_photo_topic_pic", 1, ArrayList<String>())
            }
        }

        mAdapter?.setOnLikeClickListener(mPresenter)
        mAdapter?.setOnPraiseClickListener(mPresenter)
        findViewById<GNavigationBar>(R.id.titleBar)?.ivRightTwo?.run {
            // ActionClickListener takes the click info from the presenter's onShareClick result.
            setOnClickListener(object : ActionClickListener() {
                override fun getClickInfo() = mPresenter?.onShareClick()
            })
        }
    }

    /**
     * Clearing the flag on error keeps the next successful list from flipping the sort state.
     */
    override fun onTopicFeedListError() {
        mIsOwner = false
    }

    /**
     * Appends a page for pull-up loading; a null page changes nothing.
     */
    override fun addTopicFeedList(list: List<NodeBo<String, Any>>?) {
        if (list != null) {
            mAdapter?.addData(list)
        }
    }

    override fun showPublishEntrance() {
        val fragment = TopicTypeDialogFragment.newInstance(mTopicBo)

        fragment.show(supportFragmentManager, "topicTypeDialogFragment")
    }

    override fun showBindPrompt() {
        // Not cancelable, so the user has to pick one of the two buttons.
        WBGlobalDialog.WBGlobalDialogBuilder(this)
                .setTitle("提示")
                .setMessage("发布文章需要绑定手机号")
                .setSubtitle("暂不绑定")
                .setCancelable(false)
                .setDescription("立即绑定")
                .setPositiveText("event_dialog_cancel_topic_detail")
                .setNegativeText("event_dialog_confirm_topic_detail")
                .build()
                .show()

    }

    override fun viewWillAppear() {
        mPresenter?.onViewWillAppear()
    }

    override fun refreshFinish() {
        val refreshLayout = findViewById<WBRefreshLayout>(R.id.refreshLayout)
        refreshLayout?.complete()
    }

    /**
     * Replaces the article-specific empty layout set in initialize with the generic one.
     */
    override fun setEmptyView() {
        mAdapter?.setEmptyView(R.layout.layout_no_data, findViewById(R.id.recycler))
    }

    /**
     * Finds the row by indexOf and changes the article in place: status 1 adds one to likeTotal,
     * any other status subtracts one, and a missing total counts as 0, so 4 becomes 5 or 3. The
     * whole list is then redrawn.
     */
    override fun updateLike(article2Bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?) {
        if (mAdapter == null || item == null) return
        var position = -1
        val mutableList = mAdapter?.data
        if (mutableList != null && item != null) {
            position = mutableList.indexOf(item)
        }
        val statisticalInfoBo = article2Bo.feedSta
        if (status == 1) {
            statisticalInfoBo?.setLikeTotal((article2Bo.feedSta?.likeTotal ?: 0) + 1)
        } else {
            statisticalInfoBo?.setLikeTotal((article2Bo.feedSta?.likeTotal ?: 0) - 1)
        }
        article2Bo.isLike = status

        item?.let {
            mAdapter?.data?.set(position, it)
        }

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Same flow as updateLike, applied to favoriteTotal and isFavorited.
     */
    override fun updatePraise(article2Bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?) {
        if (mAdapter == null || item == null) return
        var position = -1
        val mutableList = mAdapter?.data

        if (mutableList != null && item != null) {
            position = mutableList.indexOf(item)
        }
        val statisticalInfoBo = article2Bo.feedSta
        if (status == 1) {
            statisticalInfoBo?.setFavoriteTotal((article2Bo.feedSta?.favoriteTotal ?: 0) + 1)
        } else {
            statisticalInfoBo?.setFavoriteTotal((article2Bo.feedSta?.favoriteTotal ?: 0) - 1)

        }

        article2Bo.isFavorited = status

        item?.let {
            mAdapter?.data?.set(position, it)
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills the header from the loaded topic and wires its subscribe and sort controls.
     */
    override fun onTopicDetails(topicBo: TopicBo?) {
        val titleBar = findViewById<GNavigationBar>(R.id.titleBar)
        titleBar?.tvTitle?.text = "#${topicBo?.topicName ?: ""}#"
        mAdapter?.setTopicBo(topicBo)
        topicBo?.run {
            // coverUrls is parsed as JSON into an ImageBo; an empty ImageBo is used when parsing
            // yields null, and then the url is an empty string.
            var image = MediaDbo.getInstance().json2Image(coverUrls) ?: ImageBo()
            if (ivImage != null) {
                val url: String = image.m ?: ""
                GlideHelper.getRequestManager(this@TopicDetailActivity)
                        .loadString(url).apply(ImageOptions.baseOptions())
                        .into(ivImage!!)
            }

            // Only the owner sees the edit row and can tap the cover. A user who is not logged in
            // has mUserId 0.
            if (ownerId != mUserId) {
                ivEditFlag?.visibility = View.GONE
                rlEditTopic?.visibility = View.GONE
                ivImage?.isClickable = false
            } else {
                ivEditFlag?.visibility = View.VISIBLE
                rlEditTopic?.visibility = View.VISIBLE
                ivImage?.isClickable = true
            }
            tvOwner?.text = "创建人：${this.ownerNickName}"
            tvTotal?.text = "参与人数：${feedTotal}人"
            if (!remark.isNullOrEmpty()) {
                tvRemark?.text = "简介：${remark}"
            } else {
                tvRemark?.text = getString(R.string.topic_remark)
            }
            // subscribeType 1 shows the box checked as "已订阅"; any other value shows "+订阅".
            if (subscribeType == 1) {
                cbSubscribe?.isChecked = true
                cbSubscribe?.text = "已订阅"
            } else {
                cbSubscribe?.isChecked = false
                cbSubscribe?.text ="+订阅"
            }

            // Same label rule as in onTopicFeedList, here read straight from the stored flag.
            if (!mTopicBo.isShowOwner!!){
                cbSort?.text = "只看版主"
            }else{
                cbSort?.text = "查看全部"
            }

            // A CompoundButton flips its checked state before click listeners run. So a checked
            // box means the user just subscribed and sends 1, and an unchecked box sends -1.
            cbSubscribe?.setOnClickListener(object : LoginRequiredClickListener() {
                /**
                 * 点击关注按钮的时候，开始请求后端的关注接口
                 */
                override fun onLoggedInClick(view: View?) {
                    view?.setBackgroundResource(R.drawable.selector_subscribe_topic_90725b_check_box)
                    if (cbSubscribe?.isChecked == true) {
                        mPresenter?.getSubscribeTopic(this@run, 1)
                        cbSubscribe?.text ="已订阅"
                    } else {
                        mPresenter?.getSubscribeTopic(this@run, -1)
                        cbSubscribe?.text ="+订阅"

                    }
                }
            })
            // Sets mIsOwner so onTopicFeedList updates the label once this refresh returns. The
            // toggled topic goes to the presenter before the REFRESHING request so that request
            // uses the new filter.
            cbSort?.setOnClickListener {
                mIsOwner = true
                this.isShowOwner=!mTopicBo.isShowOwner
                mPresenter?.setTopicDetailBo(this)
                mPresenter?.getTopicFeedList(this, RequestMode.REFRESHING)
            }
        }

        // tag 1 shows the hot badge, tag 2 the new badge, and any other value or a null topic
        // hides both.
        ivTopicHot?.visibility = if(topicBo?.tag ==1) View.VISIBLE else View.GONE
        ivTopicNew?.visibility = if(topicBo?.tag ==2) View.VISIBLE else View.GONE

    }

    /**
     * Called by the presenter after each page to allow or block pull-up loading.
     */
    override fun canLoadMore(bool: Boolean) {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(bool)
    }

    /**
     * Ends a pull-up load the same way refreshFinish ends a pull-down.
     */
    override fun loadFinish() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.complete()

    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun viewWillDisappear() {

    }


    /**
     * Default topic used until initialize reads the intent extras.
     */
    private var mTopicBo = TopicBo()

    private var tvRefreshNotify: RefreshNotifyTextView? = null
    private var mArticle2Dbo: Article2Dbo? = null
    private var tvOwner: TextView? = null
    private var tvTotal: TextView? = null
    private var tvRemark: TextView? = null
    private var cbSubscribe: CheckBox? = null
    private var ivImage: ImageView? = null
    private var mHeaderView: View? = null
    //title字体大小
    private val mTitleBarTextSize = 14.4F

    /**
     * Runs at construction, before any lifecycle callback, so the Article2Dbo instance is ready
     * when onTopicFeedList counts updates.
     */
    init {
        mArticle2Dbo = Article2Dbo.getInstance()
    }
}
