package com.mirovik.qihang.wenbo.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.ar.easyar.video.SmartPickVideo
import com.mirovik.qihang.wenbo.ar.ui.activity.ARActivity
import com.mirovik.qihang.wenbo.course.manager.AudioFloatManager
import com.mirovik.qihang.wenbo.course.manager.AudioManager2
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.launch.ArCamera
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.player.video.PlayPickActivity
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import sdo.com.lib.ShowUnityLayout
import sdo.com.lib.Unity3DActivity
import java.io.File
import java.time.Duration

/** J43-J45: the 3D viewer, the video page and the course audio with its floating control. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class PlayerJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        app.settle()
    }

    /** J44: the relic sheet's cover opens its video, which plays, stops while another page covers it and goes on after. */
    @Test
    fun relicVideoPlaysAndPausesWhileCovered() {
        ArCamera.install()
        AppRouter.getInstance().openAR()
        app.settle()
        ArCamera.scan(app, "ar-50001")
        app.click("ivCover")
        assertEquals(PlayPickActivity::class.java, app.activity.javaClass)
        assertEquals(app.server.url() + "files/ar-50001.mp4", app.activity.intent.getStringExtra("video_url"))
        val player = app.find("video_player") as SmartPickVideo
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        AppRouter.getInstance().openCommonWebView(JsCallData(app.server.url() + "h5/relic/50001"))
        app.settle()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.currentState)
        app.back()
        assertEquals(PlayPickActivity::class.java, app.activity.javaClass)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        app.back()
        assertEquals(ARActivity::class.java, app.activity.javaClass)
    }

    /** J44: the home card's video cover plays its post's video. */
    @Test
    fun homeCardVideoCoverPlaysItsPostsVideo() {
        app.start(MainActivity::class.java)
        app.click("ivSingle")
        assertEquals(PlayPickActivity::class.java, app.activity.javaClass)
        assertEquals(app.server.url() + "files/feed-30003.mp4", app.activity.intent.getStringExtra("video_url"))
    }

    /**
     * J45: a chapter's audio plays in the player service; the floating control, once the user lets
     * the app draw over others, shows the chapter's cover and pauses and resumes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chapterAudioPlaysWithItsFloatingControl() {
        // a fresh process: no player state from an earlier test
        AudioManager2.releaseInstance()
        AudioFloatManager.releaseInstance()
        val url = app.server.url() + "files/chapter-79101.mp3"
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "480000")
        app.signIn()
        ServiceFactory.getInstance().create(NetInterface::class.java).subscribeCourse("79001").blockingFirst()
        AppRouter.getInstance().openChapterList("79101")
        app.settle()
        // from here time passes only while the user waits: left to itself, Robolectric moves the
        // clock a frame on for each frame of the float's turning cover, through the whole track
        ShadowChoreographer.setPaused(true)
        app.click("ivPlayer")
        // the player starts on the next frame
        idle(16)
        val audio = AudioManager2.getInstance()
        assertEquals(1, audio.mVoiceStatus)
        assertEquals(480000L, audio.duration)
        // the app may not draw over other apps: 去开启 opens that setting, which the user turns on
        app.click("去开启")
        val start = audio.currentPosition
        idle(3000)
        assertEquals(start + 3000, audio.currentPosition)
        assertEquals(url, audio.mCursorAudioBo?.url)
        assertTrue(SPUtils.getInstance().getString("sp_course_audio_info").contains(url))
        val float = floatView()
        assertEquals(View.GONE, float.findViewById<View>(R.id.ivClose).visibility)

        float.findViewById<View>(R.id.ivPlayer).performClick()
        idle(2000)
        assertEquals(2, audio.mVoiceStatus)
        assertEquals(start + 3000, audio.currentPosition)
        assertEquals(View.VISIBLE, float.findViewById<View>(R.id.ivClose).visibility)

        float.findViewById<View>(R.id.ivPlayer).performClick()
        idle(1000)
        assertEquals(1, audio.mVoiceStatus)
        assertEquals(start + 4000, audio.currentPosition)

        // the cover comes from the server on Glide's threads
        val cover = float.findViewById<ImageView>(R.id.ivPlayerBg)
        val end = System.currentTimeMillis() + 5000
        while (cover.drawable == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = Bitmap.createBitmap(cover.width, cover.height, Bitmap.Config.ARGB_8888)
        cover.draw(Canvas(shown))
        assertEquals(Color.parseColor("#5E8C7B"), shown.getPixel(cover.width / 2, cover.height / 2))
    }

    /** The app's float, which EasyFloat puts on the window manager. */
    private fun floatView(): View {
        val windows = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(windows).views.last { it.findViewById<View>(R.id.ivClose) != null }
    }

    /** J43: a downloaded 3D package opens in the viewer, which loads it in Unity and passes it the gestures; back ends its process. */
    @Test
    fun threeDViewerLoadsTheModelAndPassesGestures() {
        val scene = File(CommonKeys.downloadDirPath, "relic3d/scene")
        scene.mkdirs()
        File(scene, "relic.unity").writeText("unity scene")
        val before = UnityPlayer.getSentMessages().size
        AppRouter.getInstance().openCollection3DLoad(app.server.url() + "files/relic3d.zip")
        app.settle()
        assertEquals(Unity3DActivity::class.java, app.activity.javaClass)
        val sent = UnityPlayer.getSentMessages().drop(before)
        assertTrue(sent.all { it[0] == "[singleton] PluginInterface" && it[1] == "MessageFromPlugin" })
        assertEquals(listOf("scene.load^test2", "model.load_pkg^" + scene.absolutePath + "/"), sent.take(2).map { it[2] })
        assertTrue(sent.map { it[2] }.toString(), sent.any { it[2].startsWith("view.resize^") })

        val content = app.activity.findViewById<ViewGroup>(android.R.id.content)
        val overlay = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<ShowUnityLayout>().single()
        val tapped = UnityPlayer.getSentMessages().size
        val time = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 120f, 300f, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 120f, 300f, 0))
        assertEquals(listOf("input.touch^1^0.0^0.0", "input.click^120.0^300.0"), UnityPlayer.getSentMessages().drop(tapped).map { it[2] })

        app.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        app.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(app.activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
