/*
 * Routes keys to an optional listener before the EditText handles them, along three paths.
 * Hardware key events arrive in onKeyDown, and key events come through the input connection. Two
 * soft keyboard actions are also turned into synthetic key presses. Every path goes through
 * dispatchToListener, which passes the current text along. A missing listener counts as not
 * handled, so the default behavior runs.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.mirovik.qihang.wenbo.widget.richeditor.listener.IRichEditKeyDownListener

/**
 * 富文本正文输入框：回车、删除键先交给按键回调（换行改为新起一块正文，空块上删除即删掉这一块）。
 * 软键盘的删除和回车不一定以按键事件送达，这里一并转成按键交给回调。
 */
class RichEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var keyDownListener: IRichEditKeyDownListener? = null

    fun setKeyDownListener(listener: IRichEditKeyDownListener?) {
        keyDownListener = listener
    }

    fun clearKeyDownListener() {
        keyDownListener = null
    }

    /**
     * True if the listener took the key.
     */
    private fun dispatchToListener(keyCode: Int, event: KeyEvent): Boolean {
        // Null text is passed as an empty string, so the listener always gets non-null content.
        return keyDownListener?.onKeyDown(keyCode, event, text?.toString() ?: "") ?: false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (dispatchToListener(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Wraps whatever connection the base class creates. If it creates none, nothing is wrapped
        // and null is returned.
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(connection, true) {
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                // Only ACTION_DOWN is offered to the listener, and the up event always goes to the
                // base. This way the listener sees each key once.
                if (event.action == KeyEvent.ACTION_DOWN && dispatchToListener(event.keyCode, event)) {
                    return true
                }
                return super.sendKeyEvent(event)
            }

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // A delete with nothing before the cursor is sent as a delete key, so an empty
                // block can be removed.
                if (beforeLength == 1 && afterLength == 0 && selectionStart == 0 && selectionEnd == 0) {
                    // Only the action and key code are set on this synthetic event.
                    val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                    if (dispatchToListener(KeyEvent.KEYCODE_DEL, down)) {
                        return true
                    }
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }

            override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
                // Only a commit of exactly one newline counts as Enter. Text that merely contains
                // newlines, such as a paste, goes through unchanged.
                if (text != null && text.toString() == "\n") {
                    val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
                    if (dispatchToListener(KeyEvent.KEYCODE_ENTER, down)) {
                        return true
                    }
                }
                return super.commitText(text, newCursorPosition)
            }
        }
    }
}
