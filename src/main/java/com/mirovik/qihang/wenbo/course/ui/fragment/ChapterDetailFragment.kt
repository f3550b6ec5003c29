/*
 * Shows one chapter's content in a RecyclerView with an embedded video player and shared audio
 * playback, and passes chapter navigation to a hosting ChapterListActivity when there is one. The
 * LazyFragment base calls the hooks in turn: initPresenter creates the presenter, initialize gives
 * it the arguments and sets up the adapter and player, and queryDataWhenCreate requests data. The
 * data comes back through setChapterNodes, addNodes, setChapterInfo and setPrevNext. Chapter
 * content sits at the head of the adapter list, and contentItemSize marks where later items start
 * so that clearComments removes only those. Scrolling moves the video between its list item and a
 * floating view, and pull-to-refresh or load-more switches to the previous or next chapter.
 */
package com.mirovik.qihang.wenbo.course.ui.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.course.adapter.ChapterDetailAdapter
import com.mirovik.qihang.wenbo.course.contract.ChapterDetailContract
import com.mirovik.qihang.wenbo.course.manager.AudioFloatManager
import com.mirovik.qihang.wenbo.course.manager.AudioManager2
import com.mirovik.qihang.wenbo.course.presenter.ChapterDetailPresenter
import com.mirovik.qihang.wenbo.course.ui.activity.ChapterListActivity
import com.mirovik.qihang.wenbo.course.ui.activity.CourseListActivity
import com.mirovik.qihang.wenbo.player.audio.AudioItem
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService
import com.mirovik.qihang.wenbo.ar.easyar.video.SmartPickVideo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.refresh.ChapterRefreshLayout
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

/**
 * Implements the view side of ChapterDetailContract, so presenter results arrive through the
 * override methods below, which forward them to the adapter or the hosting activity.
 */
class ChapterDetailFragment : LazyFragment(), ChapterDetailContract.View {

    /**
     * Read from the "id" argument in initialize and null before that, so queryDataWhenCreate falls
     * back to "0".
     */
    private var chapterId: String? = null
    private var adapter: ChapterDetailAdapter<NodeBo<String, Any>>? = null
    /**
     * Grows by the size of each list passed to setChapterNodes and sets the lower bound that
     * clearComments removes down to.
     */
    private var contentItemSize : Int = 0
    /**
     * Assigned in initPresenter, and every use goes through a safe call, so calls made before that
     * do nothing.
     */
    private var presenter: ChapterDetailContract.Presenter? = null

    /**
     * Stays -1 until setChapterInfo runs, and getCourseId returns that value.
     */
    private var courseId = -1
    private var coverUrl: String? = null
    private var title: String? = null
    private var description: String? = null
    // 全屏转换/ Fullscreen conversion
    private var orientationUtils: OrientationUtils? = null



    /**
     * Unlike setChapterNodes, this leaves contentItemSize unchanged, so items appended here lie
     * past the boundary and clearComments removes them.
     */
    override fun addNodes(data: List<NodeBo<String, Any>>?) {
        // A null list leaves the adapter unchanged.
        if (data != null) {
            adapter?.addData(data)
        }
    }

    override fun initGDirector() {
        // The status layout wraps the refresh layout, so the loading and no-signal layouts replace
        // the whole list area.
        setDirector(StatusLayoutManager.Builder(requireView().findViewById<ChapterRefreshLayout>(R.id.refreshLayout))
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build())
    }

    override fun initPresenter() {
        // The presenter gets this view both in its constructor and through attachView, and
        // detachView undoes the attachment.
        val chapterDetailPresenter = ChapterDetailPresenter(mContext, this)
        presenter = chapterDetailPresenter
        chapterDetailPresenter.attachView(this)
    }

    override fun initialize() {
        // The presenter receives the whole arguments bundle before chapterId is read from it.
        presenter?.setConfig(arguments)
        chapterId = arguments?.getString("id")
        // The adapter starts empty and is filled by setChapterNodes and addNodes.
        adapter = ChapterDetailAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // addVideoView puts one SmartPickVideo into flVideoParent, and the adapter keeps that same
        // player, so floatVideo, itemVideo, stopVideo and releaseVideo all act on it.
        adapter?.setVideoView(addVideoView(requireView().findViewById(R.id.flVideoParent)))
    }

    override fun getLayoutID(): Int = R.layout.fragment_chaper_detail

    override fun queryDataWhenCreate() {
        presenter?.queryChapterDetail(chapterId ?: "0")
    }

