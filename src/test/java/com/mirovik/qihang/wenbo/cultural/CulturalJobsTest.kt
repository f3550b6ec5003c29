/*
 * Signs in through AppDriver on a 360dp by 1600dp screen and walks the customization hub. It
 * starts the main screen, moves its pager to the third page, checks the hub's panels, enters the
 * cultural list and opens a material's detail. Each step waits in the driver's click or settle
 * before texts and views are read.
 */
package com.mirovik.qihang.wenbo.cultural

import androidx.viewpager.widget.ViewPager
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalElementDetailsActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalListActivity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CulturalJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** U1, U2: the hub tab shows its panels and enters the cultural home, whose material opens its detail. */
    @Test
    fun hubTabShowsPanelsAndEntersTheCulturalHome() {
        app.signIn()
        app.start(MainActivity::class.java)
        (app.find("viewPager") as ViewPager).currentItem = 2
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("文物定制", "手工定制", "名画定制", "已有2人参与")))
        app.click("tvEnterCultural")
        assertEquals(CulturalListActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("千里江山图局部", "官窑开片纹")))
        // the template section: its pages right under 推荐/时间/热门, no band above or between
        app.click("时间")
        val tab = app.find("tab")
        // The tab strip must sit at its parent's top edge and the pager must start exactly at its
        // bottom, so any band above or between fails this.
        assertTrue(tab.top == 0 && app.find("viewPager").top == tab.bottom)
        app.click("千里江山图局部")
        assertEquals(CulturalElementDetailsActivity::class.java, app.activity.javaClass)
    }
}
