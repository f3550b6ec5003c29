/*
 * Gathers an update prompt's title, body, button texts, version, force flag and three event names
 * through a chained builder, then hands every value to the app router in one call that shows the
 * prompt. Setters fill the builder, build wraps it in a dialog, and show reads it. This class
 * draws nothing itself, so layout and button handling live behind the router.
 */
package com.mirovik.qihang.wenbo.update.ui.dialog

import android.content.Context
import com.mirovik.qihang.wenbo.manager.AppRouter

/**
 * 版本更新提示：标题带版本号，左侧为升级按钮，右侧为取消按钮；按钮与弹框消失以事件发出。
 * 强制更新时左侧按钮直接下载新版本，返回键不关闭弹框。
 */
class AppUpdateDialog private constructor(private val builder: Builder) {

    /**
     * The upgrade dialog posts its left-button event under the name it calls the cancel key and
     * its right-button event under the confirm key, so the confirm event goes in the event slot.
     */
    fun show() {
        // Each call reads the builder's fields as they are at that moment, so calling show twice
        // sends the same values twice.
        AppRouter.getInstance().showAppUpgradeDialog(builder.title, builder.content, builder.leftText,
            builder.cancelButtonText, builder.cancelEvent, builder.confirmEvent, builder.dismissEvent,
            builder.force, builder.version, builder.context)
    }

    class Builder(internal val context: Context) {
        /**
         * Texts default to empty strings, so show never passes a null text, while any event left
         * unset goes as null.
         */
        internal var title: String = ""
        internal var content: String = ""
        internal var leftText: String = ""
        internal var version: String = ""
        internal var force: Boolean = false
        internal var cancelButtonText: String = ""
        internal var confirmEvent: String? = null
        internal var cancelEvent: String? = null
        internal var dismissEvent: String? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setLeftText(leftText: String): Builder {
            this.leftText = leftText
            return this
        }

        fun setVersion(version: String): Builder {
            this.version = version
            return this
        }

        fun setForce(force: Boolean): Builder {
            this.force = force
            return this
        }

        fun setCancelButtonText(cancelButtonText: String): Builder {
            this.cancelButtonText = cancelButtonText
            return this
        }

        fun setConfirmEvent(confirmEvent: String?): Builder {
            this.confirmEvent = confirmEvent
            return this
        }

        fun setCancelEvent(cancelEvent: String?): Builder {
            this.cancelEvent = cancelEvent
            return this
        }

        fun setDismissEvent(dismissEvent: String?): Builder {
            this.dismissEvent = dismissEvent
            return this
        }

        /**
         * The dialog keeps this builder rather than a copy, so setters called after build still
         * change what a later show sends.
         */
        fun build(): AppUpdateDialog {
            return AppUpdateDialog(this)
        }
    }
}
