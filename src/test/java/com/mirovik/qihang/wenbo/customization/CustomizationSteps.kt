package com.mirovik.qihang.wenbo.customization

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface

/** The app's own endpoints, to read back what the server holds after a user's action. */
fun api(): NetInterface = ServiceFactory.getInstance().create(NetInterface::class.java)

/** Signs in, starts the main screen and opens its customization tab (the middle one). */
fun AppDriver.openCustomizationTab() {
    signIn()
    start(MainActivity::class.java)
    (find("tabLayout") as TabLayout).getTabAt(2)!!.select()
    settle()
}

/** The texts shown inside a view, its lists laid out tall enough for all their rows. */
fun textsIn(root: View): List<String> {
    val texts = ArrayList<String>()
    fun collect(v: View) {
        if (v is RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 8000)
            // and back in its place at the next frame, where a finger finds its rows
            v.requestLayout()
        }
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && !v.text.isNullOrEmpty()) texts.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(root)
    return texts
}

/** Clicks the view with the id name inside the item at a position of a list. */
fun AppDriver.clickIn(list: RecyclerView, position: Int, id: String) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 8000)
    val item = list.findViewHolderForAdapterPosition(position)!!.itemView
    item.findViewById<View>(item.resources.getIdentifier(id, "id", item.context.packageName)).performClick()
    settle()
}
