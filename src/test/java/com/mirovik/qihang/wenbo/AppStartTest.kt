/*
 * Robolectric start-up test driven through AppDriver: it opens the splash screen, taps the view
 * named tvPositive, waits 4500 ms and expects MainActivity with the tabs 首页 and 我的 among the
 * visible texts.
 */
package com.mirovik.qihang.wenbo

import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** J3: the launcher's terms accepted, the countdown opens the main tabs. */
    @Test
    fun launcherShowsTermsThenMainTabs() {
        app.start(SplashActivity::class.java)
        app.click("tvPositive")
        app.waitFor(4500)
        assertEquals(MainActivity::class.java, app.activity.javaClass)
        // Passing the text list as the message shows every visible text when the check fails.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("首页", "我的")))
    }
}
