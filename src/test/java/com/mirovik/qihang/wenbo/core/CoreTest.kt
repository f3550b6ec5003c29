package com.mirovik.qihang.wenbo.core

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionDetailActivity
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.LoginActivity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's joins: routes and their extras, the event bus, the JS bridge and deep links. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val app = AppDriver()
    private val router = AppRouter.getInstance()

    @After
    fun close() = app.close()

    /** J23: the page's presenter answers a posted event until it is unbound. */
    @Test
    fun postedEventReachesTheBoundPresenterUntilItIsUnbound() {
        router.openPhotoPreview(0, arrayListOf("a.jpg"), arrayListOf("a.jpg"))
        app.settle()
        val base = app.activity
        router.openCommonWebView(JsCallData(WebUrls.aboutUrl))
        app.settle()
        val page = app.activity as CommonWebViewActivity
        EventBus.post("event_close_common_web_view")
        app.settle()
        // the page's presenter closed the page and opened the login
        assertTrue(page.isFinishing)
        assertTrue(app.activity is LoginActivity)
        app.back()
        assertSame(base, app.activity)
        // the closed page's presenter is unbound: nothing answers any more
        EventBus.post("event_close_common_web_view")
        app.settle()
        assertSame(base, app.activity)
    }

    /** J24: bridge calls reach their handlers and answer the page. */
    @Test
    fun pageBridgeCallsReachTheirNativeHandlers() {
        router.openCommonWebView(JsCallData(WebUrls.aboutUrl))
        app.settle()
        val page = WebPage((app.activity as CommonWebViewActivity).getWebView()!!)
        assertEquals(WebUrls.aboutUrl, page.url)
        page.finish()
        page.call("setTitle", "关于文博")
        assertEquals("关于文博", text("tvTitleId"))
        // a call with a callback gets its answer back on the page
        page.call("getAppVersion", "", "page_cb_1")
        val answer = page.lastMessage()
        assertEquals("page_cb_1", answer.get("responseId").asString)
        assertTrue(answer.get("payload").asString, answer.get("payload").asString.contains("\"paramsString\":\"${AppUtils.getAppVersionName()}\""))
    }

    /** J25: a deep link opens its screen. */
    @Test
    fun deepLinkOpensItsScreen() {
        val link = "wenbo://app/" + Uri.encode("""{"type":"native","path":"relicPage","params":{"id":"50002"}}""")
        app.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertTrue(app.activity is CollectionDetailActivity)
        assertEquals(50002, app.activity.intent.getIntExtra("id", 0))
        assertTrue(app.texts().toString(), app.texts().contains("商后母戊鼎（复制品）"))
    }

    private fun text(id: String) = (app.find(id) as TextView).text.toString()
}
