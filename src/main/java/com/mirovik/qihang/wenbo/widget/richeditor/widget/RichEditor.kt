/*
 * A vertical editor widget that stacks a RichEdit, which takes the free height, above an EditPanel
 * toolbar, and handles the toolbar's topic, emoji and photo clicks. When input switches between
 * the soft keyboard and the expression panel, the RichEdit is first pinned to its measured height
 * with weight 0. The keyboard state callback later gives it back weight 1. keyboardVisible and
 * contentHeight carry state between these callbacks, and the data methods pass straight through to
 * the RichEdit.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.widget.richeditor.listener.IEditPanelEvent
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta

import java.util.ArrayList

class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IEditPanelEvent {
    private var context: Context? = null
    private var editPanel: EditPanel? = null
    private var richEdit: RichEdit? = null
    private var keyboardVisible = false
    /**
     * Last non-zero measured height of richEdit, reused by lockRichEditHeight when a new
     * measurement reads 0.
     */
    private var contentHeight = 0

    init {
        this.context = context
        initView()
        initListener()

    }

    private fun initListener() {
        if (this.editPanel != null) {
            editPanel!!.setIEditPanelEvent(this)
        }
        if (this.richEdit != null) {
            richEdit!!.setTouchListener(object : OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent?): Boolean {
                    // Only ACTION_UP reacts here, and returning false lets RichEdit still handle
                    // the touch. Tapping the text while expressions show pins the height before
                    // hiding the panel, so the text area keeps its size until a keyboard callback
                    // unlocks it.
                    if (null != event && event.getAction() == MotionEvent.ACTION_UP) {
                        if (null != editPanel && editPanel!!.isExpressionShowing()) {
                            lockRichEditHeight()
                            editPanel!!.hideExpression()

                        }
                    }
                    return false
                }


            })
            richEdit!!.setOnKeyboardStateListener(object : RichEdit.OnKeyboardChangeListener {
                override fun onKeyboardStateChanged(state: Int) {
                    // Shown or hidden, both end the height lock set before the switch.
                    when (state) {
                        RichEdit.STATE_KEYBOARD_SHOW -> {
                            keyboardVisible = true
                            unlockRichEditHeight()
                        }
                        RichEdit.STATE_KEYBOARD_HIDE -> {
                            keyboardVisible = false
                            unlockRichEditHeight()
                        }


                    }
                }


            })
        }

    }

    private fun initView() {
        orientation = LinearLayout.VERTICAL
        editPanel = EditPanel(context)
        // The topic event string must match the one passed to openSearchEvent in onTopicClick, and
        // the photo string matches the initial value of type.
        editPanel!!.setType("event_photo_add_blog_publish3")
        editPanel!!.setExpressionType("event_expression_selected_blog_publish3")
        editPanel!!.setTopicSelectEvent("event_topic_select_blog_publish3")
        editPanel!!.setVideoImageVisible(false)
        if (context != null) {
            richEdit = RichEdit(context!!)

        }
        // Height 0 with weight 1 makes richEdit fill whatever height the wrap_content panel added
        // below it leaves.
        var layoutParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            0,
            1f
        )
        addView(richEdit, layoutParams)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(editPanel, layoutParams)

    }

    /**
     * 锁表情定键盘高度
     */
    private fun lockRichEditHeight() {
        val layoutParams = richEdit?.getLayoutParams() as LayoutParams
        // A 0 measurement, as before layout, keeps the previous value; e.g. a height measured at
        // 800 and later read as 0 still pins at 800.
        if (richEdit == null || richEdit!!.measuredHeight != 0) {
            contentHeight = if (richEdit != null) richEdit!!.getMeasuredHeight() else 0
        }
        layoutParams.height = contentHeight
        layoutParams.weight = 0f
        if (richEdit != null) {
            richEdit!!.setLayoutParams(layoutParams)
        }
    }

    /**
     * 解锁RichEdit
     */
    private fun unlockRichEditHeight() {
        val layoutParams = richEdit?.getLayoutParams() as LayoutParams
        // Restores the 0-height, weight 1 layout from initView, so the editor again follows the
        // space the keyboard or panel leaves.
        layoutParams.height = 0
        layoutParams.weight = 1f
        if (richEdit != null) {
            richEdit!!.setLayoutParams(layoutParams)
        }
    }

    /**
     * 隐藏表情
     */
    fun hideExpression() {
        if (null != editPanel) {
            editPanel!!.hideExpression()
        }
    }


    override fun onTopicClick() {
        // When getFocusPosition() returns 1, a toast is shown instead of opening the topic search.
        if (null != richEdit && richEdit!!.getFocusPosition() == 1) {
            ToastUtils.showShort("标题不能添加话题~")
        } else {
            AppRouter.getInstance()
                .openSearchEvent("topic_select", "event_topic_select_blog_publish3")
        }
    }

    override fun onEmojiClick() {
        // If the panel is showing, the height is pinned, the panel is hidden and the keyboard
        // raised. If the keyboard is up, the height is pinned, the keyboard hidden and the panel
        // shown. Otherwise the panel is shown without pinning, since only a keyboard callback
        // would unlock the height.
        if (null != editPanel && editPanel!!.isExpressionShowing()) {
            lockRichEditHeight()
            editPanel!!.hideExpression()
            KeyboardUtils.showSoftInput(this)
        } else if (keyboardVisible) {
            lockRichEditHeight()
            KeyboardUtils.hideSoftInput(this)
            if (null != editPanel) {
                editPanel!!.showExpression()

            }
        } else {
            if (null != editPanel) {
                editPanel!!.showExpression()
            }
        }
    }

    override fun onVideoClick() {

    }

    override fun onPhotoClick() {
        // Passes the current type, which setType can replace, with 1 and an empty list.
        AppRouter.getInstance().openPhotoAlbum(type, 1, ArrayList<String>())

    }

    private var type: String? = "event_photo_add_blog_publish3"

    fun setType(type: String?) {
        this.type = type
    }


    fun getCopyData():ArrayList<Meta>? = richEdit?.copyData()

    fun setData(data: List<Meta>) {
        richEdit?.setData(data)
    }

    fun addTopic(bo: TopicBo?) {
        richEdit?.appendTopic(bo)
    }

    fun addData(meta: Meta) {
        richEdit?.addData(meta)
    }

    /**
     * There is no backing field: reads and writes go to editPanel, so the value reads null when
     * editPanel is null.
     */
    var feedCategory: Int?
        set(value) {
            if (editPanel != null) {
                editPanel?.setFeedCategory(value)
            }
        }
        get() = editPanel?.getFeedCategory()

}
