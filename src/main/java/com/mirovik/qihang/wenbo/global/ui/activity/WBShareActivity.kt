/*
 * Composes a share or repost post from a JSON "share_model" bundle entry: it pre-fills the editor
 * text for reposts, fills a preview card, and passes text edits and the publish tap to the
 * presenter. The presenter is created and attached in initPresenter and released in detachView.
 * When the editor switches between the soft keyboard and the expression panel, the scroll area's
 * height is pinned to its measured size. The keyboard state listener releases that pin on the next
 * show or hide event, so the content does not jump during the swap.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.WBShareContract
import com.mirovik.qihang.wenbo.search.presenter.WBSharePresenterImpl
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.KeyboardScrollView
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richeditor.listener.IEditPanelEvent

import kotlinx.android.synthetic.main.activity_wbshare.*

class WBShareActivity:
    BaseAppCompatActivity(),
    WBShareContract.View {

    // MVP -------- 开始
    private var mPresenter:WBShareContract.Presenter? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_wbshare
    }

    override fun initPresenter() {
        mPresenter = WBSharePresenterImpl(this,this)
        mPresenter?.attachView(this)
    }

    // The returned value is 16 (0x10) OR 4.
    override fun getSoftInputMode(): Int {
        // SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_VISIBLE
        return 20
    }
    // MVP -------- 结束

    // 将ScrollView锁定为当前测量到的高度
    private fun lockScrollViewHeight() {
        // Pins the scroll view to a fixed pixel height with weight 0, so it stops following the
        // window resize while the keyboard and the expression panel swap places.
        val params =
            scrollView?.layoutParams as LinearLayout.LayoutParams
        // A measured height of 0 (view not laid out yet) keeps the previous mContentHeight instead
        // of pinning the view to zero.
        if (scrollView == null || scrollView.measuredHeight != 0) {
            mContentHeight = scrollView?.measuredHeight ?: 0
        }
        params.height = mContentHeight
        params.weight = 0.0f
        scrollView?.layoutParams = params
    }

    // 在锁定ScrollView高度之后，重置其高度

    private fun unlockScrollViewHeight() {
        // Restores height 0 with weight 1, which makes the scroll view take whatever space the
        // LinearLayout has left.
        val params =
            scrollView?.layoutParams as LinearLayout.LayoutParams

        params.height = 0
        params.weight = 1.0f
        scrollView?.layoutParams = params
    }

    // Last nonzero measured height of the scroll view, reused by lockScrollViewHeight when the
    // current measurement is 0.
    private var mContentHeight: Int = 0
    // 键盘是否是弹出状态
    private var mKeyboardVisible:Boolean? = false

    override fun initGDirector() {
        // Loading and error layouts are shown over llParent. showLoading and hideLoading switch
        // between them and the content.
        mGDirector = StatusLayoutManager.Builder(llParent)
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build()

    }


    // The panel's video, photo and article-type buttons are hidden, leaving text, expressions and
    // topics. The two event names must match the names used when the expression and topic screens
    // report back.
    override fun initialize() {
        editPanel?.setVideoImageVisible(false)
        editPanel?.setPhotoVisible(false)
        editPanel?.setArticleTypeVisible(false)
        editPanel?.setExpressionType("event_expression_selected_wbshare")
        editPanel?.setTopicSelectEvent("event_topic_select_wbshare")
        showContent()
    }

    override fun setEventAfterInit() {
        // Both the show and hide events release the height lock, so a lock set before a keyboard
        // toggle lasts only until the keyboard finishes moving.
        scrollView?.setOnKeyboardStateListener(object : KeyboardScrollView.OnKeyboardStateListener {
            override fun onKeyboardStateChanged(state: Int) {
                when(state) {
                    KeyboardScrollView.KEYBOARD_STATE_SHOW -> {
                        mKeyboardVisible = true
                        unlockScrollViewHeight()
                    }
                    KeyboardScrollView.KEYBOARD_STATE_HIDE -> {
                        mKeyboardVisible = false
                        unlockScrollViewHeight()

                    }
                }
            }
        })

        etContent?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val action = event.action
                // Only the finger-up event matters. Every path returns false, so the EditText
                // still handles the touch itself, places the cursor and raises the keyboard.
                if (action != MotionEvent.ACTION_UP) {
                    return false
                }

                // Tapping the text while expressions are open locks the height first, so the
                // keyboard that the tap raises replaces the panel without resizing the content in
                // between.
                if (editPanel.isExpressionShowing()) {
                    lockScrollViewHeight()
                    editPanel?.hideExpression()
                }
                return false
            }

        })
        editPanel?.setIEditPanelEvent(object : IEditPanelEvent {
            override fun onTopicSelectClick() {

                AppRouter.getInstance().openSearchEvent("topic_select","event_topic_select_wbshare")
            }

            override fun onExpressionClick() {
                // Three cases. If the panel is open, it is swapped for the keyboard. If the
                // keyboard is up, it is swapped for the panel, with the height locked first. If
                // neither is open, the panel is shown with no lock.
                if (editPanel.isExpressionShowing()) {
                    // 如果正在显示表情，则切换到键盘显示，并锁定其高度
                    lockScrollViewHeight()

                    editPanel?.hideExpression()
                    KeyboardUtils.showSoftInput(this@WBShareActivity)

                } else {
                    // 键盘弹出时，先锁定高度并隐藏键盘，再显示表情
                    if (mKeyboardVisible == true) {
                        lockScrollViewHeight()
                        KeyboardUtils.hideSoftInput(this@WBShareActivity)
                        editPanel?.showExpression()
                    } else {
                        editPanel?.showExpression()
                    }
                }
            }

            override fun onArticleTypeClick() {

            }

            override fun onVideoClick() {

            }

        })
        titleBar?.setTvRightTwoClickListener(object : GNavigationBar.RightTwoTextClickListener {
            override fun onRightTwoTextClick(tvrighttwo: View?) {
                // The bundle is passed along with the raw text, so the presenter can read the
                // share data itself.
                mPresenter?.publish(etContent.text.toString(),getBundle())
            }
        })

        etContent?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                // Runs on every edit, so the presenter always holds the current text. A null
                // Editable is passed on as null.
                mPresenter?.setContent(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    override fun showLoading() {
        // The keyboard is hidden first, so the loading layout is not squeezed by it.
        KeyboardUtils.hideSoftInput(this@WBShareActivity)
        mGDirector?.showLoading()
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }


    override fun showProgress(index: Int, percent: Double) {
    }

    override fun setPublishButtonEnable(enable: Boolean) {
        // The colour marks the publish text as active or inactive. The clickability set below is
        // what actually blocks taps.
        if (enable) {
            titleBar?.tvRightTwo?.setTextColor(ContextCompat.getColor(this@WBShareActivity,R.color.c_90725b))

        } else {
            titleBar?.tvRightTwo?.setTextColor(ContextCompat.getColor(this@WBShareActivity,R.color.c_908c85))
        }
        titleBar?.tvRightTwo?.isClickable = enable

    }

    override fun addText(txt: String?) {
        etContent.append(txt)
    }

    override fun showPhotoSelected(photos: ArrayList<Tag>) {
    }

    override fun hideLoading() {
        // The base class runs first, then the status layout switches back to the content view.
        super.hideLoading()
        mGDirector?.showContent()
    }


    override fun detachView() {
        mPresenter?.detachView()
    }


    private fun showContent() {
        val bundle = getBundle()
        val shareData:String? = bundle?.getString("share_model")
        // With no share data, the preview card is hidden and the editor starts empty.
        if (shareData.isNullOrEmpty().not()) {
            val bo = GsonUtils.getInstance().fromJson(shareData, ShareParamsBo::class.java)

            // Both helpers use the same repost test. The first fills the editor text only for
            // reposts, and the second picks which preview card to show.
            showAssociatedByAssociatedBo(bo)
            showAssociatedByShareParamBo(bo)
        } else {
            rlInfo.visibility = View.GONE
        }

    }

    private fun showAssociatedByAssociatedBo(bo:ShareParamsBo) {
        // 转发
        if (bo.associatedContent != null && bo.associatedContent.refId != null) {
            // Builds a repost prefix such as "//@Alice：original text" in 14dp text with a
            // highlighted name. A null user interpolates as "@null：".
            val span = SpanUtils()
                .append("//").setForegroundColor(ContextCompat.getColor(this@WBShareActivity,R.color.c_484848)).setFontSize(14,true)
                .append("@${bo.user?.nickName}：").setForegroundColor(ContextCompat.getColor(this@WBShareActivity,R.color.c_6d5c48)).setFontSize(14,true)
                .append(bo.content).setForegroundColor(ContextCompat.getColor(this@WBShareActivity,R.color.c_484848)).setFontSize(14,true)
                .create()

            etContent.setText(span)

        }
    }
    private fun showAssociatedByShareParamBo(bo:ShareParamsBo) {
        // 转发
        if (bo.associatedContent != null && bo.associatedContent.refId != null) {
            showAssociatedContent(bo)
        } else {
            showShareContent(bo)
        }
    }

    private fun showShareContent(bo:ShareParamsBo) {
        // Falls back to a fixed icon URL when the share has no thumbnail.
        showShareThumb(bo.thumbUrl ?: "https://static.example/ios/appicon_57.png")
        // The order of checks matters. A video wins over every other check. Next comes the
        // collection source type, compared as a string of the enum value. Then type "1" or "2"
        // counts as long text. Everything else is shown as short text.
        if (bo.withVideo == 1) {
            val summary = bo.content.ifEmpty { "分享视频" }
            // toString on a null nickname shows the literal text "null".
            showShareContentInfo("视频",bo.user?.nickName.toString(),summary)
        } else {
            if (bo.sourceType == ItemType.COLLECTION.value.toString()) {
                showShareContentInfo("藏品",bo.title.toString(),bo.content)
            } else if (bo.type == "1" || bo.type == "2") {
                showShareContentInfo("长文",bo.title.toString(),bo.content)
            } else {
                val summary = bo.content.ifEmpty { "分享图片" }
                showShareContentInfo("简文",bo.user?.nickName.toString(),summary)
            }
        }
    }

    private fun showShareContentInfo(tvStatusText:String, name:String, content:String?) {
        tvStatus.text = tvStatusText
        tvItem.text = name
        tvContent.text = content
    }

    private fun showAssociatedContent(bo:ShareParamsBo) {
        var thumb = "https://static.example/ios/appicon_57.png"
        try {
            if (bo.associatedContent?.refType == 1) {
                // For a collection item, the thumbnail is the s field of the image parsed from the
                // relic's first picture JSON.
                val image =  MediaDbo.getInstance().json2Image(bo.associatedContent?.relic?.firstPicUrls)
                thumb = image.s
            } else {
                // Otherwise the thumbnail is the first cover URL, if there is at least one.
                if (bo.associatedContent?.coverUrlsMeta != null &&
                    bo.associatedContent?.coverUrlsMeta?.size!!.toInt() > 0) {
                    bo?.associatedContent?.coverUrlsMeta?.get(0)?.let {
                        thumb = it
                    }
                }
            }

        } catch (e: Exception) {
        }
        // Any exception while reading the thumbnail leaves the default icon URL in place.
        showShareThumb(thumb)
        // The video check comes before refType, so a video collection item is labelled as video
        // even though its thumbnail came from the relic branch.
        if (bo.associatedContent?.withVideo == 1) {
            // 视频
            val summary = if ((bo.associatedContent?.summary?.length ?: 0) > 0) {
                bo.associatedContent?.summary
            } else {
                "分享视频"
            }
            showShareContentInfo("视频", bo.associatedContent?.userInfo?.nickName.toString(), summary)

        } else if (bo.associatedContent?.refType == 1){
            // 藏品
            showShareContentInfo("藏品", bo.associatedContent?.relic?.title.toString(), "${bo.associatedContent?.relic?.dynastyName} ${bo.associatedContent?.relic?.valueLevelName}")

        }else if (bo.associatedContent?.refFeedType == 1 || bo.associatedContent?.refFeedType == 2){
            // 帖子
            val summary = bo.associatedContent.summary
            showShareContentInfo("长文", bo.associatedContent?.userInfo?.nickName.toString(),summary)

        } else {
            // 图文
            val summary = if ((bo.associatedContent?.summary?.length ?: 0) > 0) {
                bo.associatedContent.summary
            } else {
                "分享图片"
            }
            showShareContentInfo("简文", bo.associatedContent?.userInfo?.nickName.toString(), summary)

        }
    }

    private fun showShareThumb(url: String) {
        // Loads the thumbnail into ivItem with the shared base options, bound to this activity's
        // lifecycle.
        val options = ImageOptions.baseOptions()
        GlideHelper.getRequestManager(this@WBShareActivity).load(url).apply(options).into(ivItem)
    }
}
