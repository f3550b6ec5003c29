package com.mirovik.qihang.wenbo.message

import android.app.NotificationManager
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.message.ui.activity.ChatActivity
import com.mirovik.qihang.wenbo.message.ui.activity.ServiceListActivity
import com.mirovik.qihang.wenbo.message.ui.activity.LogisticsDealActivity
import com.mirovik.qihang.wenbo.message.ui.activity.MessageActivity
import com.mirovik.qihang.wenbo.message.ui.activity.MessageNotifyActivity
import com.mirovik.qihang.wenbo.mine.openMineTab
import com.mirovik.qihang.wenbo.order.ui.activity.OrderDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** X1-X4: the message centre with its red dots, comments and notices, trade notices, the service conversations. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private val app = AppDriver()
    private val chat = FreshChat(app)
    private var agent: Agent? = null

    @After
    fun close() {
        agent?.close()
        chat.close()
        app.close()
    }

    private fun openMessageCentre() {
        app.openMineTab()
        app.click("rlMessage")
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
    }

    /** X1, X2: the message centre counts the unread comments and opens them. */
    @Test
    fun messageCentreCountsUnreadCommentsAndOpensThem() {
        openMessageCentre()
        // one of the user's two comment news is unread; no notice or chat message yet
        assertEquals(1, app.badge("commentBadge"))
        assertEquals(0, app.badge("notifyBadge"))
        assertEquals(0, app.badge("serviceBadge"))
        app.click("rlComment")
        assertEquals(MessageNotifyActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.shown("雨过天青云破处。"))
    }

    /** X3: the trade notices show the orders and open one. */
    @Test
    fun tradeNoticesShowTheOrdersAndOpenOne() {
        openMessageCentre()
        app.click("rlDeal")
        assertEquals(LogisticsDealActivity::class.java, app.activity.javaClass)
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("梅子青品茗杯", "订单已发货", "顺丰速运 SF100001 已发出", "1000001",
                "苏绣团扇·荷塘", "订单已签收")))
        // the points notice is not a trade notice
        assertFalse(app.shown("积分变动"))
        app.item("recycler", 0)
        assertEquals(OrderDetailsActivity::class.java, app.activity.javaClass)
        assertEquals(1000001L, app.activity.intent.getLongExtra("data", 0))
    }

    /** X4: a conversation with new replies is listed and reopened. */
    @Test
    fun conversationWithNewRepliesIsListedAndReopened() {
        val agent = Agent(app.server.url(), "60001").also { this.agent = it }
        openMessageCentre()
        // what the brand page's service button does
        AppRouter.getInstance().openChat("60001")
        app.settle()
        assertTrue(app.await { app.shows("etItem") })
        app.type("etItem", "茶杯发货了吗？")
        app.click("tvSend")
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        app.click("ivBackId")
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
        // the reply comes while the user is elsewhere: a notification that opens the chat
        agent.send(2102, 1, "今天已经发出，请留意物流。")
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        assertTrue(app.await { notifications.allNotifications.isNotEmpty() })
        val opens = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        assertEquals(ChatActivity::class.java.name, opens.component!!.className)
        assertEquals("60001", opens.getStringExtra("id"))
        app.click("rlService")
        assertEquals(ServiceListActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("青禾窑", "今天已经发出，请留意物流。", "1")))
        app.item("recycler", 0)
        assertEquals(ChatActivity::class.java, app.activity.javaClass)
        assertTrue(app.await { app.shown("今天已经发出，请留意物流。") && app.shown("茶杯发货了吗？") })
        app.click("ivBackId")
        app.back()
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
        assertEquals(0, app.badge("serviceBadge"))
    }
}
