/*
 * Checks three rules of the message screens, each test signing in and starting MessageActivity
 * through the shared AppDriver. One test reads the notices badge before and after the notices page
 * is opened and one notice is read; the other two ask for a chat with an unknown brand or with
 * none, and expect the message centre to stay with a toast.
 */
package com.mirovik.qihang.wenbo.message

import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.message.ui.activity.MessageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the message presenters: the notices' red dot, a chat with an unknown brand, a chat without a brand. */
@RunWith(RobolectricTestRunner::class)
class MessageRulesTest {
    private val app = AppDriver()
    /**
     * Built after the driver, so the chat singletons left by earlier tests are cleared before any
     * screen starts.
     */
    private val chat = FreshChat(app)

    @After
    fun close() {
        chat.close()
        app.close()
    }

    @Test
    fun noticesFetchedOnTheNoticesPageCountAsUnreadUntilRead() {
        app.signIn()
        app.start(MessageActivity::class.java)
        assertEquals(0, app.badge("notifyBadge"))
        app.click("rlNotify")
        app.back()
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
        // Opening the notices page fetched two notices, which now count as unread.
        assertEquals(2, app.badge("notifyBadge"))
        app.click("rlNotify")
        assertTrue(app.shown("新版本上线"))
        // Reading one notice drops the badge from 2 to 1.
        app.click("iv_indicator")
        app.back()
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
        assertEquals(1, app.badge("notifyBadge"))
    }

    @Test
    fun chatWithAnUnknownBrandIsClosedWithANotice() {
        app.signIn()
        app.start(MessageActivity::class.java)
        AppRouter.getInstance().openChat("69999")
        // Gives the brand lookup time to answer and close the chat; the next line does the
        // checking.
        app.await { app.activity is MessageActivity }
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
        assertEquals("找不到该商家", latestToast())
    }

    @Test
    fun chatWithoutABrandIsNotOpened() {
        app.signIn()
        app.start(MessageActivity::class.java)
        // The cast picks the openChat that takes a brand id, not the MasterBo one.
        AppRouter.getInstance().openChat(null as String?)
        app.settle()
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
        assertEquals("连接异常，请稍后重试", latestToast())
    }
}
