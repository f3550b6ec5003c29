/*
 * A bottom editing toolbar for a rich editor, with topic, photo, video and emoji buttons, a
 * category picker, and an emoji panel that can be attached below the toolbar. Each button click
 * goes first to an IEditPanelEvent listener if one is set, and otherwise falls back to built-in
 * routing through AppRouter or to toggling the emoji panel. The category label is filled in from
 * the list that AppConfigManager fetches, either when the user picks an entry or when
 * setFeedCategory passes an id. Whether the emoji panel is showing is not stored in a flag; it is
 * worked out from whether expressionLayout is currently a child of this view.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.FeedCategoryBo
import com.mirovik.qihang.wenbo.widget.actionsheet.ActionSheetDialog
import com.mirovik.qihang.wenbo.widget.emoji.KeyboardStateWatcher
import com.mirovik.qihang.wenbo.widget.expression.widget.ExpressionLayout
import com.mirovik.qihang.wenbo.widget.richeditor.listener.IEditPanelEvent

/**
 * @descript:编辑区
 */
class EditPanel : LinearLayout {


    private var context: Context? = null
    /**
     * Category id as an Int, starting at 0; it is changed by a pick in the action sheet or by
     * setFeedCategory.
     */
    private var feedCategory: Int? = 0
    private var type: String? = ""
    private var topicSelectEvent: String? = ""
    /**
     * Default panel height of 248dp converted to pixels; it is applied each time showExpression
     * runs.
     */
    private var expressionHeight = ConvertUtils.dp2px(248f)
    private var panelEvent: IEditPanelEvent? = null
    /**
     * One instance is created per panel and reused, being added and removed on every toggle.
     */
    private var expressionLayout: ExpressionLayout? = null


    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    /**
     * The context must be an Activity, because it is cast to Activity here and in the keyboard
     * helpers.
     */
    private constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        this.context = context
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_edit_panel, this)
        expressionLayout = ExpressionLayout(getContext())
        val watcher = KeyboardStateWatcher()
        watcher.addLayoutListener(this.context as Activity)
        // Runs after inflation because the listeners look up views from the inflated layout.
        initEvent()
    }

    private fun initEvent() {
        // 话题
        findViewById<ImageView>(R.id.ivTopic).setOnClickListener {
            // A bound listener takes over the click, and the default routing below is skipped.
            if (panelEvent != null) {
                panelEvent?.onTopicClick()
                return@setOnClickListener //说明该绑定了接口
            }
            // Without a listener, the topic search opens with the fixed key "topic_select" and the
            // current topicSelectEvent.
            AppRouter.getInstance().openSearchEvent("topic_select", topicSelectEvent)
        }
        // 图片
        findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
            if (panelEvent != null) {
                panelEvent?.onPhotoClick()
                return@setOnClickListener //说明该绑定了接口
            }
            // The video button makes this same album call with the same arguments, so the type
            // field is the only thing that sets the album mode.
            AppRouter.getInstance().openPhotoAlbum(type, 1, ArrayList())
        }
        // 视频
        findViewById<ImageView>(R.id.ivVideo).setOnClickListener {
            if (panelEvent != null) {
                panelEvent?.onVideoClick()
                return@setOnClickListener //说明该绑定了接口
            }
            AppRouter.getInstance().openPhotoAlbum(type, 1, ArrayList())
        }
        // 表情包
        findViewById<ImageView>(R.id.ivEmoji).setOnClickListener {
            if (panelEvent != null) {
                panelEvent?.onEmojiClick()
                return@setOnClickListener //说明该绑定了接口
            }
            onExpressionClick()
        }
        // 分类选择
        findViewById<TextView>(R.id.tvType).setOnClickListener {
            // The categories are fetched again on every click; onError is empty, so a failure
            // shows nothing.
            AppConfigManager.getInstance()
                .getFeedCategory(object : AppConfigManager.IFeedCategoryListener {
                    override fun onError(e: Throwable?) {

                    }

                    override fun onSuccess(b: List<FeedCategoryBo>?) {
                        showFeedCategories(b)
                    }

                })
        }
    }


    private fun removeExpressionLayout() {
        // Android throws if addView gets a view that already has a parent, so the layout is
        // detached first.
        if (expressionLayout?.parent != null) {
            (expressionLayout?.parent as ViewGroup).removeView(expressionLayout)
        }
    }

    /**
     * 是否显示图片选择按钮
     *
     * @param isPhotoVisible true 可以 false 不可以
     */
    fun setPhotoVisible(isPhotoVisible: Boolean) {
        if (isPhotoVisible) {
            findViewById<ImageView>(R.id.ivPhoto).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivPhoto).visibility = GONE
        }
    }

    /**
     * 是否显示视频选择按钮
     */
    fun setVideoImageVisible(isVideoImageVisible: Boolean) {
        if (isVideoImageVisible) {
            findViewById<ImageView>(R.id.ivVideo).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivVideo).visibility = GONE
        }
    }

    /**
     * 设置文章分类的选择框是否显示
     */
    fun setArticleTypeVisible(isArticleTypeVisible: Boolean) {
        if (isArticleTypeVisible) {
            findViewById<TextView>(R.id.tvType).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.tvType).visibility = GONE
        }
    }

    /**
     * 设置表情本地资源类型
     */
    fun setExpressionType(type: String) {
        expressionLayout?.setType(type)
    }

    /**
     * 是否显示表情扩展面板
     */
    fun isExpressionShowing(): Boolean {
        // indexOfChild returns -1 when the layout is not a direct child, so this is the only
        // source of the showing state.
        return indexOfChild(expressionLayout) != -1
    }

    /**
     * 处理点击表情包按钮
     */
    fun onExpressionClick() {
        // Works as a toggle: closing the panel brings the soft keyboard back, and opening it hides
        // the keyboard inside showExpression.
        if (isExpressionShowing()) {
            hideExpression()
            KeyboardUtils.showSoftInput(getContext() as Activity)
        } else {
            showExpression()
        }
    }

    /**
     * 显示表情扩展面板
     */
    fun showExpression() {
        KeyboardUtils.hideSoftInput(getContext() as Activity)
        //TODO:全局统一逻辑，这里需要换成对应的资源图片
        findViewById<ImageView>(R.id.ivEmoji).setImageDrawable(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.common_btn_keyboard
            )
        )
        // Removing before adding keeps exactly one copy, appended as the last child below the
        // toolbar.
        removeExpressionLayout()
        addView(expressionLayout)
        // The height is set after addView, because addView supplies default layout params when the
        // view has none; the change is picked up on the next layout pass.
        expressionLayout?.layoutParams?.height = expressionHeight
    }

    /**
     * 隐藏表情扩展面板
     */
    fun hideExpression() {
        //TODO:全局统一逻辑，这里需要换成对应的资源图片
        findViewById<ImageView>(R.id.ivEmoji).setImageDrawable(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.common_btn_emoji
            )
        )
        removeExpressionLayout()
    }

    /**
     * 显示分类
     */
    private fun showFeedCategories(b: List<FeedCategoryBo>?) {
        val dialog = ActionSheetDialog(context)
        // A linked map keeps insertion order, so rows appear in list order; a repeated name
        // overwrites the stored id but keeps the position of its first entry.
        val items = linkedMapOf<String, String>()
        b?.let {
            for (item in it) {
                items[item.categoryName] = item.categoryId
            }
        }
        dialog.populateItems(items)
        dialog.setItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
            override fun onItemSelected(index: Int, type: String?) {
                // A negative index is ignored, leaving the current category unchanged.
                if (index < 0) {
                    return
                }
                // The id string is parsed to Int, for example "3" becomes 3; a non-numeric id
                // makes toInt throw.
                feedCategory = b?.get(index)?.categoryId?.toInt()
                findViewById<TextView>(R.id.tvType).text = b?.get(index)?.categoryName
            }
        })
    }

    /**
     * 表情包的高度
     */
    fun setExpressionHeight(height: Int) {
        // Only the next showExpression uses the new value; a panel that is already open keeps its
        // height.
        expressionHeight = height
    }

    fun getExpressionHeight() = expressionHeight


    fun getFeedCategory() = feedCategory

    /**
     * 设置投稿的内容类型
     */
    fun setType(type: String?) {
        // Passed to openPhotoAlbum by the default photo and video handlers.
        this.type = type
    }

    /**
     * 设置传递给话题选择页面的类型
     */
    fun setTopicSelectEvent(topicSelectEvent: String) {
        this.topicSelectEvent = topicSelectEvent
    }

    /**
     * 设置默认文章类型
     */
    fun setFeedCategory(feedCategory: Int?) {
        this.feedCategory = feedCategory
        // The label updates only after the asynchronous fetch succeeds; the stored id is set
        // immediately.
        setFeedCategoryById()
    }

    /**
     * 设置点击事件
     */
    fun setIEditPanelEvent(iEditPanelEvent: IEditPanelEvent?) {
        // Passing null brings back the built-in handling for all four buttons.
        panelEvent = iEditPanelEvent
    }

    /**
     * 通过ID设置文章分类
     */
    private fun setFeedCategoryById() {
        AppConfigManager.getInstance()
            .getFeedCategory(object : AppConfigManager.IFeedCategoryListener {
                override fun onError(e: Throwable?) {
                }

                override fun onSuccess(b: List<FeedCategoryBo>?) {
                    // A null id is matched as 0, so setFeedCategory(null) selects a category whose
                    // id parses to 0, if there is one.
                    val feedCategory = if (this@EditPanel.feedCategory == null) {
                        0
                    } else {
                        this@EditPanel.feedCategory!!
                    }
                    b?.let {
                        for (item in b) {
                            // The first matching id wins; if nothing matches, the label keeps its
                            // previous text.
                            if (item.categoryId.toInt() == feedCategory) {
                                findViewById<TextView>(R.id.tvType).text = item.categoryName
                                break
                            }
                        }
                    }
                }

            })
    }
}
