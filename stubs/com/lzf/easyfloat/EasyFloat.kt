// Stand-in for EasyFloat 1.x (not served): app floats, i.e. views that the app adds to the window
// manager as overlay windows, kept by tag, shown, hidden and removed again. Unlike the library,
// a float here cannot be dragged and does not follow the app into the background.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.permission.PermissionUtils

object EasyFloat {

    private class AppFloat(val view: View, val callbacks: FloatCallbacks)

    private val floats = HashMap<String?, AppFloat>()

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    @JvmStatic
    fun showAppFloat(tag: String?) {
        floats[tag]?.view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideAppFloat(tag: String?) {
        floats[tag]?.view?.visibility = View.GONE
    }

    @JvmStatic
    fun appFloatIsShow(tag: String?) = floats[tag]?.view?.visibility == View.VISIBLE

    @JvmStatic
    fun dismissAppFloat(tag: String?) {
        val float = floats.remove(tag) ?: return
        windowManager(float.view.context).removeView(float.view)
        float.callbacks.dismiss?.invoke()
    }

    private fun windowManager(context: Context) =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    class Builder(private val activity: Activity) {
        private var tag: String? = null
        private var gravity = Gravity.TOP or Gravity.START
        private var location: Pair<Int, Int>? = null
        private var layoutId = 0
        private var invokeView: ((View) -> Unit)? = null
        private val callbacks = FloatCallbacks()

        fun setTag(tag: String?) = apply { this.tag = tag }

        /** The float is not hidden with the app in this stand-in, whatever the pattern. */
        fun setShowPattern(showPattern: ShowPattern) = this

        /** The float cannot be dragged in this stand-in, so it sticks to no side. */
        fun setSidePattern(sidePattern: SidePattern) = this

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        /** The float's top-left corner on the screen; it takes the place of the gravity. */
        fun setLocation(x: Int, y: Int) = apply { location = Pair(x, y) }

        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun registerCallback(builder: FloatCallbacks.() -> Unit) = apply { callbacks.builder() }

        /**
         * Adds the float. When the app may not draw overlays it asks the user first (the settings
         * screen) and adds the float once allowed, or else reports it not created.
         */
        fun show() {
            if (PermissionUtils.checkPermission(activity)) create()
            else PermissionUtils.requestPermission(activity) { allowed ->
                if (allowed) create() else callbacks.createResult?.invoke(false, "no permission to draw over other apps", null)
            }
        }

        private fun create() {
            val context = activity.applicationContext
            dismissAppFloat(tag)
            val view = LayoutInflater.from(activity).inflate(layoutId, null)
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            )
            val position = location
            if (position != null) {
                params.gravity = Gravity.TOP or Gravity.START
                params.x = position.first
                params.y = position.second
            } else {
                params.gravity = gravity
            }
            windowManager(context).addView(view, params)
            floats[tag] = AppFloat(view, callbacks)
            invokeView?.invoke(view)
            callbacks.createResult?.invoke(true, null, view)
        }
    }
}
