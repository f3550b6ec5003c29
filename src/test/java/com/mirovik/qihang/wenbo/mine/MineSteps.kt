package com.mirovik.qihang.wenbo.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.mine.fragment.Mine4Fragment
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface

/** The app's own endpoints, to read back what the server holds after a user's action. */
fun api(): NetInterface = ServiceFactory.getInstance().create(NetInterface::class.java)

/** Signs in, starts the main screen and opens its "我的" tab. */
fun AppDriver.openMineTab(phone: String = "13800000001"): View {
    signIn(phone)
    start(MainActivity::class.java)
    click("我的")
    return mineTab()
}

/** The view of the mine tab (the main screen keeps every tab's page alive). */
fun AppDriver.mineTab(): View =
    (activity as FragmentActivity).supportFragmentManager.fragments.first { it is Mine4Fragment }.view!!

fun AppDriver.mineText(id: String): String {
    val tab = mineTab()
    return tab.findViewById<TextView>(tab.resources.getIdentifier(id, "id", tab.context.packageName)).text.toString()
}

/** Clicks a view inside the item at a position of a shown list. */
fun AppDriver.clickInItem(list: String, position: Int, id: String) = clickInItem(find(list) as RecyclerView, position, id)

fun AppDriver.clickInItem(recycler: RecyclerView, position: Int, id: String) {
    recycler.measure(0, 0)
    recycler.layout(0, 0, 1080, 4000)
    val item = recycler.findViewHolderForAdapterPosition(position)!!.itemView
    item.findViewById<View>(item.resources.getIdentifier(id, "id", item.context.packageName)).performClick()
    settle()
}

/** The texts of the screen with every list laid out in full (a list binds only the rows that fit). */
fun AppDriver.allTexts(): List<String> {
    val roots = arrayListOf(activity.window.decorView)
    (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { fragment ->
        if (fragment is DialogFragment && fragment.dialog?.isShowing == true) roots.add(fragment.dialog!!.window!!.decorView)
    }
    roots.forEach { layoutLists(it) }
    return texts()
}

/** True when a text of the screen holds the words (list rows may join several lines in one view). */
fun AppDriver.shows(words: String): Boolean = allTexts().any { it.contains(words) }

private fun layoutLists(view: View) {
    if (view is RecyclerView && view.isShown) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.left + 1080, view.top + 4000)
        // and back in its place at the next frame, where a finger finds its rows
        view.requestLayout()
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) layoutLists(view.getChildAt(i))
}

/** Clicks the row or view whose text holds the words, in lists laid out in full. */
fun AppDriver.clickText(words: String) {
    allTexts()
    val roots = arrayListOf(activity.window.decorView)
    (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { fragment ->
        if (fragment is DialogFragment && fragment.dialog?.isShowing == true) roots.add(0, fragment.dialog!!.window!!.decorView)
    }
    var view: View? = roots.asSequence().mapNotNull { textView(it, words) }.firstOrNull() ?: error("no text \"$words\"")
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    settle()
}

private fun textView(view: View, words: String): View? {
    if (!view.isShown) return null
    if (view is TextView && view.text?.contains(words) == true) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), words)?.let { return it }
    return null
}
