/*
 * Shows one collection item's detail page in a RecyclerView, with a second RecyclerView for
 * recommended items, and plays the item's audio. A presenter loads the data and sends it back
 * through the View callbacks, and clicks from the adapters and title bar are passed on to it. A
 * scroll listener keeps mPosition and mSlidePercent matched to the header's position. Those two
 * values drive the title bar icons, the title's visibility and the floating comment bar and
 * button. Audio uses one lazily created IjkMediaPlayer whose play, pause and stop paths request or
 * give up audio focus and set mIsPause. A five-page guide over the floating button is shown once,
 * keyed in SPUtils, when the detail arrives.
 */
package com.mirovik.qihang.wenbo.collection.ui.activity

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.lfflowlayout.lib.R as LfR
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.gdirector.callback.OnCustomRetryListener
import com.mirovik.qihang.grefreshlayout.lib.callback.PullToRefreshListener
import com.mirovik.qihang.guide.lib.GuideBuilder
import com.mirovik.qihang.guide.lib.core.GuideCore
import com.mirovik.qihang.guide.lib.model.HighLight
import com.mirovik.qihang.guide.lib.model.HighLightBuilder
import com.mirovik.qihang.guide.lib.model.HighLightOptions
import com.mirovik.qihang.guide.lib.model.LayoutComponent
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.collection.adapter.CollectionDetailsAdapter
import com.mirovik.qihang.wenbo.collection.contract.CollectionDetailContract
import com.mirovik.qihang.wenbo.collection.presenter.CollectionDetailPresenter
import com.mirovik.qihang.wenbo.collection.ui.dialog.MessageSettingDialog
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionTagBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.click.ClickUtils
import com.mirovik.qihang.wenbo.util.click.CollectionCache
import com.mirovik.qihang.wenbo.widget.beidou.BeiDouFrame
import com.mirovik.qihang.wenbo.widget.beidou.BeiDouLayoutManager
import com.mirovik.qihang.wenbo.widget.guide.CollectionComponent
import kotlinx.android.synthetic.main.activity_collection_detail.*
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import kotlin.math.abs


/**
 * 藏品详情
 */
