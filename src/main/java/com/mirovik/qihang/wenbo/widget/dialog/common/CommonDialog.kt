/*
 * Gathers text and callbacks through Builder into read-only public fields that
 * CommonDialogFragment reads, and tracks the fragment it last showed. show creates a new fragment,
 * links it to this object and remembers it. dismiss closes that fragment allowing state loss and
 * forgets it. showDialog and dismissDialog only forward to show and dismiss. Builder offers
 * several names for most setters, each writing one of the same fields.
 */
package com.mirovik.qihang.wenbo.widget.dialog.common

import androidx.fragment.app.FragmentManager

/**
 * 通用提示弹框：标题、内容和左右两个按钮，由 [CommonDialogFragment] 展示。没有文字的部分不显示。
 * 左按钮点击后弹框自动关闭，右按钮由调用方在回调里决定是否关闭。
 */
class CommonDialog private constructor(builder: Builder) {
    /**
     * Copied from the builder once at construction, so these stay fixed for this dialog's
     * lifetime.
     */
    val title: String? = builder.title
    val content: String? = builder.content
    val leftText: String? = builder.leftText
    val rightText: String? = builder.rightText
    val leftClickListener: ILeftButtonClickListener? = builder.leftClickListener
    val rightClickListener: IRightButtonClickListener? = builder.rightClickListener
    private val fragmentManager: FragmentManager? = builder.fragmentManager
    /**
     * Set only by show. A second show overwrites it, so dismiss then closes only the newest
     * fragment.
     */
    private var fragment: CommonDialogFragment? = null

    fun show() {
        // Without a fragment manager, nothing is shown and the stored fragment stays as it was.
        val manager = fragmentManager ?: return
        val dialogFragment = CommonDialogFragment()
        dialogFragment.setCommonDialog(this)
        // Stored before showing, so a dismiss right after show still finds it.
        fragment = dialogFragment
        dialogFragment.show(manager, TAG)
    }

    fun dismiss() {
        // Allowing state loss lets this run after the host has saved its state, where a plain
        // dismiss would throw IllegalStateException.
        fragment?.dismissAllowingStateLoss()
        // Cleared afterwards, so a second dismiss, or one before show, does nothing.
        fragment = null
    }

    fun showDialog() {
        show()
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Every field defaults to null. build copies them, so changing the builder later leaves built
     * dialogs untouched.
     */
    class Builder {
        internal var fragmentManager: FragmentManager? = null
        internal var title: String? = null
        internal var content: String? = null
        internal var leftText: String? = null
        internal var rightText: String? = null
        internal var leftClickListener: ILeftButtonClickListener? = null
        internal var rightClickListener: IRightButtonClickListener? = null

        fun setFragmentManager(fragmentManager: FragmentManager?): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setLeftText(leftText: String?): Builder {
            this.leftText = leftText
            return this
        }

        fun setRightText(rightText: String?): Builder {
            this.rightText = rightText
            return this
        }

        fun setLeftButtonClickListener(listener: ILeftButtonClickListener?): Builder {
            this.leftClickListener = listener
            return this
        }

        fun setRightButtonClickListener(listener: IRightButtonClickListener?): Builder {
            this.rightClickListener = listener
            return this
        }

        // The screens also call the setters under these names; each sets the same value as the
        // one it forwards to.

        fun setMessage(message: String?): Builder = setContent(message)

        fun setLeftButtonText(leftText: String?): Builder = setLeftText(leftText)

        /**
         * setLeftListener, setLeftButtonListener, setLeftClickListener and
         * setLeftButtonClickListener write one field, so whichever is called last wins.
         */
        fun setLeftListener(listener: ILeftButtonClickListener?): Builder = setLeftButtonClickListener(listener)

        fun setLeftButtonListener(listener: ILeftButtonClickListener?): Builder = setLeftButtonClickListener(listener)

        fun setLeftClickListener(listener: ILeftButtonClickListener?): Builder = setLeftButtonClickListener(listener)

        /**
         * setRightListener, setRightClickListener, rightButtonClickListener and
         * setRightButtonClickListener also share one field, and the last call wins.
         */
        fun setRightListener(listener: IRightButtonClickListener?): Builder = setRightButtonClickListener(listener)

        fun setRightClickListener(listener: IRightButtonClickListener?): Builder = setRightButtonClickListener(listener)

        fun fragmentManager(fragmentManager: FragmentManager?): Builder = setFragmentManager(fragmentManager)

        /**
         * title, content and setMessage write the same fields as setTitle and setContent, so
         * mixing names overwrites rather than combines.
         */
        fun title(title: String?): Builder = setTitle(title)

        fun content(content: String?): Builder = setContent(content)

        /**
         * 取消按钮在左侧
         */
        fun cancelText(cancelText: String?): Builder = setLeftText(cancelText)

        /**
         * 确认按钮在右侧
         */
        fun confirmText(confirmText: String?): Builder = setRightText(confirmText)

        fun rightButtonClickListener(listener: IRightButtonClickListener?): Builder = setRightButtonClickListener(listener)

        /**
         * Can be called repeatedly. Each call makes a separate CommonDialog with its own fragment
         * reference.
         */
        fun build(): CommonDialog {
            return CommonDialog(this)
        }
    }

    companion object {
        private const val TAG = "CommonDialog"
    }
}
