package com.mirovik.qihang.wenbo.global

import android.view.KeyEvent
import android.widget.TextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity
import com.mirovik.qihang.wenbo.core.WebPage
import com.mirovik.qihang.wenbo.crowdfunding.ui.AlbumFragment
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.LoginActivity
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoPreviewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23-J26: the common web page, its bridge actions, H5 native routing and the shell host. */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    private val app = AppDriver()
    private val router = AppRouter.getInstance()

    @After
    fun close() = app.close()

    private fun openPage(url: String): WebPage {
        router.openCommonWebView(JsCallData(url))
        app.settle()
        return WebPage((app.activity as CommonWebViewActivity).getWebView()!!)
    }

    /** J23: the web page loads, with its title-bar buttons and back through its history. */
    @Test
    fun webPageLoadsWithItsButtonsAndBackNavigation() {
        val page = openPage(WebUrls.signPageUrl)
        assertEquals(WebUrls.signPageUrl, page.url)
        assertTrue(app.find("includeLoading").isShown)
        page.finish()
        assertFalse(app.activity.findViewById<android.view.View>(R.id.includeLoading).isShown)
        // the page names the function of the title bar's right button
        page.call("setRightButtonVisible", "shareSignPage")
        app.click("ivRightTwoId")
        assertEquals("shareSignPage(\"\")", page.lastScript)
        page.call("hideBackButton", "")
        assertFalse(app.activity.findViewById<android.view.View>(R.id.titleBar1).findViewById<android.view.View>(R.id.ivBackId).isShown)
        // back walks the page's history first, then closes the page
        val activity = app.activity as CommonWebViewActivity
        val web = shadowOf(activity.getWebView()!!)
        web.setCanGoBack(true)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        web.setCanGoBack(false)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    /** J24: the page's bridge actions reach the app's session, preview and login. */
    @Test
    fun bridgeActionsReachTheAppsScreensAndSession() {
        app.signIn()
        val page = openPage(WebUrls.springFestivalUrl)
        page.finish()
        page.call("getAuthorization", "", "page_cb_1")
        assertTrue(page.lastMessage().toString(), page.lastMessage().get("payload").asString.contains(AuthorManager.getInstance().getAuthor()!!.getToken()))
        // the page's images open in the app's preview at the tapped one
        val images = """["${app.server.url()}files/a.jpg","${app.server.url()}files/b.jpg"]"""
        page.call("viewImages", """{"index":1,"images":$images}""")
        app.settle()
        assertTrue(app.activity is PhotoPreviewActivity)
        assertEquals("2/2", (app.find("tvIndex") as TextView).text.toString())
        app.back()
        // the page signs the user in as another user
        page.call("setAuthorization", """{"token":"h5-token","userId":"10002"}""")
        assertEquals("h5-token", AuthorManager.getInstance().getAuthor()!!.getToken())
        // the page asks for a login: it closes and the login opens
        val web = app.activity
        page.call("toLogin", "")
        app.settle()
        assertTrue(web.isFinishing)
        assertTrue(app.activity is LoginActivity)
    }

    /** J25: the page opens native and web pages by route. */
    @Test
    fun pageOpensNativeAndWebPagesByRoute() {
        val page = openPage(WebUrls.signPageUrl)
        page.finish()
        page.call("openNewPage", """{"type":"native","path":"articlePage","params":{"id":"30002"}}""")
        app.settle()
        assertTrue(app.activity is BlogDetails3Activity)
        assertEquals(30002, app.activity.intent.getIntExtra("id", 0))
        // the post's author, from the server
        assertTrue(app.texts().toString(), app.texts().contains("墨池"))
        app.back()
        page.call("openNewPage", """{"type":"web","path":"${app.server.url()}h5/customize"}""")
        app.settle()
        assertEquals("${app.server.url()}h5/customize", WebPage((app.activity as CommonWebViewActivity).getWebView()!!).url)
    }

    /** J26: a banner opens the shell with its page. */
    @Test
    fun bannerOpensTheShellWithItsPage() {
        val banner = BannerBo()
        banner.redirectType = 15
        banner.redirectItemId = "64001"
        banner.title = "青瓷纹样书签"
        assertTrue(router.openRouter(banner))
        app.settle()
        val shell = app.activity as ShellActivity
        assertEquals("青瓷纹样书签", (app.find("tvTitle") as TextView).text.toString())
        val page = shell.supportFragmentManager.fragments.filterIsInstance<AlbumFragment>().single()
        assertEquals("album", page.requireArguments().getString("mode"))
        assertTrue(page.requireArguments().getString("data")!!.contains("64001"))
        assertTrue(page.isResumed)
    }
}
