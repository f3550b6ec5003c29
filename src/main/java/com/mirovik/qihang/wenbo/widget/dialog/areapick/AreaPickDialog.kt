/*
 * Collects a listener, a level and a fragment manager through Builder. On show it creates an
 * AreaPickDialogFragment for the level, links it to this object and shows it under a fixed tag.
 * The listener is public, so code holding this object, such as the fragment, can read it.
 */
package com.mirovik.qihang.wenbo.widget.dialog.areapick

import androidx.fragment.app.FragmentManager
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province

/**
 * 省市区选择弹框，由 [AreaPickDialogFragment] 展示。level 为 1 只选省，为 2 选省、市，其他值选省、市、区。
 */
class AreaPickDialog private constructor(builder: Builder) {
    val listener: OnAreaPickListener? = builder.listener
    /**
     * Passed to the fragment unchanged. It is 0 when setLevel was never called.
     */
    private val level: Int = builder.level
    private val fragmentManager: FragmentManager? = builder.fragmentManager

    fun show() {
        // Without a fragment manager, show does nothing.
        val manager = fragmentManager ?: return
        val fragment = AreaPickDialogFragment.newInstance(level)
        // Every show call creates a new fragment, and each one is linked to this same object.
        fragment.setAreaPickDialog(this)
        fragment.show(manager, TAG)
    }

    interface OnAreaPickListener {
        /**
         * 滚动选择时回调
         */
        fun onAreaPickSelect(province: Province?, city: City?, area: Area?)

        /**
         * 点确定时回调
         */
        fun onAreaConfirm(province: Province?, city: City?, area: Area?)

        /**
         * 弹框关闭时回调
         */
        fun onAreaPickDismiss()
    }

    /**
     * Each setter returns the builder for chaining. build copies the current values, so later
     * setter calls do not affect a dialog already built.
     */
    class Builder {
        internal var fragmentManager: FragmentManager? = null
        internal var listener: OnAreaPickListener? = null
        internal var level: Int = 0

        fun setFragmentManager(fragmentManager: FragmentManager?): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setListener(listener: OnAreaPickListener?): Builder {
            this.listener = listener
            return this
        }

        fun setLevel(level: Int): Builder {
            this.level = level
            return this
        }

        fun build(): AreaPickDialog {
            return AreaPickDialog(this)
        }
    }

    companion object {
        /**
         * The same tag is used for every fragment this class shows.
         */
        private const val TAG = "AreaPickDialog"
    }
}