class CollectionDetailActivity : BaseAppCompatActivity(), CollectionDetailContract.View {
    /**
     * Created in initPresenter; every call goes through ?., so any call made before that step does
     * nothing.
     */
    private var presenter: CollectionDetailContract.Presenter? = null
    /**
     * Adapter for the main detail list in recycler. It also receives the header scroll progress,
     * the voice status and the switch back from the recommendation view.
     */
    private var mAdapter: CollectionDetailsAdapter<NodeBo<String, Any>>? = null
    /**
     * Adapter for recycler2, the recommended items. showCollectionList replaces its data and
     * addCollectionList appends to it.
     */
    private var mRecommendAdapter: CollectionDetailsAdapter<NodeBo<String, Any>>? = null
    /**
     * Kept in a field because it is handed to mAdapter as well as set on recycler.
     */
    private var mLayoutManager: BeiDouLayoutManager? = null
    /**
     * Index of the first visible row in recycler, refreshed on each scroll event; 0 means the
     * header is still at least partly on screen.
     */
    private var mPosition = 0
    /**
     * Share of the header scrolled off the top, computed as abs(y) / height. It is recomputed only
     * while mPosition is 0, so it keeps its last value once the header leaves. The icon and
     * overlay logic switches at 0.5.
     */
    private var mSlidePercent = 0f
    /**
     * Running sum of dy since the header passed halfway, clamped to 0..mSlideMax by
     * setFloatingViewVisible.
     */
    private var mSlideDis = 0f
    /** 下滑距离最大值 */
    private val mSlideMax = ConvertUtils.dp2px(50f).toFloat()
    //常用于标题点赞菜单项的显示。
    private var isLike = false
    /**
     * Holds the guide built by initHighlight; it stays null until the guide has been shown.
     */
    private var mGuideCore: GuideCore? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_collection_detail
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.RIGHT
    }

    /**
     * Wraps refreshLayout in a status layout. The error state and the custom state share the
     * no-signal layout, and its retry button reruns queryDataWhenCreate, which reloads both the
     * recommendations and the detail.
     */
    override fun initGDirector() {
        mGDirector = StatusLayoutManager.Builder(findViewById(R.id.refreshLayout))
            .setErrorLayoutId(R.layout.layout_no_signal)//错误布局
            .setCustomLayoutId(R.layout.layout_no_signal)//自定义布局
            .setEmptyLayoutId(R.layout.layout_no_data_favorite_blog)//空布局
            .setCustomButtonId(LfR.id.tvItem)//按钮id
            .setCustomListener(object : OnCustomRetryListener {
                override fun onClick(v: View?) {
                    queryDataWhenCreate()
                }
            })
            .setLoadingText("正在加载...")//加载提示
            .build()
    }

    /**
     * The activity fills both constructor arguments and is attached as the view right after.
     */
    override fun initPresenter() {
        presenter = CollectionDetailPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun showMessageSettingDialog() {
        MessageSettingDialog(this).show()
    }
    /**
     * True only after pauseAudio. The voice button uses it to choose between resuming the current
     * stream and loading a new one; resumeAudio, stopAudio and playAudio clear it.
     */
    private var mIsPause = false
    /**
     * Both adapters and the layout manager are set up before presenter.initData, so data the
     * presenter sends back has a target. The detail adapter also gets refreshLayout2 and the
     * layout manager.
     */
    override fun initialize() {
        val data: ArrayList<NodeBo<String, Any>> = ArrayList()
        mAdapter = CollectionDetailsAdapter(data)
        mRecommendAdapter = CollectionDetailsAdapter(data)
        mLayoutManager = BeiDouLayoutManager(this)
        recycler?.layoutManager = mLayoutManager
        mAdapter?.configRecyclerView(refreshLayout2)
        mAdapter?.configLayoutManager(mLayoutManager)
        recycler.adapter = mAdapter
        recycler2.adapter = mRecommendAdapter
        // recycler2 shows the no-data layout while it has no recommendations.
        mRecommendAdapter?.setEmptyView(R.layout.layout_no_data_collection,recycler2)

        // Starts loading from the launch bundle. It runs last so that every view it may touch is
        // already wired.
        presenter?.initData(bundle)
    }

    /**
     * A null list is ignored; otherwise the recommendations are appended rather than replaced.
     */
    override fun addCollectionList(data: ArrayList<NodeBo<String, Any>>?) {
        if(data != null){
            mRecommendAdapter?.addData(data)
        }
    }

    /**
     * Also serves as the retry action of the status layout, so a retry reloads both the
     * recommendation list and the detail.
     */
    override fun queryDataWhenCreate() {
        presenter?.loadCollectionList()//推荐藏品
        presenter?.loadCollectionDetail()//藏品详情
        startExoPlayerService()//音频服务
    }

    override fun setEventAfterInit() {
        // This listener is the only place mPosition and mSlidePercent change. After updating them,
        // it refreshes all the title and overlay state that depends on them.
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.layoutManager?.let {
                    // Position lookup needs a LinearLayoutManager; with any other manager the
                    // whole update is skipped.
                    if (it is LinearLayoutManager) {
                        mPosition = it.findFirstVisibleItemPosition()
                        if (mPosition == 0) {
                            val headerView = it.findViewByPosition(mPosition)
                            if (headerView != null) {
                                val top = headerView.y
                                // The header's y turns negative as it moves up, hence abs.
                                // Example: height 600 and y -330 give 0.55, past the 0.5 switch,
                                // so the icons turn gold. y -300 gives exactly 0.5, so they stay
                                // white.
                                mSlidePercent = abs(top) / headerView.height
                                mAdapter?.onScrolled(
                                    headerView.height,
                                    top,
                                    mSlidePercent
                                )
                            }else{
                                // If the header view can't be found, the icons and overlays keep
                                // their state for this event.
                                return
                            }
                        }else if(mPosition == 1 && dy > 0){
                            // The scroll is tracked only when ClickUtils.beforeEnd accepts the
                            // time CollectionCache holds for this RecyclerView's id.
                            if(ClickUtils.beforeEnd(
                                    CollectionCache.getInstance().getTime(recyclerView.id))
                            ){
                                Tracker.ClickTracker.trackDetailScroll()
                            }
                        }
                        // These four calls read the values just updated above, so they must stay
                        // after the position and percent updates.
                        setTitleBarIcon()
                        setLikeIcon()
                        setTitleVisible()
                        setFloatingViewVisible(dy)
                    }
                }
            }
        })
        // Choosing a recommended item passes it to the presenter. change2CollectionDetail then
        // switches the adapter back to the detail, the same call backPressed uses to leave the
        // recommendation list.
        mRecommendAdapter?.setOnCollectionClickListener(object : CollectionDetailsAdapter.OnCollectionClickListener {
            override fun onCollectionClick(bo: CollectionBo) {
                presenter?.onCollectionClick(bo)
                mAdapter?.change2CollectionDetail()
            }
        })
        // Comment bar clicks reach the presenter through LoginRequiredClickListener's
        // onLoggedInClick, as do collect icon clicks below.
        llComment.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onCommentBoxClick()
            }
        })
        mAdapter?.setOnAgreeClickListener(object : CollectionDetailsAdapter.OnAgreeClickListener {
            override fun onAgreeClick(position: String?, id: Int) {
                presenter?.onAgreeClick(position, id)
            }
        })
        mAdapter?.setOnTagClickListener(object : CollectionDetailsAdapter.OnTagClickListener {
            override fun onTagClick(bo: CollectionTagBo?, id:Int) {
                presenter?.onTagClick(bo,id)
            }
        })
        mAdapter?.setOnMoreClickListener(object : CollectionDetailsAdapter.OnMoreClickListener {
            override fun onMoreClick() {
                presenter?.onMoreClick()
            }
        })
        mAdapter?.setOnCommentClickListener(object : CollectionDetailsAdapter.OnCommentClickListener {
            override fun onCommentClick(position: String?, id: Int) {
                presenter?.onCommentClick(position, id)
            }
        })
        mAdapter?.setOnRefreshClickListener(object :CollectionDetailsAdapter.OnRefreshClickListener{
            override fun onRefresh() {
                presenter?.onRefresh()
            }
        })

        // Status 1 resumes the current stream if mIsPause is set; otherwise it resets the player
        // and loads url. Status 2 pauses and gives up focus. In every case the status is then
        // saved in the adapter.
        mAdapter?.setOnVoiceClickListener(object : BeiDouFrame.VoiceClickListener {
            override fun onVoiceClick(status: Int, url: String) {
                if (status == 1) {
                    if (mIsPause) {
                        resumeAudio(true)
                    } else {
                        playAudio(url)
                    }
                } else if (status == 2) {
                    pauseAudio(true)
                }
                mAdapter?.saveVoiceStatus(status)
            }
        })
        mAdapter?.setOnVrClickListener(object : BeiDouFrame.VrClickListener {
            override fun onVrClick(media: CollectionDetailBo.VrMedia) {
                // Passes the launch bundle's id: -1 when the key is missing, or null when there is
                // no bundle.
                presenter?.onVrClick(bundle?.getInt("id", -1))
            }
        })

        // Pulling the detail list reloads the detail with RequestMode.LOADING; refreshFinish or
        // loadFinish ends the pull.
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener{
            override fun onRefresh() {
            }

            override fun onPullToRefresh() {
                presenter?.refreshDetail(RequestMode.LOADING)
            }
        })
        // Pulling the recommendation list loads more recommendations; loadCollectionFinish ends
        // that pull.
        refreshLayout2?.setPullToRefreshListener(object : PullToRefreshListener{
            override fun onRefresh() {
            }

            override fun onPullToRefresh() {
                presenter?.loadMoreCollection(RequestMode.LOADING)
            }
        })

        // The back icon follows the same rules as the system back key.
        titleBar?.ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                backPressed()
            }
        })
        titleBar?.ivRightOne?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onCollectClick()
            }
        })
        titleBar?.ivRightTwo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.onShareClick()
            }
        })
        floatingActionButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.onFabClick()
            }
        })
    }

    override fun loadFinish() {
        refreshLayout?.finishLoading()
    }

    /**
     * Playing audio is stopped before the list is replaced. A null list becomes an empty one,
     * which clears the detail list.
     */
    override fun setNewData(data: ArrayList<NodeBo<String, Any>>?) {
        stopAudio()
        if (data == null) {
            mAdapter?.setNewData(ArrayList())
        } else {
            mAdapter?.setNewData(data)
        }
    }

    override fun showCollectionList(nodeList: ArrayList<NodeBo<String, Any>>?) {
        mRecommendAdapter?.setNewData(nodeList)
    }

    private var hasRefGoods = false
    /**
     * True only for a non-null, non-empty list.
     */
    override fun setHasRefGoods(list: List<GoodsBo>?) {
        hasRefGoods = list?.isNotEmpty() ?: false
    }


    override fun loadCollectionFinish() {
        refreshLayout2?.finishLoading()
    }

    override fun refreshFinish() {
        refreshLayout?.finishLoading()
    }

    /**
     * Goes through backPressed, so the key can first scroll to the top or leave the recommendation
     * view.
     */
    override fun onBackPressed() {
        backPressed()
    }

    /**
     * Audio stops and focus is given up whenever the activity stops, so playback ends once the
     * page is no longer visible.
     */
    override fun onStop() {
        stopAudio()
        super.onStop()
    }

    override fun onDestroy() {
        // The player is released here rather than in onStop; after a stop, playAudio's reset lets
        // the same instance play again.
        mMediaPlayer.release()
        super.onDestroy()
    }

    /**
     * Only 1 counts as liked; any other value shows the not-liked icon.
     */
    override fun setLike(liked: Int) {
        isLike = liked == 1
        setLikeIcon()
    }

    /**
     * Audio focus is given up before the presenter detaches.
     */
    override fun detachView() {
        abandonFocus()
        presenter?.onDetach()
    }

    /**
     * A null bo gives a null title and a liked value of 0.
     */
    override fun showData(bo: CollectionDetailBo?, nodeList: ArrayList<NodeBo<String, Any>>?) {
        setBarTitle(bo?.title)
        setLike(bo?.isLiked ?: 0)
        setNewData(nodeList)
    }

    /**
     * The first-run guide is triggered from here, after the adapter has the detail.
     */
    override fun showDetail(item: CollectionDetailBo?) {
        mAdapter?.setCollection(item)
        showGuide(item)
    }

    /**
     * Controls whether the detail list's refresh layout accepts a pull-up.
     */
    override fun canLoadMore(canLoadMore: Boolean) {
        refreshLayout?.canPullUp = canLoadMore
    }
    override fun canLoadMoreCollection(canLoadMore: Boolean) {
        refreshLayout2?.canPullUp = canLoadMore
    }

    override fun changeRelateMaterial(node: NodeBo<String, Any>) {
        mAdapter?.changeRelateMaterial(node)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    /**
     * The choice depends on refreshLayout2's visibility. GONE means the detail is showing: back
     * closes only at the very top and otherwise scrolls to the top first. VISIBLE means
     * recommendations are showing, and back returns to the detail. INVISIBLE closes.
     */
    private fun backPressed(){
        if(refreshLayout2.visibility == View.GONE){
             // The test is mSlidePercent exactly 0, so a header moved even 1px scrolls back
             // instead of closing.
             if(mPosition == 0 && mSlidePercent == 0F){
                 close()
             }else{
                 recycler.smoothScrollToPosition(0)
             }
        }else if(refreshLayout2.visibility == View.VISIBLE){
            mAdapter?.change2CollectionDetail()
        }else{
            close()
        }
    }

    /**
     * Sets the title, then recomputes its visibility so a new title doesn't show while the header
     * is still on screen.
     */
    private fun setBarTitle(title: String?) {
        titleBar?.tvTitle?.text = title
        setTitleVisible()
    }
    /**
     * Picks the pressed or normal variant by isLike; each variant then picks white or gold by
     * scroll state.
     */
    private fun setLikeIcon(){
        if(isLike){
            setLikeIconPressed()
        }else{
            setLikeIconNormal()
        }
    }

    /**
     * White icons while the header is on screen and no more than half scrolled, gold otherwise.
     * setLikeIconPressed and setTitleBarIcon use the same test, so all title icons switch
     * together.
     */
    private fun setLikeIconNormal(){
        if (mPosition == 0 && mSlidePercent <= 0.5f) {
            titleBar?.ivRightOne?.setImageResource(R.drawable.cang_btn_collect_white_nor)
        }else{
            titleBar?.ivRightOne?.setImageResource(R.drawable.cang_btn_collect_gold_nor)
        }
    }
    private fun setLikeIconPressed(){
        if (mPosition == 0 && mSlidePercent <= 0.5f) {
            titleBar?.ivRightOne?.setImageResource(R.drawable.cang_btn_collect_white_pressed)
        }else{
            titleBar?.ivRightOne?.setImageResource(R.drawable.cang_btn_collect_gold_pressed)
        }
    }
    private fun setTitleBarIcon() {
        if (mPosition == 0 && mSlidePercent <= 0.5f) {
            titleBar?.ivRightTwo?.setImageResource(R.drawable.cang_btn_share_white)
            titleBar?.ivBack?.setImageResource(R.drawable.cang_btn_back_white_pressed)
        } else {
            titleBar?.ivRightTwo?.setImageResource(R.drawable.cang_btn_share_gold_pressed)
            titleBar?.ivBack?.setImageResource(R.drawable.cang_btn_back_gold_pressed)
        }
    }
    /**
     * The title shows only once the header has left the screen, unlike the icons, which switch at
     * 0.5.
     */
    private fun setTitleVisible() {
        if (mPosition == 0) {
            titleBar?.tvTitle?.visibility = View.GONE
        } else {
            titleBar?.tvTitle?.visibility = View.VISIBLE
        }
    }

    private fun startExoPlayerService() {
        val intent = Intent()
        intent.setClass(this, AudioPlayService::class.java)
    }

    /**
     * Nullable, so requestAudioFocus and abandonFocus do nothing when it is null. Focus changes
     * drive the player and the adapter's voice status, where 1 is playing and 2 is paused.
     */
    private var onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? =
        object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    // Regaining focus resumes without requesting focus again and restores mVolume,
                    // which undoes any earlier duck.
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        //重新获取音频焦点
                        resumeAudio(false)
                        //恢复音量
                        setVolume(mVolume)
                        mAdapter?.setVoiceStatus(1)
                    }
                    // Both loss cases pause without abandoning focus, so the listener stays
                    // registered and a later gain can resume playback.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        //长时间失去音频焦点，暂停播放
                        pauseAudio(false)
                        mAdapter?.setVoiceStatus(2)
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        //短暂失去焦点
                        pauseAudio(false)
                        mAdapter?.setVoiceStatus(2)
                    }
                    // Ducking sets the player to a third of mVolume but leaves mVolume unchanged,
                    // so a later gain can restore it. With mVolume 1.0 the player drops to about
                    // 0.333.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        //短暂失去焦点，说明可以继续播放，只是要降低音量
                        mMediaPlayer.setVolume(mVolume / 3, mVolume / 3)
                    }
                }
            }
        }


    /**
     * Created on first use. onStop, setNewData and onDestroy all touch it, so it is created even
     * when no audio was played.
     */
    private val mMediaPlayer: IjkMediaPlayer by lazy {
        IjkMediaPlayer()
    }

    private val mAudioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Intended volume restored after a duck; only setVolume changes it.
     */
    private var mVolume = 1.0f

    private fun setVolume(volume: Float) {
        mVolume = volume
        mMediaPlayer.setVolume(volume, volume)
    }

    /**
     * Requests transient focus on the music stream through the listener above.
     */
    private fun requestAudioFocus() {
        onAudioFocusChangeListener?.let { listener ->
            mAudioManager.requestAudioFocus(
                listener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }

    }

    private fun abandonFocus() {
        onAudioFocusChangeListener?.let {listener->
            mAudioManager.abandonAudioFocus(listener)
        }

    }

    /**
     * A user pause gives up focus. A focus-loss pause keeps it, so the listener can still receive
     * a gain and resume.
     */
    private fun pauseAudio(isNeedAbandonFocus: Boolean) {
        if (isNeedAbandonFocus) this.abandonFocus()
        mMediaPlayer.pause()
        mIsPause = true
    }

    /**
     * A user resume requests focus again. A resume from a focus gain skips the request because
     * focus is already held.
     */
    private fun resumeAudio(isNeedReqFocus: Boolean) {
        if (isNeedReqFocus) requestAudioFocus()
        mMediaPlayer.start()
        mIsPause = false
    }

    /**
     * Clearing mIsPause makes the next play click load the url again through playAudio instead of
     * resuming.
     */
    private fun stopAudio() {
        abandonFocus()
        mMediaPlayer.stop()
        mIsPause = false
    }

    /**
     * reset returns the player to idle so a new data source can be set from any state. The
     * listeners are set before prepareAsync, and playback starts only in onPrepared through
     * resumeAudio(true), which also requests focus.
     */
    private fun playAudio(mResourceUrl: String) {
        mMediaPlayer.reset()

        mMediaPlayer.setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
            override fun onPrepared(iMediaPlayer: IMediaPlayer) {
                resumeAudio(true)
            }
        })
        mMediaPlayer.setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
            // At the end of the stream focus is released, the player is stopped and the adapter's
            // voice status goes to 0.
            override fun onCompletion(iMediaPlayer: IMediaPlayer) {
                abandonFocus()
                stopAudio()
                mAdapter?.setVoiceStatus(0)
            }
        })
        mMediaPlayer.setDataSource(this, Uri.parse(mResourceUrl))
        mMediaPlayer.prepareAsync()
        mIsPause = false
    }


    /**
     * Hides or shows the comment bar and floating button on scroll. With mSlideMax at 150px (50dp
     * at density 3), dy steps of 40, 60 and 70 sum to 170, which clamps to 150 and hides both.
     * Scrolling back a total of 150px brings the sum to 0 and shows them again.
     */
    private fun setFloatingViewVisible(dy: Int) {
        // Distance counts only once the header is gone or past halfway; && binds tighter than ||.
        if (mPosition != 0 || mPosition == 0&&mSlidePercent > 0.5f) {
            mSlideDis += dy
        }
        if (mSlideDis > mSlideMax) {
            mSlideDis = mSlideMax
        } else if (mSlideDis <= 0) {
            mSlideDis = 0f
        }

        // While the header is on screen and at most half scrolled, the bar stays hidden whatever
        // the distance.
        if(mPosition == 0 && mSlidePercent <= 0.5f){
            llComment?.visibility = View.GONE
        }else{
            // Hiding happens only from VISIBLE and showing only from GONE, so anywhere between 0
            // and the maximum nothing changes.
            if (mSlideDis >= mSlideMax && llComment?.visibility == View.VISIBLE) {//达到或超过底部灰色条时，隐藏hover元素
                llComment?.visibility = View.GONE

            } else if (mSlideDis <= 0) {//滑动距离归零时，显示hover元素
                if (llComment?.visibility == View.GONE) {
                    llComment?.visibility = View.VISIBLE
                }

            }
        }

        if(mPosition == 0 && mSlidePercent <= 0.5f){
            floatingActionButton?.hide()
        }else{
            if (mSlideDis >= mSlideMax && floatingActionButton?.visibility == View.VISIBLE) {//达到或超过底部灰色条时，隐藏hover元素
                floatingActionButton?.hide()

            } else if (mSlideDis <= 0) {//滑动距离归零时，显示hover元素
                if (floatingActionButton?.visibility == View.GONE) {
                    floatingActionButton?.show()
                }
            }
        }
    }

    /**
     * Builds five cancelable pages, each circling the floating button. The first page uses
     * CollectionComponent with the detail data; the rest use plain layouts 2 to 5.
     */
    private fun initHighlight(detailBo: CollectionDetailBo?){
        val highLight5 = HighLightBuilder.create()
            .setCancelable(true)
            .addHighLight(
                floatingActionButton, HighLight.Shape
                    .CIRCLE, HighLightOptions.HighLightOptionsBuilder()
                    .setComponent(CollectionComponent(detailBo,R.layout.component_collection1, intArrayOf(Gravity.TOP, Gravity.LEFT)))
                    .build()
            )
        val highLight1 = HighLightBuilder.create()
            .setCancelable(true)
            .addHighLight(
                floatingActionButton, HighLight.Shape
                    .CIRCLE, HighLightOptions.HighLightOptionsBuilder()
                    .setComponent(LayoutComponent(R.layout.component_collection2, Gravity.TOP, Gravity.LEFT))
                    .build()
            )
        val highLight2 = HighLightBuilder.create()
            .setCancelable(true)
            .addHighLight(
                floatingActionButton, HighLight.Shape
                    .CIRCLE, HighLightOptions.HighLightOptionsBuilder()
                    .setComponent(LayoutComponent(R.layout.component_collection3, Gravity.TOP, Gravity.LEFT))
                    .build()
            )
        val highLight3 = HighLightBuilder.create()
            .setCancelable(true)
            .addHighLight(
                floatingActionButton, HighLight.Shape
                    .CIRCLE, HighLightOptions.HighLightOptionsBuilder()
                    .setComponent(LayoutComponent(R.layout.component_collection4, Gravity.TOP, Gravity.LEFT))
                    .build()
            )
        val highLight4 = HighLightBuilder.create()
            .setCancelable(true)
            .addHighLight(
                floatingActionButton, HighLight.Shape
                    .CIRCLE, HighLightOptions.HighLightOptionsBuilder()
                    .setComponent(LayoutComponent(R.layout.component_collection5, Gravity.TOP, Gravity.LEFT))
                    .build()
            )
        // The guide is attached to llRoot, and its pages run in addPage order, starting with
        // highLight5.
        mGuideCore = GuideBuilder.from(this)
            .setRootView(llRoot)
            .addPage(highLight5)
            .addPage(highLight1)
            .addPage(highLight2)
            .addPage(highLight3)
            .addPage(highLight4)
            .build()

        mGuideCore?.show()
    }
    /**
     * When true it blocks the guide; it is read only in showGuide.
     */
    private var mIsSearch = false
    /**
     * The key is guideVersionKey plus the class's simple name. The flag is saved before the guide
     * is built, so the guide appears at most once per key, even if the user leaves partway
     * through, and later showDetail calls skip it.
     */
    private fun showGuide(detailBo: CollectionDetailBo?) {
        if (!SPUtils.getInstance()
                .getBoolean(CommonKeys.guideVersionKey + CollectionDetailActivity::class.java.simpleName)
            && !mIsSearch
        ) {
            SPUtils.getInstance()
                .put(CommonKeys.guideVersionKey + CollectionDetailActivity::class.java.simpleName, true)
            initHighlight(detailBo)
        }
    }

}
