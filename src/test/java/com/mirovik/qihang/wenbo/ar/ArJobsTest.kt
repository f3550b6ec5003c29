package com.mirovik.qihang.wenbo.ar

import android.os.Looper
import com.mirovik.qihang.animplayer.AnimView
import com.mirovik.qihang.wenbo.goods.ui.activity.AugmentedImageActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsDetailsActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.launch.ArCamera
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** J42 and G13: the AR scans, of a relic (its sheet) and of a prize image (its coupon). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ArJobsTest {
    private val app = AppDriver()

    @Before
    fun device() {
        ArCamera.install()
        // the device plays any sound or animation file it is given
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun close() = app.close()

    private fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(40) { if (!condition()) app.waitFor(100) }
        return condition()
    }

    /** J42: a scanned relic opens its sheet with what the server holds for it, with its video. */
    @Test
    fun scannedRelicOpensItsSheet() {
        AppRouter.getInstance().openAR()
        app.settle()
        ArCamera.scan(app, "ar-50001")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("南宋官窑青釉弦纹瓶", "扫描识别到的官窑瓶，釉面开片自然。")))
        assertTrue(app.find("ivPlayer").isShown)
    }

    /** While a sheet is open other scans are passed over; once it is closed the next relic opens its own. */
    @Test
    fun scansWaitUntilTheSheetIsClosed() {
        AppRouter.getInstance().openAR()
        app.settle()
        ArCamera.scan(app, "ar-50001")
        // the engine looks again a second after each recognition
        ArCamera.scan(app, "ar-50003")
        app.waitFor(1200)
        assertTrue(app.texts().contains("南宋官窑青釉弦纹瓶"))
        assertFalse(app.texts().contains("唐三彩骆驼载乐俑"))
        app.back()
        ArCamera.scan(app, "ar-50003")
        assertTrue(app.texts().toString(), waitUntil { app.texts().contains("唐三彩骆驼载乐俑") })
    }

    /** G13: the AR tag of a goods opens the prize scan; a prize image plays, and its coupon is the user's. */
    @Test
    fun scannedPrizeImageWinsItsCoupon() {
        app.signIn()
        AppRouter.getInstance().openRouter(BannerBo().apply { redirectType = 6; redirectItemId = "60001" })
        app.settle()
        app.click("梅子青品茗杯")
        assertEquals(GoodsDetailsActivity::class.java, app.activity.javaClass)
        app.click("ivAr")
        assertEquals(AugmentedImageActivity::class.java, app.activity.javaClass)
        // the second prize image: its animation is downloaded and played, then the button shows
        ArCamera.scan(app, "10320928")
        assertTrue(waitUntil { (app.find("player_view") as AnimView).isRunning() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        app.click("iv_receiver")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("30", "满200减30元优惠券")))
        val mine = ServiceFactory.getInstance().create(NetInterface::class.java).queryMuseumList(1, 20, 0).blockingFirst().data.list
        assertTrue(mine.any { it.title == "满200减30元优惠券" })
    }
}
