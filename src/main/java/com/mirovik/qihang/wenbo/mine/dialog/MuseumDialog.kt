/*
 * Wraps a CommonDialog built from a title, content and two labelled buttons with listeners. The
 * nested builder collects these values in any order, and build hands them all to
 * CommonDialog.Builder. The private constructor makes build the only way to get an instance, and
 * show and dismiss forward to the wrapped dialog.
 */
package com.mirovik.qihang.wenbo.mine.dialog

import androidx.fragment.app.FragmentManager
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener

/**
 * 展馆解锁提示框：标题、内容与左右两个按钮，由通用弹框展示
 */
class MuseumDialog private constructor(private val dialog: CommonDialog?) {

    /**
     * Does nothing when the wrapped dialog is null.
     */
    fun show() {
        dialog?.show()
    }

    /**
     * Does nothing when the wrapped dialog is null.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Each attach call returns the builder itself for chaining; a value set twice keeps the last
     * one.
     */
    class MuseumDialogBuilder {
        /**
         * Passed to CommonDialog.Builder as it is; a field never set stays null.
         */
        private var fragmentManager: FragmentManager? = null
        private var title: String? = null
        private var content: String? = null
        private var leftText: String? = null
        private var rightText: String? = null
        private var leftClickListener: ILeftButtonClickListener? = null
        private var rightClickListener: IRightButtonClickListener? = null

        fun attachFragmentManager(fragmentManager: FragmentManager?): MuseumDialogBuilder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun attachTitle(title: String?): MuseumDialogBuilder {
            this.title = title
            return this
        }

        fun attachContent(content: String?): MuseumDialogBuilder {
            this.content = content
            return this
        }

        fun attachLeftText(leftText: String?): MuseumDialogBuilder {
            this.leftText = leftText
            return this
        }

        fun attachLeftClickListener(listener: ILeftButtonClickListener?): MuseumDialogBuilder {
            this.leftClickListener = listener
            return this
        }

        fun attachRightText(rightText: String?): MuseumDialogBuilder {
            this.rightText = rightText
            return this
        }

        fun attachRightClickListener(listener: IRightButtonClickListener?): MuseumDialogBuilder {
            this.rightClickListener = listener
            return this
        }

        /**
         * Every field is passed, null or not. Each call makes a new CommonDialog.Builder and
         * dialog, so one builder can build several dialogs. Changing a field afterwards does not
         * reach a dialog already built.
         */
        fun build(): MuseumDialog {
            return MuseumDialog(CommonDialog.Builder()
                    .setFragmentManager(fragmentManager)
                    .setTitle(title)
                    .setContent(content)
                    .setLeftText(leftText)
                    .setLeftButtonClickListener(leftClickListener)
                    .setRightText(rightText)
                    .setRightButtonClickListener(rightClickListener)
                    .build())
        }
    }
}
