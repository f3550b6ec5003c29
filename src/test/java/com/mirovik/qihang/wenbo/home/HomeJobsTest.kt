package com.mirovik.qihang.wenbo.home

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionDetailActivity
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionGuideActivity
import com.mirovik.qihang.wenbo.course.ui.activity.CourseDetailActivity
import com.mirovik.qihang.wenbo.course.ui.activity.CourseListActivity
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterCustomDetailActivity
import com.mirovik.qihang.wenbo.global.ui.activity.CurioDaily1Activity
import com.mirovik.qihang.wenbo.global.ui.activity.DebugActivity
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsAuctionListActivity
import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity
import com.mirovik.qihang.wenbo.global.ui.dialog.TermsDialog
import com.mirovik.qihang.wenbo.home.ui.activity.CustomCreativeActivity
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.allTexts
import com.mirovik.qihang.wenbo.mine.ui.activity.MuseumListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Splash (3), daily curio (4), the home tab's items and banners (5), Find's search entry (7), customization list (8), debug (46). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class HomeJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun acceptedTerms() = SPUtils.getInstance().put("event_dialog_confirm_terms" + TermsDialog::class.java.simpleName, true)

    /** J3: declining the terms closes the app. */
    @Test
    fun splashDeclinedTermsCloseTheApp() {
        val splash = app.start(SplashActivity::class.java)
        app.click("tvNegative")
        assertTrue(splash.isFinishing)
    }

    /** J3: today's image opens its relic over the main screen. */
    @Test
    fun splashImageOpensTodaysRelicOverTheMainScreen() {
        acceptedTerms()
        app.start(SplashActivity::class.java)
        app.click("ivImage")
        // today's diagram (the latest by day) points at relic 50003
        assertEquals(CollectionDetailActivity::class.java, app.activity.javaClass)
        assertEquals(50003, app.activity.intent.extras!!.getInt("id"))
        app.back()
        assertEquals(MainActivity::class.java, app.activity.javaClass)
    }

    /** J4: the daily curio goes on to the main screen when its image can't be shown. */
    @Test
    fun curioWithoutItsImageGoesOnToTheMainScreen() {
        val opened = ArrayList<Activity>()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { opened.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openCurioDaily()
        app.settle()
        // the seed's daily image has no file on the server: the screen takes its "image failed"
        // way out to the main screen, and closes
        val curio = opened.single { it is CurioDaily1Activity }
        // the image fails on the loader's threads
        repeat(40) { if (!curio.isFinishing) app.waitFor(50) }
        assertTrue(curio.isFinishing)
        assertEquals(MainActivity::class.java, app.activity.javaClass)
    }

    /** J5: the home tab's relics and articles open their details. */
    @Test
    fun homeItemsOpenTheirDetails() {
        app.start(MainActivity::class.java)
        app.frames()
        app.click("唐三彩骆驼载乐俑")
        assertEquals(CollectionDetailActivity::class.java, app.activity.javaClass)
        assertEquals(50003, app.activity.intent.extras!!.getInt("id"))
        app.back()

        generateSequence(app.find("临《兰亭序》第三十遍")) { it.parent as? View }.first { it.id == R.id.log }.performClick()
        app.settle()
        assertEquals(BlogDetails3Activity::class.java, app.activity.javaClass)
    }

    /** J5: the home tab's banners open the screens that only a banner reaches, with the server's data. */
    @Test
    fun homeBannersOpenTheirScreens() {
        app.signIn()
        app.start(MainActivity::class.java)
        app.frames()
        val banner = app.find("convenientBanner") as GBanner
        // the served banners after the first two; the looping pager shows banner i on page i + 1
        listOf(CourseListActivity::class.java to "书法的日常", ShellActivity::class.java to "青瓷纹样书签",
            CollectionGuideActivity::class.java to "浙江省博物馆", GoodsAuctionListActivity::class.java to "民国紫檀笔筒",
            MuseumListActivity::class.java to "我的青瓷杯垫", CourseDetailActivity::class.java to "第一讲 釉色").forEachIndexed { i, (screen, text) ->
            banner.bannerPager.setCurrentItem(i + 3, false)
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, banner.width / 2f, banner.height / 2f, 0))
            }
            app.settle()
            assertEquals(screen, app.activity.javaClass)
            assertTrue(app.texts().toString(), app.allTexts().any { it.contains(text) })
            app.back()
        }
    }

    /** J7: Find's search icon opens the global search. */
    @Test
    fun findSearchIconOpensGlobalSearchOnTopics() {
        app.start(MainActivity::class.java)
        app.frames()
        app.click("ivRightTwoId")
        assertEquals(GlobalSearch2Activity::class.java, app.activity.javaClass)
        assertEquals("global_search", app.activity.intent.extras!!.getString("level"))
        assertTrue(app.texts().containsAll(listOf("话题", "文章", "藏品", "用户")))
    }

    /** J8: the manual customization list shows the server's masters and opens one. */
    @Test
    fun culturalTabOpensManualCustomizationList() {
        app.start(MainActivity::class.java)
        app.frames()
        app.click("tvEnterManual")
        assertEquals(CustomCreativeActivity::class.java, app.activity.javaClass)
        app.frames()
        // the manual arts from the server: the count line, the newest masters, the masters by craft
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("已收录2省市 2名非遗大师、手艺人", "陶瓷非遗传承人 沈青禾入驻",
            "陶瓷手作", "刺绣手作", "顾兰亭")))
        app.click("顾兰亭")
        assertEquals(MasterCustomDetailActivity::class.java, app.activity.javaClass)
        assertEquals("76002", app.activity.intent.extras!!.getString("id"))
    }

    /** J46: the volume keys open debug, which saves the H5 base URL. */
    @Test
    fun volumeKeysOpenDebugWhichSavesTheWebBase() {
        val main = app.start(MainActivity::class.java)
        // volume up, five times volume down within two seconds, volume up
        main.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        repeat(5) { main.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)) }
        main.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        app.settle()
        assertEquals(DebugActivity::class.java, app.activity.javaClass)

        // the same local server under another host name
        val base = app.server.url().replace("127.0.0.1", "localhost")
        app.type("etUrl1", base)
        app.click("btnSave")
        assertEquals(MainActivity::class.java, app.activity.javaClass)
        assertEquals(base, SPUtils.getInstance().getString("sp_web_base_url"))
        assertTrue(WebUrls.agreementUrl, WebUrls.agreementUrl.startsWith(base))
    }
}
