package com.mirovik.qihang.wenbo.message

import android.content.Intent
import android.text.Spanned
import android.view.MotionEvent
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoAlbumActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.message.ui.activity.ChatActivity
import com.mirovik.qihang.wenbo.message.ui.activity.MessageActivity
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.widget.chat.model.bean.EvaluationType
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import com.mirovik.qihang.wenbo.widget.chat.widget.ChatLog
import com.mirovik.qihang.wenbo.widget.chat.widget.RecordButton
import com.mirovik.qihang.wenbo.widget.expression.widget.ExpressionLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.URL

/** X5, X6, W0, W7: the customer-service chat, with the service side played through the local server's chat socket. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val app = AppDriver()
    private val chat = FreshChat(app)
    private val agents = ArrayList<Agent>()

    @After
    fun close() {
        agents.forEach { it.close() }
        chat.close()
        app.close()
    }

    private fun agent(): Agent = Agent(app.server.url(), "60001").also { agents.add(it) }

    /** Signs in and opens the chat with the brand as its page's service button does; waits for the chat bar. */
    private fun openChat() {
        app.signIn()
        app.start(MessageActivity::class.java)
        AppRouter.getInstance().openChat("60001")
        app.settle()
        assertEquals(ChatActivity::class.java, app.activity.javaClass)
        assertTrue(app.await { app.shows("etItem") })
    }

    private fun send(text: String) {
        app.type("etItem", text)
        app.click("tvSend")
    }

    private fun body(frame: com.google.gson.JsonObject) = frame.getAsJsonObject("body")

    /** X5: a message to the brand is answered by the service side. */
    @Test
    fun messageToTheBrandIsAnsweredByTheServiceSide() {
        val agent = agent()
        openChat()
        assertTrue(app.shown("青禾窑"))
        // the reply the service left while the user was away is shown and acknowledged
        assertTrue(app.shown("众筹结束后 30 天内发货。"))
        assertEquals(1, app.server.rows("offlineMsgs").first { it.get("messageId").asString == "86002" }.get("readFlag").asInt)
        // matched: the configured online welcome
        assertTrue(app.texts().toString(), app.await { app.shown("您好，客服已接入，请问有什么可以帮您？") })
        send("斗笠盏还有货吗？")
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        assertEquals("斗笠盏还有货吗？", body(agent.frames(1101)[0]).get("content").asString)
        agent.send(2102, 1, "有货，今天下单明天发。")
        assertTrue(app.await { app.shown("有货，今天下单明天发。") })
        assertEquals(listOf("斗笠盏还有货吗？", "有货，今天下单明天发。"),
                app.server.rows("chatMessages").map { body(it).get("content").asString })
    }

    /** X5: with no service online the FAQ answers and messages are left. */
    @Test
    fun withNoServiceOnlineTheFaqAnswersAndMessagesAreLeft() {
        openChat()
        assertTrue(app.await { app.shown("客服暂时不在线，请留言，我们会尽快回复。") })
        val faq = app.find("tvItem") as TextView
        val spans = (faq.text as Spanned).getSpans(0, faq.text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        spans[0].onClick(faq)
        assertTrue(app.await { app.shown("付款后 48 小时内发货。") })
        assertTrue(app.shown("多久发货？"))
        // a message left while no one serves is kept by the server for the service side
        send("想定制一套茶具")
        assertTrue(app.await { app.shown("想定制一套茶具") })
        val left = app.server.rows("offlineMsgs").filter { it.get("transforType").asInt == 1 && it.get("readFlag").asInt == 0 }
        assertEquals(1, left.size)
        assertTrue(left[0].get("content").asString.contains("想定制一套茶具"))
    }

    /** X5: the goods asked about is sent as a card. */
    @Test
    fun goodsAskedAboutIsSentAsACard() {
        val agent = agent()
        app.signIn()
        AppRouter.getInstance().openGoodsDetails(62001)
        app.settle()
        app.click("tvService")
        assertEquals(ChatActivity::class.java, app.activity.javaClass)
        assertTrue(app.await { app.shows("etItem") })
        assertTrue(app.shown("梅子青品茗杯"))
        app.click("发送商品链接")
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        val card = body(agent.frames(1101)[0])
        assertEquals(5, card.get("type").asInt)
        assertEquals("62001", card.get("itemId").asString)
        assertEquals("梅子青品茗杯", card.get("itemName").asString)
        assertTrue(app.shown("已发送"))
    }

    /** X5: a master card sent before shows as sent when the chat opens again; a tap on its label sends nothing. */
    @Test
    fun sentMasterCardIsNotSentAgain() {
        val agent = agent()
        app.signIn()
        app.start(MessageActivity::class.java)
        val master = MasterBo().apply { brandId = "60001"; title = "沈青禾" }
        AppRouter.getInstance().openChat(master)
        app.settle()
        assertTrue(app.await { app.shows("etItem") })
        app.click("发送链接")
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        app.back()
        AppRouter.getInstance().openChat(master)
        app.settle()
        assertTrue(app.await { app.shows("etItem") })
        // the whole history laid out (the welcome may push the card above the fold), then a finger on the label
        val log = find(app.activity.window.decorView, ChatLog::class.java)!!.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        val label = find(log, TextView::class.java) { it.text.toString() == "已发送" }!!
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        label.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertFalse(app.await(1000) { agent.frames(1101).size > 1 })
    }

    /** X5, W0: the service asks for a rating and the user rates. */
    @Test
    fun serviceAsksForARatingAndTheUserRates() {
        val agent = agent()
        openChat()
        assertTrue(app.await { agent.frames(3101).isNotEmpty() })
        agent.send(2104, 0, "")
        assertTrue(app.await { app.shown("请对本次服务做出评价") })
        app.click("请对本次服务做出评价")
        app.click("ivItem3")
        app.type("etItem", "回复有点慢")
        app.click("tvSubmit")
        assertTrue(app.await { agent.frames(1104).isNotEmpty() })
        // the third face is "dissatisfied"
        val rating = body(agent.frames(1104)[0])
        assertEquals(EvaluationType.DISSATISFIED.value, rating.get("evaluation").asInt)
        assertEquals("回复有点慢", rating.get("content").asString)
        assertEquals(1, app.server.rows("chatMessages").count { it.get("cmd").asInt == 1104 })
    }

    /** W7: an emoji from the panel is sent. */
    @Test
    fun emojiFromThePanelIsSent() {
        val agent = agent()
        openChat()
        app.click("ivEmoji")
        val panel = find(app.activity.window.decorView, ExpressionLayout::class.java)!!
        val grid = panel.getChildAt(0) as RecyclerView
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.mirovik.qihang.wenbo.R.id.rlItem).performClick()
        app.settle()
        val typed = (app.find("etItem") as TextView).text.toString()
        assertTrue(typed.isNotEmpty())
        app.type("etItem", typed + "好看")
        app.click("tvSend")
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        assertEquals(typed + "好看", body(agent.frames(1101)[0]).get("content").asString)
    }

    /** W0: a photo from the album is uploaded and sent. */
    @Test
    fun photoFromTheAlbumIsUploadedAndSent() {
        val agent = agent()
        openChat()
        app.click("ivPhoto2")
        app.click("相册")
        assertTrue(app.activity is PhotoAlbumActivity)
        val album = app.find("recycler") as RecyclerView
        album.measure(0, 0)
        album.layout(0, 0, 1080, 4000)
        album.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.mirovik.qihang.wenbo.R.id.tvIsChoose).performClick()
        app.click("tvRightOneId")
        assertEquals(ChatActivity::class.java, app.activity.javaClass)
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        val image = body(agent.frames(1101)[0])
        assertEquals(2, image.get("type").asInt)
        // the picture the service side gets is the uploaded file, served by the server
        val url = Regex("${app.server.url()}files/[^\"\\\\]+").find(image.get("content").asString)!!.value
        assertTrue(URL(url).openStream().use { it.readBytes() }.isNotEmpty())
    }

    /** W0: a voice held for a second is uploaded and sent. */
    @Test
    fun voiceHeldForASecondIsUploadedAndSent() {
        val agent = agent()
        openChat()
        app.click("ivVoice")
        val button = app.find("recordButton")
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals("松开 结束", (button as TextView).text.toString())
        // the microphone records into the file the app gave the recorder
        val path = RecordButton::class.java.getDeclaredField("filePath").apply { isAccessible = true }.get(button) as String
        File(path).writeBytes(ByteArray(2048) { it.toByte() })
        Thread.sleep(1100)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        val voice = body(agent.frames(1101)[0])
        assertEquals(3, voice.get("type").asInt)
        assertEquals("1", voice.get("duration").asString)
        assertEquals(2048, URL(voice.get("content").asString).openStream().use { it.readBytes() }.size)
        assertTrue(app.await { app.shown("1’’") })
    }

    /** X6: a closed conversation is joined again when the screen turns on. */
    @Test
    fun closedConversationIsJoinedAgainWhenTheScreenTurnsOn() {
        val agent = agent()
        openChat()
        assertTrue(app.await { agent.frames(3101).isNotEmpty() })
        val first = agent.token()
        agent.send(2103, 1, "")
        assertTrue(app.await { app.shown("本次服务已结束") })
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // joined again once the app shows the service's greeting a second time (its bar is rebuilt then)
        assertTrue(app.await { agent.frames(3101).size == 2 && app.texts().count { it == "文物加客服为您服务" } == 2 })
        assertTrue(first != agent.token())
        send("刚才断开了")
        assertTrue(app.await { agent.frames(1101).isNotEmpty() })
        assertEquals(agent.token(), agent.frames(1101)[0].get("token").asString)
    }

    /** X5: disconnecting all, as the logout does, closes the chat socket: the server keeps the service's reply for later. */
    @Test
    fun disconnectAllClosesTheChatSocket() {
        val agent = agent()
        openChat()
        assertTrue(app.await { agent.frames(3101).isNotEmpty() })
        ChatService.startChat("disconnect_all_action", "")
        // the server has let the user go once it has answered the close
        assertTrue(app.await { ShadowLog.getLogsForTag(ChatService.TAG).any { it.msg.startsWith("已经关闭WebSocket链接") } })
        agent.send(2102, 1, "还在吗？")
        assertTrue(app.await { app.server.rows("offlineMsgs").any { it.get("content").asString.contains("还在吗？") } })
    }

    private fun <T> find(view: android.view.View, cls: Class<T>, match: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(view) && match(cls.cast(view))) return cls.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls, match)?.let { return it }
        return null
    }
}