    override fun setEventAfterInit() {
        requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(scrollListener)
        requireView().findViewById<ChapterRefreshLayout>(R.id.refreshLayout).setPullToRefreshListener(object :
                PullToRefreshListener {
            override fun onRefresh() {
                // Waits 500 ms and then switches to the previous chapter, ending the refresh
                // animation in the same step.
                view?.findViewById<ChapterRefreshLayout>(R.id.refreshLayout)?.postDelayed({
                    moveToPreview()
                    view?.findViewById<ChapterRefreshLayout>(R.id.refreshLayout)?.refreshComplete()
                }, 500)
            }

            override fun onLoadMore() {
                // Load-more at the bottom moves to the next chapter after the same 500 ms delay.
                view?.findViewById<ChapterRefreshLayout>(R.id.refreshLayout)?.postDelayed({
                    moveToNext()
                    view?.findViewById<ChapterRefreshLayout>(R.id.refreshLayout)?.refreshComplete()
                }, 500)
            }
        })
        // This listener only updates the title: any first visible position other than 0 passes
        // isAlpha true, so a first visible item of 3 calls setTitleLeftText(title, true).
        requireView().findViewById<RecyclerView>(R.id.recycler)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val index = layoutManager.findFirstVisibleItemPosition()
                    setTitleLeftText(title, index != 0)
                }
            }
        })
        // Any playback state change redraws only the row of the last tapped audio item; while
        // audioPosition is -1, no audio has been tapped and nothing is redrawn.
        audioManager.registerListener(object : AudioPlayService.PlaybackListener {
            override fun onPlaybackStateChanged(playState: Boolean, buffering: Boolean, percent: Int) {
                if (audioPosition != -1) {
                    adapter?.notifyItemChanged(audioPosition, null)
                }
            }

            override fun onProgress(progress: Long, duration: Long, percent: Int) = Unit

            override fun onBuffering(percent: Int, secondaryProgress: Int) = Unit

            override fun onTrackChanged(trackItem: AudioItem?, position: Int) = Unit
        })
        // The adapter reports the tapped row's position, and it is stored so later playback
        // callbacks refresh that row.
        adapter?.onAudioClickListener = { isPlay, url, coverUrl, _, position ->
            audioPosition = position
            if (isPlay) {
                val currentAudioItem: AudioItem? = audioManager.mCursorAudioBo
                // The same url with voice status 2 calls resumePausedAudio instead of loading the url again
                // through playAudio.
                if (currentAudioItem?.url == url
                        && audioManager.mVoiceStatus == 2) {
                    audioManager.resumePausedAudio()
                } else {
                    audioManager.playAudio(url, coverUrl)
                }
                // After a start or resume, shows the floating audio control under
                // CourseListActivity's page tag.
                AudioFloatManager.getInstance().showFloatWithCreate(fragmentManager, activity, CourseListActivity.getPageTag())
            } else {
                audioManager.pauseAudio()
            }
        }
        adapter?.onNextClickListener = {
            moveToNext()
        }
        // Agreeing sends 1 to the presenter and withdrawing sends -1.
        adapter?.onAgreeClickListener = { id, isAgree ->
            presenter?.likeComment(chapterId, id, if (isAgree) 1 else -1)
        }
        // Closing the floating video uses the same floatVideo then stopVideo pair as a chapter
        // change.
        requireView().findViewById<ImageView>(R.id.ivCloseFloat).setOnClickListener {
            adapter?.floatVideo()
            adapter?.stopVideo()
        }
    }

    override fun setChapterNodes(data: ArrayList<NodeBo<String, Any>>?) {
        // A null list returns without changing the adapter or the count.
        val nodes = data ?: return
        adapter?.addData(nodes)
        // For example, content lists of 5 and then 3 items give 8, so indices 0 to 7 count as
        // chapter content.
        contentItemSize += nodes.size
    }

    override fun onFirstUserVisible() = Unit

    override fun onUserInvisible() = Unit

    override fun clearComments() {
        // Walks from the end so that each removal leaves the indices still to visit in place; with
        // 12 items and a boundary of 8 it removes 11, 10, 9 and 8, and with 8 or fewer items it
        // removes nothing.
        for (i in adapter!!.data.size - 1 downTo contentItemSize) {
            adapter?.remove(i)
        }
    }

    /**
     * Returns true after leaving landscape fullscreen so the caller can consume the back press,
     * and false otherwise.
     */
    fun onFullScreenBack(): Boolean {
        if (orientationUtils != null && orientationUtils!!.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            adapter?.getVideoView()?.clearFullscreenLayout()
            return true
        }
        return false

    }

    override fun showLoading() {
        director?.showContent()
    }

    override fun hideLoading() {
        director?.showLoading()
    }

    /**
     * Order of teardown: float, stop and release the video, remove scrollListener, unregister the
     * audio listener, then detach the presenter.
     */
    override fun detachView() {
        adapter?.floatVideo()
        adapter?.stopVideo()
        adapter?.releaseVideo()
        requireView().findViewById<RecyclerView>(R.id.recycler).removeOnScrollListener(scrollListener)
        audioManager.unregisterListener()
        presenter?.detachView()
    }

    override fun onCommentsRefreshed() {
        // Scrolls to the last adapter item, where the newest comments are appended.
        val position = adapter!!.data.size - 1
        requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(position)
    }

    /**
     * Does something only when hosted by ChapterListActivity: the previous id is added with false,
     * the next id with true, and null ids are skipped.
     */
    override fun setPrevNext(previewId: String?, nextId: String?) {
        (activity as? ChapterListActivity)?.let {
            previewId?.let { id ->
                it.addChapterItem(id, false)
            }
            nextId?.let { id ->
                it.addChapterItem(id, true)
            }
        }
    }

    /**
     * A null text is shown as an empty string.
     */
    private fun setTitleLeftText(text: String?, isAlpha: Boolean) {
        (activity as? ChapterListActivity)?.setTitleLeftText(text ?: "", isAlpha)
    }

    override fun setChapterInfo(courseId: Int, coverUrl: String, title: String, description: String) {
        this.courseId = courseId
        this.coverUrl = coverUrl
        this.title = title
        this.description = description
        // Sets the title with isAlpha false, the same as when the first visible item is position
        // 0.
        setTitleLeftText(title, false)
    }

    private fun moveToNext() {
        (activity as? ChapterListActivity)?.run {
            // The lambda handed to the activity's moveToNext scrolls this list back to the top,
            // then floats and stops the video.
            moveToNext {
                requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
                adapter?.floatVideo()
                adapter?.stopVideo()
            }
        }
    }

    private fun moveToPreview() {
        (activity as? ChapterListActivity)?.run {
            // The same reset as moveToNext, passed to the activity's moveToPreview.
            moveToPreview {
                requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
                adapter?.floatVideo()
                adapter?.stopVideo()
            }
        }
    }

    /**
     * Builds the player: it fills the container, loops, skips the fullscreen animation and hides
     * its back button, and orientation handling stays off until the fullscreen button is pressed.
     */
    private fun addVideoView(container: FrameLayout): SmartPickVideo {
        val pLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        val videoPlayer = SmartPickVideo(mContext)
        videoPlayer.setShowFullAnimation(false)
        videoPlayer.setShowDragProgressTextOnSeekBar(true)
        videoPlayer.setLooping(true)
        // OrientationUtils needs an Activity, so mContext must be one here or the cast throws.
        orientationUtils = OrientationUtils(mContext as Activity, videoPlayer)
        orientationUtils?.isEnable = false
        //设置返回按键功能
        videoPlayer.backButton.visibility = View.GONE
        // Turns orientation handling on and rotates before entering window fullscreen, and
        // onQuitFullscreen turns it off and rotates back.
        videoPlayer.fullscreenButton.setOnClickListener { //直接横屏
            orientationUtils?.isEnable = true
            orientationUtils?.resolveByClick()
            videoPlayer.startWindowFullscreen(mContext, false, true)
        }
        val imageView = ImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        videoPlayer.thumbImageView = imageView
        videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            // A play error resets the player to its initial state.
            override fun onPlayError(url: String?, vararg objects: Any) {
                videoPlayer.onVideoReset()
            }

            override fun onQuitFullscreen(url: String, vararg objects: Any) {
                orientationUtils?.isEnable = false
                orientationUtils?.resolveByClick()
            }
        })

        videoPlayer.layoutParams = pLayoutParams
        val pLayoutParams1 = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        pLayoutParams1.gravity = Gravity.CENTER
        container.addView(videoPlayer, pLayoutParams)
        return videoPlayer
    }

    /**
     * A shared singleton, so the listener registered in setEventAfterInit must be removed in
     * detachView.
     */
    private var audioManager = AudioManager2.getInstance()
    private var audioPosition = -1
    /**
     * Calls itemVideo when the video's position is before the first completely visible item and
     * floatVideo otherwise. For example, with the video at 2, a first visible item of 4 calls
     * itemVideo and 1 calls floatVideo. A result of -1 changes nothing, and a null adapter counts
     * as position 0.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstCompletelyVisibleItemPosition == -1) {
                    return
                } else if ((adapter?.getVideoPosition() ?: 0) < firstCompletelyVisibleItemPosition) {
                    adapter?.itemVideo()
                } else {
                    adapter?.floatVideo()
                }
            }
        }
    }

    /**
     * Returns what setChapterInfo stored, or null before that call.
     */
    fun getChapterDescription(): String? = description

    fun getChapterTitle(): String? = title

    fun getCourseId(): Int = courseId

    companion object {

        /**
         * Stores the id under "id", the key that initialize reads back.
         */
        fun newInstance(id: String): ChapterDetailFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            val fragment = ChapterDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun getChapterCoverUrl(): String? = coverUrl

    /**
     * Returns the id read in initialize, or null before it runs.
     */
    fun getChapterId(): String? = chapterId
}
