package com.mirovik.qihang.wenbo.global

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity
import com.mirovik.qihang.wenbo.global.ui.activity.VoteUserActivity
import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.receiver.ApkDownloadReceiver
import com.mirovik.qihang.wenbo.receiver.JPushMsgReceiver
import com.mirovik.qihang.wenbo.util.ClipboardUtils
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** J36-J41: clipboard codes, push, the APK self-update, the receivers, the activity monitor, voting for a friend. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val app = AppDriver()
    private val context = RuntimeEnvironment.getApplication()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /** The app comes to the front with a code copied from a shared text. */
    private fun comeBackWithCopied(text: String) {
        AppRouter.getInstance().openMineSetting()
        app.settle()
        app.clip(text)
    }

    /** The friend's votes, as the server holds them. */
    private fun votes() = app.server.rows("activities").single { it.get("id").asString == "82001" }.get("voteCount").asInt

    /** J36: a copied activity code opens its page. */
    @Test
    fun copiedActivityCodeOpensItsPage() {
        comeBackWithCopied("好友邀你参加纹样定制季 \$wm-82002\$ 打开文博查看")
        assertTrue(app.activity is CommonWebViewActivity)
        assertEquals("${app.server.url()}h5/customize", shadowOf((app.activity as CommonWebViewActivity).getWebView()!!).lastLoadedUrl)
        assertEquals("", ClipboardUtils.getClipText().toString())
    }

    /** J41: a friend's code opens the vote, and the vote counts. */
    @Test
    fun friendsCodeOpensTheVoteAndTheVoteCounts() {
        app.signIn("13800000002")
        comeBackWithCopied("帮我助力 \$wm-82001\$")
        assertTrue(app.activity is VoteUserActivity)
        val screen = app.texts()
        assertTrue(screen.toString(), screen.containsAll(listOf("青瓷小舍", "AR 寻宝", "为Ta助力")))
        app.click("ivImage")
        assertEquals("恭喜您！成功助力好友。", (app.find("tvContentBtm") as TextView).text.toString())
        assertEquals(4, votes())
        // the vote's reply carries no activity value: the button keeps its word
        assertEquals("完成", (app.find("ivImage2") as TextView).text.toString())
        app.click("ivImage2")
        assertEquals(WebUrls.springFestivalUrl, shadowOf((app.activity as CommonWebViewActivity).getWebView()!!).lastLoadedUrl)
    }

    /** J41: a second vote for the same friend is refused. */
    @Test
    fun secondVoteForTheSameFriendIsRefused() {
        app.signIn("13800000002")
        comeBackWithCopied("帮我助力 \$wm-82001\$")
        app.click("ivImage")
        AppRouter.getInstance().openVoteUser(api.getWenMagic("wm-82001").blockingFirst())
        app.settle()
        app.click("ivImage")
        assertEquals("已经助力过了", latestToast())
        assertEquals("为Ta助力", (app.find("ivImage") as TextView).text.toString())
        assertEquals(4, votes())
    }

    /** J38: an opened push opens its page through the launcher. */
    @Test
    fun openedPushOpensItsPageThroughTheLauncher() {
        val dots = ArrayList<Any>()
        val subscription = EventBus.observe(arrayOf("event_main_message_point_main2"), Any::class.java).subscribe { dots.add(it) }
        JPushMsgReceiver().onMessage(context, CustomMessage())
        subscription.dispose()
        assertEquals(1, dots.size)
        // the user taps the notification; the push service then opens the launcher
        JPushMsgReceiver().onNotifyMessageOpened(context, NotificationMessage().apply {
            notificationExtras = """{"key1":"","key2":{"redirectType":4,"redirectItemId":"30002"}}"""
        })
        assertTrue(ClipboardUtils.getClipText().toString().startsWith("wenbo://app/"))
        app.start(SplashActivity::class.java)
        app.click("tvPositive")
        app.click("tvSkip")
        assertTrue(app.activity is BlogDetails3Activity)
        assertEquals(30002, app.activity.intent.getIntExtra("id", 0))
    }

    /** J39: the downloaded update is handed to the installer. */
    @Test
    fun downloadedUpdateIsHandedToTheInstaller() {
        // the app's folders were fixed when first used in this sandbox: the device's storage stays there
        ShadowEnvironment.setExternalStorageDirectory(File(CommonKeys.downloadDirPath).parentFile!!.parentFile!!.toPath())
        AppRouter.getInstance().openMineSetting()
        app.settle()
        val url = "${app.server.url()}h5/download"
        ApkDownloadReceiver.startDownload(context, url)
        val end = System.currentTimeMillis() + 5000
        while (app.external.none { it.type == "application/vnd.android.package-archive" } && System.currentTimeMillis() < end) app.waitFor(100)
        val install = app.external.single { it.type == "application/vnd.android.package-archive" }
        val apk = File(CommonKeys.downloadDirPath, "download")
        assertEquals(URL(url).readText(), apk.readText())
        assertEquals("content://${context.packageName}.fileprovider/external/Qihang/download/download", install.data.toString())
    }

    /** J40: reconnecting with an expired session signs out. */
    @Test
    fun reconnectingWithAnExpiredSessionSignsOut() {
        app.signIn()
        AuthorManager.getInstance().setToken("expired-token")
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        app.settle()
        assertNull(AuthorManager.getInstance().getLoginInfo())
    }

    /** J40: the screen turning on wakes the chat. */
    @Test
    fun screenTurningOnWakesTheChat() {
        AppRouter.getInstance().openMineSetting()
        app.settle()
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        app.settle()
        val chat = app.startedServices.lastOrNull { it.component?.className == ChatService::class.java.name }
        assertEquals("action_screen_on", chat?.action)
    }

    /** J40b: the app going to the background is reported. */
    @Test
    fun appGoingToTheBackgroundIsReported() {
        AppRouter.getInstance().openMineSetting()
        app.settle()
        app.back()
        val events = app.server.rows("appEvents").map { it.get("eventCode").asString }
        assertEquals(listOf("active", "close"), events.takeLast(2))
    }
}
