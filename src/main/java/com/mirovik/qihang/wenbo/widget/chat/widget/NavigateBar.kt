/*
 * Chat input bar that inflates a text field, a voice record button, photo and emoji buttons, and
 * attaches a reusable expression panel as an extra child when it is shown. Button clicks go to the
 * ChatViewCallback when one is set, and otherwise fall back to local behaviour: the router's photo
 * album or the local expression toggle. Sending text or voice does nothing until
 * setIEditPanelEvent has supplied a callback. While the view is attached it is registered on the
 * event bus, so expression, photo and evaluation events reach it and are passed on to the same
 * callback.
 */
package com.mirovik.qihang.wenbo.widget.chat.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.listener.ChatViewCallback
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment
import com.mirovik.qihang.wenbo.widget.emoji.KeyboardStateWatcher
import com.mirovik.qihang.wenbo.widget.expression.widget.ExpressionLayout
import kotlinx.android.synthetic.main.layout_navigate_bar.view.*

class NavigateBar : LinearLayout {

    private var mContext: Context? = null
    private var touchListener: OnTouchListener? = null
    // Default panel height is 248dp converted to pixels. It is applied each time showExpression
    // attaches the panel.
    private var expressionHeight: Int = ConvertUtils.dp2px(248f)
    private var panelEvent: ChatViewCallback? = null
    private var expressionLayout: ExpressionLayout? = null
    // Forwarded to openPhotoAlbum only when no callback is set.
    private var type: String? = ""
    private var eventRegistration: GpolloBinder? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    // The context must be an Activity, because it is cast to Activity for the keyboard watcher and
    // for the soft-input calls.
    private constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.layout_navigate_bar, this)

        // Created once and reused. Whether it is attached to this bar is the only record of
        // whether the panel is showing.
        expressionLayout = ExpressionLayout(getContext())

        KeyboardStateWatcher().apply {
            addLayoutListener(mContext as Activity)
        }

        recordButton?.setRecorderDialog(RecordDialog(context, R.style.theme_audioDialog))
        recordButton?.setFileDir(CommonKeys.audioDirPath)

        etItem?.isFocusable = true
        etItem?.isFocusableInTouchMode = true
        // The text field takes focus as soon as the bar is built.
        etItem?.requestFocus()

        initEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The returned handle is kept so the same registration can be released on detach. Events
        // are therefore only received while attached.
        this.eventRegistration = Gpollo.register(this@NavigateBar)
    }

    override fun onDetachedFromWindow() {
        Gpollo.unregister(this.eventRegistration)
        super.onDetachedFromWindow()
    }

    fun setType(type: String?) {
        this.type = type
    }

    private fun initEvent() {
        // Keyboard mode and voice mode are switched by swapping which row is visible. Entering
        // voice mode also closes the panel and the soft keyboard.
        ivKeyboard.setOnClickListener {
            llKeyboard.visibility = View.VISIBLE
            llVoice.visibility = View.GONE
            KeyboardUtils.showSoftInput(etItem)
        }
        ivVoice.setOnClickListener {
            llKeyboard.visibility = View.GONE
            hideExpression()
            KeyboardUtils.hideSoftInput(etItem)
            llVoice.visibility = View.VISIBLE
        }
        ivPhoto.setOnClickListener {
            if (this@NavigateBar.panelEvent != null) {
                this@NavigateBar.panelEvent?.openPhotoPicker()
            } else {
                AppRouter.getInstance().openPhotoAlbum(this@NavigateBar.type, 1, ArrayList())
            }
        }
        ivPhoto2.setOnClickListener {
            if (this@NavigateBar.panelEvent != null) {
                this@NavigateBar.panelEvent?.openPhotoPicker()
            } else {
                AppRouter.getInstance().openPhotoAlbum(this@NavigateBar.type, 1, ArrayList())
            }
        }
        ivEmoji.setOnClickListener {
            if (this@NavigateBar.panelEvent != null) {
                this@NavigateBar.panelEvent?.toggleExpressionPanel()
            } else {
                toggleExpression()
            }
        }
        // With no listener this returns false, so the EditText handles the touch as usual. A
        // listener that returns true consumes the touch.
        etItem.setOnTouchListener { view, motionEvent ->
            val touchListener: OnTouchListener? = this@NavigateBar.touchListener
            touchListener != null && touchListener.onTouch(view, motionEvent)
        }
        etItem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(editable: Editable?) {
                // With text entered the send button replaces the photo button
                if (editable == null || editable.isEmpty()) {
                    ivPhoto2?.visibility = View.VISIBLE
                    tvSend?.visibility = View.GONE
                    return
                }
                ivPhoto2?.visibility = View.GONE
                tvSend?.visibility = View.VISIBLE
            }
        })
        // The field is cleared only after the text has been handed to the callback. Without a
        // callback, a click leaves the text untouched.
        tvSend.setOnClickListener {
            if (this@NavigateBar.panelEvent != null) {
                this@NavigateBar.panelEvent?.sendText(etItem.text.toString())
                etItem.setText("")
            }
        }
        recordButton?.setRecorderFinishListener { time, filePath ->
            if (this@NavigateBar.panelEvent != null) {
                this@NavigateBar.panelEvent?.sendVoice(time, filePath)
            }
        }
    }

    fun toggleExpression() {
        // Closing the panel reopens the soft keyboard, so input switches straight from emoji to
        // typing.
        if (isExpressionShowing()) {
            hideExpression()
            KeyboardUtils.showSoftInput(context as Activity)
            return
        }
        showExpression()
    }

    fun isExpressionShowing(): Boolean {
        // The panel counts as showing only when it is a direct child of this bar.
        return indexOfChild(expressionLayout) != -1
    }

    fun showExpression() {
        KeyboardUtils.hideSoftInput(context as Activity)
        ivEmoji.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.common_btn_keyboard))
        // addView rejects a child that already has a parent, so any existing attachment is removed
        // first.
        removeExpressionLayout()
        addView(expressionLayout)
        // The height is set after addView because addView is what gives a fresh view its layout
        // params; before that they would be null.
        expressionLayout?.layoutParams?.height = expressionHeight
    }

    fun hideExpression() {
        ivEmoji.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.common_btn_emoji))
        removeExpressionLayout()
    }

    fun setIEditPanelEvent(iEditPanelEvent: ChatViewCallback?) {
        this.panelEvent = iEditPanelEvent
    }

    // Detaches the expression panel from whatever parent currently holds it
    private fun removeExpressionLayout() {
        // When the panel has no parent, this does nothing.
        if (expressionLayout?.parent != null) {
            (expressionLayout?.parent as ViewGroup).removeView(expressionLayout)
        }
    }

    fun setExpressionType(type: String) {
        expressionLayout?.type = type
    }

    fun setTouchListener(onTouchListener: OnTouchListener) {
        this.touchListener = onTouchListener
    }

    @EventSubscribe("event_expression_selected_chat")
    fun onExpressionSelected(expression: String) {
        // The expression is appended to the end of the text, not inserted at the cursor.
        etItem?.append(expression)
    }

    fun getExpressionHeight(): Int {
        return expressionHeight
    }

    // This does not resize a panel that is already showing. The new height is used on the next
    // showExpression.
    fun setExpressionHeight(height: Int) {
        expressionHeight = height
    }

    fun setPhotoVisible(visible: Boolean) {
        if (visible) {
            ivPhoto.visibility = View.VISIBLE
        } else {
            ivPhoto.visibility = View.GONE
        }
    }

    @EventSubscribe("event_photo_selected_chat")
    fun onPhotoSelected(list: List<WBFile>?) {
        if (this.panelEvent != null) {
            // Only the first file of the list is forwarded. A null list forwards null.
            this.panelEvent?.sendImage(list?.get(0))
        }
    }

    @EventSubscribe("event_photo_tailor_chat")
    fun onPhotoTailor(file: WBFile?) {
        if (this.panelEvent != null) {
            // A cropped image is sent as a single file, unlike the list from the picker event.
            this.panelEvent?.sendImage(file)
        }
    }

    @EventSubscribe("event_chat_evaluation_submit")
    fun onEvaluationSubmit(comment: Comment) {
        if (this.panelEvent != null) {
            // Evaluation events are dropped when no callback is set.
            this.panelEvent?.submitEvaluation(comment)
        }
    }
}
