/*
 * Runs a multi-type list editor in which each row is a cover, title, summary text, captioned image
 * or video item. The adapter keeps one focus index that ties its pieces together. Focus listeners
 * set the index. A single shared text watcher writes typed text into the item at that index. The
 * insert, remove and append methods move or read the same index. Image rows record their own
 * position before the photo album opens, and setPhoto later writes the chosen file into that
 * remembered row.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.richeditor.listener.IEditScrollListener
import com.mirovik.qihang.wenbo.widget.richeditor.listener.IRichEditKeyDownListener
import com.mirovik.qihang.wenbo.widget.richeditor.meta.IStrategy
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEditText

class RichAdapter<T : Meta> constructor(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    private var mScrollListener: IEditScrollListener? = null
    /**
     * Set by removeData(pos) so that the next text field to gain focus puts its cursor at the end,
     * then cleared by that field.
     */
    private var moveEnd = false
    private var mStrategy: IStrategy? = null
    private var mTouchListener: View.OnTouchListener? = null
    // position of the item whose text field currently has focus
    private var mFocusPosition = 1
    // position of the image item waiting for a picked photo
    private var mClickPosition = -1

    init {
        addItemType(1002, R.layout.recycler_multi_item_blog_publish_cover)
        addItemType(1003, R.layout.recycler_multi_item_blog_publish_image)
        addItemType(1001, R.layout.recycler_multi_item_blog_publish_title)
        addItemType(1000, R.layout.recycler_multi_item_blog_publish_summary)
        addItemType(1004, R.layout.recycler_multi_item_blog_publish_video)
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Only a focused field has this watcher attached, so mFocusPosition is the row being
            // typed in. A SummaryMeta gets the text as its content and an ImageMeta gets it as its
            // caption title.
            val meta = mData?.get(mFocusPosition)
            if (meta is SummaryMeta) {
                meta.content = charSequence?.toString()
            }
            if (meta is ImageMeta) {
                meta.meta.title = charSequence?.toString()
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun addData(data: T) {
        // Inserts right after the focused row and moves focus onto the new row. For example, with
        // focus at 3 the item goes in at 4, focus becomes 4 and the list scrolls to 4.
        addData(++mFocusPosition, data)
        mScrollListener?.scrollToPosition(mFocusPosition)
    }

    fun removeData(t: T) {
        // lastIndexOf compares with equals, so when equal items repeat only the last one is
        // removed; an item not found leaves the list unchanged.
        val index = mData?.lastIndexOf(t) ?: return
        if (index != -1)
            removeData(index)
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        when (item?.itemType) {
            // image with caption
            1003 -> {
                if (item !is ImageMeta) {
                    return
                }
                if (helper?.getView<ImageView?>(R.id.iv) != null)
                    GlideHelper.getRetriever(mContext).loadString(item.getContent()?.o ?: "")
                            .placeholder(R.drawable.shape_blog_publish_image_placeholder)
                            .into(helper.getView<ImageView>(R.id.iv))
                val editText = helper?.getView<EditText>(R.id.et)
                // Attaching the watcher only on focus gain and detaching it on loss keeps text
                // from other rows out of the focused item.
                editText?.setOnTouchListener(mTouchListener)
                editText?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (hasFocus) {
                            if (moveEnd) {
                                moveEnd = false
                                editText.setSelection(editText.text.length)
                            }
                            mFocusPosition = helper!!.layoutPosition
                            editText.addTextChangedListener(mTextWatcher)
                        } else {
                            editText.removeTextChangedListener(mTextWatcher)
                        }
                    }
                })
                if (item is ImageMeta) {
                    editText?.setText(item.meta?.title)
                    // Rebinding after notifyItemChanged or scrolling gives focus back to the row
                    // matching mFocusPosition, with the cursor at the end of its text.
                    if (mFocusPosition == helper?.layoutPosition) {
                        editText?.setSelection(editText.text.length)
                        editText?.requestFocus()
                    }
                }
                helper?.setOnClickListener(R.id.ivDel, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Uses the row's position at click time, not at bind time, so it stays
                        // right after earlier rows were inserted or removed.
                        removeData(helper.layoutPosition)
                    }
                })
                helper?.setOnClickListener(R.id.iv, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Remembered so setPhoto can find this row when the album returns its
                        // result; it stays set until another image is clicked.
                        mClickPosition = helper.layoutPosition
                        AppRouter.getInstance().openPhotoAlbum("event_photo_selected_blog_publish3", 1, arrayListOf())
                    }
                })
            }
            // cover image
            1002 -> {
                if (item !is ImageMeta) {
                    return
                }
                if (helper?.getView<ImageView?>(R.id.iv) != null)
                    GlideHelper.getRetriever(mContext).loadString(item.getContent()?.o ?: "")
                            .placeholder(R.drawable.shape_blog_publish_image_placeholder)
                            .into(helper.getView<ImageView>(R.id.iv))
                // The placeholder label shows only while the cover has no image path or an empty
                // one.
                if (item.getContent()?.o != null && item.getContent()?.o?.isNotEmpty() ?: false)
                    helper?.setVisible(R.id.tvItem, false)
                else
                    helper?.setVisible(R.id.tvItem, true)
                helper?.setOnClickListener(R.id.ivLabel, object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        mClickPosition = helper.layoutPosition
                        AppRouter.getInstance().openPhotoAlbum("event_photo_selected_blog_publish3", 1, arrayListOf())
                    }
                })
            }
            // title
            1001 -> {
                val editText = helper?.getView<EditText>(R.id.et)
                editText?.setOnTouchListener(mTouchListener)
                editText?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (hasFocus) {
                            if (moveEnd) {
                                moveEnd = false
                                editText.setSelection(editText.text.length)
                            }
                            mFocusPosition = helper!!.layoutPosition
                            editText.addTextChangedListener(mTextWatcher)
                        } else {
                            editText.removeTextChangedListener(mTextWatcher)
                        }
                    }
                })
                // Title rows hold a SummaryMeta, so the shared watcher stores title text in its
                // content.
                if (item is SummaryMeta) {
                    editText?.setText(item.content)
                    if (mFocusPosition == helper?.layoutPosition) {
                        editText?.setSelection(editText.text.length)
                        editText?.requestFocus()
                    }
                }
            }
            // summary text
            1000 -> {
                val editText = helper?.getView<RichEditText>(R.id.et)
                editText?.setOnTouchListener(mTouchListener)
                editText?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (hasFocus) {
                            if (moveEnd) {
                                moveEnd = false
                                editText.setSelection(editText.text?.length ?: 0)
                            }
                            mFocusPosition = helper!!.layoutPosition
                            editText.addTextChangedListener(mTextWatcher)
                            // The Enter and Delete handling is attached only to the focused
                            // summary field and is removed when the field loses focus.
                            editText.setKeyDownListener(mKeyDownListener)
                        } else {
                            editText.removeTextChangedListener(mTextWatcher)
                            editText.clearKeyDownListener()
                        }
                    }
                })
                if (item is SummaryMeta) {
                    editText?.setText(item.content)
                    editText?.hint = item.hint
                    if (mFocusPosition == helper?.layoutPosition) {
                        editText?.setSelection(editText.text?.length ?: 0)
                        editText?.requestFocus()
                    }
                }
            }
            // video
            1004 -> {
            }
        }
    }

    /**
     * Exposes the index that insertions, appends and key-driven removals act on.
     */
    fun getFocusPosition() = mFocusPosition

    fun setEditScrollListener(listener: IEditScrollListener) {
        this.mScrollListener = listener
    }

    fun setStrategy(strategy: IStrategy?) {
        this.mStrategy = strategy
    }

    /**
     * Keeps focus on the same item when an earlier row goes away. For example, with focus 5,
     * removing row 2 moves focus to 4. Removing the focused row leaves the index as it is, so it
     * then points at the row that moved up into that slot, or past the end if that row was last.
     */
    fun removeData(pos: Int) {
        moveEnd = true
        if (pos < mFocusPosition)
            mFocusPosition--
        remove(pos)
    }

    fun setOnTouchListener(l: View.OnTouchListener) {
        mTouchListener = l
    }

    /**
     * Moves focus one row down without inserting anything, for callers that add rows through other
     * paths.
     */
    fun focusPositionPlus() {
        mFocusPosition++
    }

    private var mKeyDownListener: IRichEditKeyDownListener = object : IRichEditKeyDownListener {
        override fun onKeyDown(keyCode: Int, event: KeyEvent, content: String): Boolean {
            // Enter adds a new empty text item through the strategy and consumes the key, so no
            // newline reaches the field.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                mStrategy?.addMeta(SummaryMeta())
                return true
            }
            // Delete in an empty field asks the strategy to remove the focused item; any other key
            // passes through to the field.
            if (event.action == KeyEvent.ACTION_DOWN && content.toString().isEmpty() && keyCode == KeyEvent.KEYCODE_DEL) {
                mStrategy?.removeAt(mFocusPosition)
                return true
            }
            return false
        }
    }

    fun setPhoto(photo: WBFile?) {
        // Returns when no image row was clicked, which also covers a result that arrives first.
        if (mClickPosition == -1)
            return
        val meta = mData?.get(mClickPosition)
        if (meta is ImageMeta) {
            // A null photo still replaces the content, with a null path and null mime type, and
            // the rebind then loads an empty string.
            meta.content = ImageBo(photo?.path)
            meta.meta.mimeType = photo?.mimeType
            notifyItemChanged(mClickPosition)
        }
    }

    fun addText(name: String?) {
        // Appends to the focused text item only. Null text on either side counts as empty, and the
        // rebind restores focus with the cursor after the appended text.
        val meta = mData?.get(mFocusPosition)
        if (meta is SummaryMeta) {
            meta.content = (meta.content ?: "") + (name ?: "")
            notifyItemChanged(mFocusPosition)
        }
    }
}
