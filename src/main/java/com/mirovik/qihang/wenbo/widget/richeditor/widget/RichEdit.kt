/*
 * A RecyclerView-based rich editor that shows a list of Meta items through RichAdapter. It starts
 * with a cover image, a summary and a content item, and routes additions and removals through an
 * IStrategy, which is a RichMetaManager wrapping the same adapter unless replaced. While attached,
 * it is bound to EventBus so its @EventSubscribe methods can take topic, photo and expression
 * events. onLayout infers soft-keyboard visibility from the view's bottom and reports it to an
 * optional listener.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.richeditor.adapter.RichAdapter
import com.mirovik.qihang.wenbo.widget.richeditor.listener.IEditScrollListener
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import com.mirovik.qihang.wenbo.widget.richeditor.model.VideoMeta
import com.mirovik.qihang.wenbo.widget.richeditor.meta.IStrategy
import com.mirovik.qihang.wenbo.widget.richeditor.meta.RichMetaManager

class RichEdit : RecyclerView, IEditScrollListener {
    companion object {
        /**
         * Negative state codes handed to OnKeyboardChangeListener.onKeyboardStateChanged.
         */
        const val STATE_INIT = -1
        const val STATE_KEYBOARD_HIDE = -2
        const val STATE_KEYBOARD_SHOW = -3
    }

    private var mContext: Context? = null
    private var mAdapter: RichAdapter<Meta>? = null
    private var mData: ArrayList<Meta>? = null
    private var mStrategy: IStrategy? = null
    /**
     * Largest layout bottom seen so far, used as the keyboard-hidden baseline.
     */
    private var mHeight = 0
    private var mHasInit = false
    private var mHasKeyboard = false
    private var mListener: OnKeyboardChangeListener? = null
    private var mGpollo: GpolloBinder? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Order matters: initData must fill mData before initAdapter passes it to RichAdapter, and
     * initListener needs mAdapter set or its safe call does nothing.
     */
    private constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initData()
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        layoutManager = LinearLayoutManager(mContext)
        mAdapter = RichAdapter<Meta>(mData)
        adapter = mAdapter
        // One RichMetaManager serves as both the view's strategy and the adapter's, so both act on
        // the same adapter.
        val manager = RichMetaManager(mAdapter)
        mStrategy = manager
        mAdapter?.setStrategy(manager)
    }

    // Default items: cover image (1002), summary (1001) and content (1000)
    private fun initData() {
        mData = ArrayList()
        (mData as ArrayList<Meta>).add(ImageMeta(1002))
        (mData as ArrayList<Meta>).add(SummaryMeta(1001))
        (mData as ArrayList<Meta>).add(SummaryMeta("内容", 1000))
    }

    private fun initListener() {
        mAdapter?.setEditScrollListener(this)
    }

    fun addData(meta: Meta) {
        mStrategy?.addMeta(meta)
    }

    fun removeData(meta: Meta) {
        mStrategy?.removeMeta(meta)
    }

    /**
     * Only ImageMeta, SummaryMeta and VideoMeta items are cloned, and any other Meta subclass is
     * dropped. An empty list comes back when mData is null, never null itself.
     */
    fun copyData(): ArrayList<Meta>? {
        val result = ArrayList<Meta>()
        if (mData != null) {
            for (meta in mData!!) {
                if (meta is ImageMeta) {
                    result.add(meta.clone())
                } else if (meta is SummaryMeta) {
                    result.add(meta.clone())
                } else if (meta is VideoMeta) {
                    result.add(meta.clone())
                }
            }
        }
        return result
    }

    fun getData(): ArrayList<Meta>? {
        return mData
    }

    fun getFocusPosition(): Int {
        // Falls back to 0 without an adapter, which looks the same as focus on the first item.
        return if (mAdapter != null) mAdapter!!.getFocusPosition() else 0
    }

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mGpollo = EventBus.bind(this)
    }

    protected override fun onDetachedFromWindow() {
        // Unbinds the handle from onAttachedToWindow before the view leaves the window.
        EventBus.unbind(mGpollo)
        super.onDetachedFromWindow()
    }

    // Keeps the largest bottom seen; a smaller bottom means the soft keyboard is shown
    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Example: the first layout has b=1800, so mHeight becomes 1800 and INIT is sent. Then
        // b=1000 gives SHOW, repeated on every layout while the bottom stays smaller. Then b=1800
        // again gives HIDE once.
        super.onLayout(changed, l, t, r, b)
        if (!mHasInit) {
            mHasInit = true
            mHeight = b
            mListener?.onKeyboardStateChanged(STATE_INIT)
        } else {
            mHeight = if (mHeight < b) b else mHeight
        }
        if (mHasInit && mHeight > b) {
            mHasKeyboard = true
            mListener?.onKeyboardStateChanged(STATE_KEYBOARD_SHOW)
        }
        if (mHasInit && mHasKeyboard && mHeight == b) {
            mHasKeyboard = false
            mListener?.onKeyboardStateChanged(STATE_KEYBOARD_HIDE)
        }
    }

    fun setData(data: List<Meta>) {
        // The list must really be an ArrayList, or this cast throws ClassCastException. The same
        // list instance is kept and given to the adapter, not a copy.
        mData = data as ArrayList<Meta>
        mAdapter?.setNewData(mData)
    }

    fun setOnKeyboardStateListener(listener: OnKeyboardChangeListener) {
        mListener = listener
    }

    /**
     * Replaces only the view's strategy, so addData and removeData use it, while the adapter keeps
     * the RichMetaManager set in initAdapter.
     */
    fun setStrategy(strategy: IStrategy?) {
        mStrategy = strategy
    }

    fun setTouchListener(l: OnTouchListener) {
        mAdapter?.setOnTouchListener(l)
    }

    // Appends text to the rich edit text of the focused item, if any
    private fun appendText(txt: String?) {
        // focusedChild is null when no item holds focus, and then nothing is appended.
        val rc = focusedChild?.findViewById<View>(R.id.rich_edit_text)
        if (rc is RichEditText) {
            rc.append(txt)
        }
    }

    /**
     * Changes the model of the first content item (type 1000) rather than the view, then rebinds
     * that row. A null topic or name is written as the text "null" by string concatenation.
     */
    fun appendTopic(topicBo: TopicBo?) {
        run {
            val data = mData ?: return
            var i = 0
            val size = data.size
            while (i < size) {
                val meta = data[i]
                if (meta is SummaryMeta && meta.getItemType() == 1000) {
                    meta.content = meta.content + "#" + topicBo?.topicName + "#"
                    mAdapter?.notifyItemChanged(i)
                    break
                }
                i++
            }
        }
    }

    @EventSubscribe("event_topic_select_blog_publish3")
    fun onTopicSelected(topicBo: TopicBo?) {
        // Unlike appendTopic, this inserts into the focused editor's text, not the content model.
        appendText("#" + topicBo?.topicName + "#")
    }

    @EventSubscribe("event_photo_selected_blog_publish3")
    fun onPhotoSelected(photos: List<WBFile>?) {
        if ((photos?.size ?: 0) > 0) {
            // Only the first selected file is passed to the adapter.
            mAdapter?.setPhoto(photos?.get(0))
        }
    }

    @EventSubscribe("event_expression_selected_blog_publish3")
    fun onExpressionSelected(name: String) {
        appendText(name)
    }

    @EventSubscribe("event_photo_add_blog_publish3")
    fun onPhotoAdd(photos: List<WBFile>?) {
        if ((photos?.size ?: 0) > 0) {
            // Type 1003 marks an added body image, distinct from the cover's 1002. Only the first
            // file becomes an item, added through the current strategy.
            val meta = ImageMeta(1003)
            meta.content = ImageBo(photos?.get(0)?.path)
            meta.meta.mimeType = photos?.get(0)?.mimeType
            addData(meta)
        }
    }

    /**
     * Receives one of the STATE_ constants from onLayout.
     */
    interface OnKeyboardChangeListener {
        fun onKeyboardStateChanged(state: Int)
    }
}
