package com.mirovik.qihang.wenbo.home

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.RelicDetailActivity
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
import com.mirovik.qihang.wenbo.goods.ui.activity.RelicActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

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

    /** J4: the daily curio shows today's image and goes on to the main screen. */
    @Test
    fun curioShowsTodaysImageAndGoesOnToTheMainScreen() {
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openCurioDaily()
        app.settle()
        // the image loads on the loader's threads
        app.waitFor(300)
        assertEquals(CurioDaily1Activity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("微信", "朋友圈", "微博")))
        app.click("ivEnter")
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
        // the recommended posts' cards have their headlines
        assertTrue(app.allTexts().toString(), app.allTexts().contains("雨天小楷"))

        generateSequence(app.find("临《兰亭序》第三十遍")) { it.parent as? View }.first { it.id == R.id.log }.performClick()
        app.settle()
        assertEquals(BlogDetails3Activity::class.java, app.activity.javaClass)
    }

    /** J5: the home tab's banners, turning by themselves every 5 s once the tab shows again, open the screens that only a banner reaches. */
    @Test
    fun homeBannersOpenTheirScreens() {
        app.signIn()
        app.start(MainActivity::class.java)
        app.frames()
        val banner = app.find("convenientBanner")
        listOf(ShellActivity::class.java to "青瓷纹样书签", CollectionGuideActivity::class.java to "浙江省博物馆",
            GoodsAuctionListActivity::class.java to "民国紫檀笔筒", MuseumListActivity::class.java to "我的青瓷杯垫",
            CourseListActivity::class.java to "书法的日常", CourseDetailActivity::class.java to "第一讲 釉色").forEachIndexed { i, (screen, text) ->
            // back on the tab, the banner turns to the next page after 5 s
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            app.frames()
            app.tap("convenientBanner", banner.width / 2f, banner.height / 2f)
            assertEquals(screen, app.activity.javaClass)
            assertTrue(app.texts().toString(), app.allTexts().any { it.contains(text) })
            app.back()
        }
    }

    /** J5, G12, B19: the banner's page before the first (a swipe back) opens the heritage channel, whose work opens its detail. */
    @Test
    fun bannerPageBeforeTheFirstOpensTheHeritageChannel() {
        app.start(MainActivity::class.java)
        app.frames()
        val banner = app.find("convenientBanner")
        app.swipe("convenientBanner", banner.width * 0.8f, 0f)
        // the page settles in 1 s
        app.frames(50)
        app.tap("convenientBanner", banner.width / 2f, banner.height / 2f)
        assertEquals(RelicActivity::class.java, app.activity.javaClass)
        app.click("详情")
        assertEquals(RelicDetailActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("龙泉青瓷烧制技艺"))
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
        // the centre tab (no label) shows the customization hub
        app.click("")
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
