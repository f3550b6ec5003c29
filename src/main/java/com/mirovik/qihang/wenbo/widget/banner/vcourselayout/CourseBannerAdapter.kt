/*
 * Holds the list shown by a VCourseView, builds and fills its item views through the abstract
 * createView and bindView, and tells one registered listener when the list is replaced. updateData
 * swaps the list and calls notifyDataChanged, which reaches the listener's onDataChanged, while
 * setData swaps it silently. Each method here first asks PatchProxy.proxy and, when the answer
 * reports isSupported, returns that answer instead of running its own body.
 */
package com.mirovik.qihang.wenbo.widget.banner.vcourselayout

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Supplies the item views and data shown by [VCourseView].
 */
abstract class CourseBannerAdapter<T> constructor(private var data: List<T>?) {

    /**
     * Only one listener is held, so a later setOnDataChangedListener replaces the earlier one;
     * while it is null, notifyDataChanged does nothing.
     */
    private var listener: DataChangedListener? = null

    fun updateData(data: List<T>) {
        if (PatchProxy.proxy(arrayOf<Any>(data),
                this,
                changeQuickRedirect,
                false,
                13499,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE).isSupported) {
            return
        }
        this.data = data
        notifyDataChanged()
    }

    fun getData(): List<T>? {
        return data
    }

    fun notifyDataChanged() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13500,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        listener?.onDataChanged()
    }

    /**
     * Unlike updateData, this does not notify the listener, so a VCourseView already showing items
     * keeps its old bindings until notifyDataChanged is called.
     */
    fun setData(data: List<T>?) {
        this.data = data
    }

    fun setOnDataChangedListener(listener: DataChangedListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                13501,
                arrayOf<Class<*>>(DataChangedListener::class.java),
                Void.TYPE).isSupported) {
            return
        }
        this.listener = listener
    }

    fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13502,
                arrayOf<Class<*>>(),
                Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null list counts as zero items.
        return data?.size ?: 0
    }

    fun getItem(position: Int): T? {
        val result = PatchProxy.proxy(arrayOf<Any>(position),
                this,
                changeQuickRedirect,
                false,
                13503,
                arrayOf<Class<*>>(Int::class.java),
                Any::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T?
        }
        // A null or empty list yields null; otherwise position goes straight to get, so callers
        // keep it below getCount, as VCourseView does by taking its position modulo the count.
        return if (data != null && data?.isEmpty() == false) data?.get(position) else null
    }

    abstract fun createView(parent: VCourseView<T>?): View?

    abstract fun bindView(view: View?, item: T)

    interface DataChangedListener {
        fun onDataChanged()
    }

    /**
     * Shared by every adapter instance and passed to each PatchProxy.proxy call.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
