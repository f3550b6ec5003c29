package com.mirovik.qihang.wenbo.home

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.blog.ui.fragment.Blog2Fragment
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchFragment
import com.mirovik.qihang.wenbo.cultural.ui.CulturalFragment
import com.mirovik.qihang.wenbo.find.ui.FindFragment
import com.mirovik.qihang.wenbo.find.ui.Home2Fragment
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.mine.fragment.Mine4Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen (jobs 1, 2, 5): its tabs, the collection filter drawer and the events it answers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MainScreenTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private val pager get() = app.activity.findViewById<ViewPager>(com.mirovik.qihang.wenbo.R.id.viewPager)

    /** The page fragment the main pager shows. */
    private fun page(): Fragment {
        val fragments = (app.activity as FragmentActivity).supportFragmentManager.fragments
        return fragments.first { it.view?.parent === pager && (it.view!!.left == pager.scrollX) }
    }

    /** The main screen's tab bar (the pages hold tab bars of their own). */
    private fun tabs(): TabLayout {
        val column = pager.parent as ViewGroup
        return (0 until column.childCount).map { column.getChildAt(it) }.first { it is TabLayout } as TabLayout
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun selectTab(index: Int) {
        tabs().getTabAt(index)!!.select()
        app.frames(30)
    }

    /** J1: each tab of the main screen shows its page with the server's data. */
    @Test
    fun eachTabShowsItsPageWithServerData() {
        app.start(MainActivity::class.java)
        app.frames(30)
        assertTrue(app.texts().containsAll(listOf("首页", "藏品", "文博", "我的")))

        selectTab(0)
        assertTrue(page() is FindFragment)
        val home = texts(page().view)
        // the collection strip and the first page of articles of the home tab (Home2 inside Find)
        assertTrue(home.toString(), home.containsAll(listOf("南宋官窑青釉弦纹瓶", "唐三彩骆驼载乐俑", "修复师的一天", "秘色瓷初见")))

        selectTab(1)
        assertTrue(page() is CollectionSearchFragment)
        assertTrue(texts(page().view).containsAll(listOf("共3件藏品", "商后母戊鼎（复制品）")))

        selectTab(2)
        assertTrue(page() is CulturalFragment)
        assertTrue(texts(page().view).containsAll(listOf("文物定制", "手工定制", "已有2人参与")))

        selectTab(3)
        assertTrue(page() is Blog2Fragment)
        selectTab(4)
        assertTrue(page() is Mine4Fragment)
    }

    /** J1: the collection tab's drawer counts the matching relics and filters the list. */
    @Test
    fun collectionTabFiltersThroughTheDrawer() {
        app.start(MainActivity::class.java)
        app.frames(30)
        selectTab(1)
        val drawer = app.activity.findViewById<DrawerLayout>(com.mirovik.qihang.wenbo.R.id.drawer_layout)
        app.click("tvFilter")
        app.frames(30)
        assertTrue(drawer.isDrawerOpen(Gravity.END))

        // 来源 > 浙江 > 浙江省博物馆: the confirm button counts the matching relics from the server
        app.click("来源")
        (app.find("浙江省博物馆").parent as View).findViewById<View>(com.mirovik.qihang.wenbo.R.id.cbSelector).performClick()
        app.settle()
        assertEquals("确认(1)", (app.find("tvOk") as TextView).text.toString())
        app.click("tvOk")
        app.frames(30)
        assertTrue(!drawer.isDrawerOpen(Gravity.END))
        val shown = texts(page().view)
        assertTrue(shown.toString(), shown.contains("共1件藏品") && shown.contains("南宋官窑青釉弦纹瓶") && !shown.contains("商后母戊鼎（复制品）"))
    }

    /** J2: the Main2 events (banner types 36-38, push) switch the tabs and mark the mine tab. */
    @Test
    fun postedEventsSwitchTabsAndMarkMessages() {
        app.start(MainActivity::class.java)
        app.frames(30)
        EventBus.post("event_switch_main2_collection")
        app.settle()
        assertEquals(1, pager.currentItem)
        EventBus.post("event_switch_main2_blog", 1)
        app.settle()
        assertEquals(3, pager.currentItem)
        EventBus.post("event_switch_main2_home")
        app.settle()
        assertEquals(0, pager.currentItem)

        // a push message puts a point on the mine tab until that tab is opened
        EventBus.post("event_main_message_point_main2")
        app.settle()
        assertEquals(-1, badgeNumber())
        selectTab(4)
        assertEquals(0, badgeNumber())
    }

    /** The number the mine tab's badge shows (-1 a point, 0 nothing). */
    private fun badgeNumber(): Int {
        val badge = MainActivity::class.java.getDeclaredField("messageBadge").apply { isAccessible = true }.get(app.activity)
        return badge.javaClass.getDeclaredField("badgeNumber").apply { isAccessible = true }.getInt(badge)
    }
}
