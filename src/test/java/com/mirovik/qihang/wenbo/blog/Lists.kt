package com.mirovik.qihang.wenbo.blog

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.mirovik.qihang.wenbo.launch.AppDriver

/** Lays every list inside root (the screen by default) out tall enough for all its rows, then returns the texts shown. */
fun AppDriver.allTexts(root: View? = null): List<String> {
    fun layOut(v: View) {
        if (v is RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 20000)
            // and back in its place at the next frame, where a finger finds its rows
            v.requestLayout()
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
    }
    fun collect(v: View, into: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && !v.text.isNullOrEmpty()) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), into)
    }
    settle()
    if (root == null) {
        layOut(activity.window.decorView)
        return texts()
    }
    layOut(root)
    return ArrayList<String>().also { collect(root, it) }
}

/** The view of the shown fragment of exactly the class, looked up through the child fragment managers too. */
fun AppDriver.fragmentView(cls: Class<out Fragment>): View {
    fun look(fm: FragmentManager): Fragment? {
        for (f in fm.fragments) {
            if (f.javaClass == cls && f.view != null) return f
            if (f.isAdded) look(f.childFragmentManager)?.let { return it }
        }
        return null
    }
    return look((activity as FragmentActivity).supportFragmentManager)?.view ?: error("no ${cls.simpleName} on ${activity.javaClass.simpleName}")
}

/** Clicks, as a user taps it, the index-th shown view of the id name (or text) inside root. */
fun AppDriver.clickIn(root: View, key: String, index: Int = 0) {
    val id = root.resources.getIdentifier(key, "id", root.context.packageName)
    val found = ArrayList<View>()
    fun collect(v: View) {
        if (!v.isShown) return
        if (v.id == id && id != 0 || v is TextView && v.text?.toString() == key) found.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(root)
    var target: View? = found.getOrNull(index) ?: error("no view \"$key\" #$index in ${root.javaClass.simpleName}")
    while (target != null && !target.isClickable) target = target.parent as? View
    target!!.performClick()
    settle()
}

/** Runs the main looper's delayed work (animations, posted delays) as that time passes. */
fun AppDriver.pass(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    settle()
}

/** Pulls the list inside the refresh layout up past its end, as a user asks for the next page. */
fun AppDriver.pullUp(refreshLayout: View) {
    val time = SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) {
        val event = MotionEvent.obtain(time, time, action, 500f, y, 0)
        refreshLayout.dispatchTouchEvent(event)
        event.recycle()
    }
    touch(MotionEvent.ACTION_DOWN, 3000f)
    touch(MotionEvent.ACTION_MOVE, 2900f)
    touch(MotionEvent.ACTION_MOVE, 1000f)
    touch(MotionEvent.ACTION_UP, 1000f)
    settle()
}

/** Types into the comment dialog and sends it: the reply dialogs have a send button, the first-level one the keyboard's Done key. */
fun AppDriver.comment(text: String) {
    type("etContent", text)
    if (runCatching { find("tvSend") }.isSuccess) {
        click("tvSend")
    } else {
        (find("etContent") as TextView).onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
    }
}
