/*
 * Drives the running app through AppDriver against its fake server to check the message centre. A
 * comment message is listed on the first tab and is marked read when its row opens the feed,
 * notices appear on the second tab, and a service chat's rating card sends a rating frame.
 * openMessages signs in and walks from the mine tab to MessageNotifyActivity, and page digs a
 * tab's RecyclerView out of the ViewPager. The driver is closed after every test.
 */
package com.mirovik.qihang.wenbo.evaluation

import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity
import com.mirovik.qihang.wenbo.customization.api
import com.mirovik.qihang.wenbo.customization.clickIn
import com.mirovik.qihang.wenbo.customization.textsIn
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.message.Agent
import com.mirovik.qihang.wenbo.message.FreshChat
import com.mirovik.qihang.wenbo.message.await
import com.mirovik.qihang.wenbo.message.shows
import com.mirovik.qihang.wenbo.message.ui.activity.ChatActivity
import com.mirovik.qihang.wenbo.message.ui.activity.MessageActivity
import com.mirovik.qihang.wenbo.message.ui.activity.MessageNotifyActivity
import com.mirovik.qihang.wenbo.widget.chat.model.bean.EvaluationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the message centre's comment and notice tabs, and of rating a service chat. */
@RunWith(RobolectricTestRunner::class)
class EvaluationJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, which close()
     * tears down afterwards.
     */
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** The mine tab's message entry, then one of the message centre's rows. */
    private fun openMessages(row: String) {
        app.signIn()
        app.start(MainActivity::class.java)
        app.click("我的")
        app.click("rlMessage")
        // Each hop is checked against the activity on top, so a click that goes nowhere fails here
        // instead of at a later lookup.
        assertEquals(MessageActivity::class.java, app.activity.javaClass)
        app.click(row)
        assertEquals(MessageNotifyActivity::class.java, app.activity.javaClass)
    }

    private fun page(position: Int): RecyclerView {
        val pager = app.find("viewPager") as ViewPager
        val view = (pager.adapter as FragmentPagerAdapter).getItem(position).requireView()
        // The list is found through getIdentifier, so each tab's layout must name its list
        // recycler.
        return view.findViewById(view.resources.getIdentifier("recycler", "id", view.context.packageName))
    }

    /** E1: a comment message is read and opens its feed. */
    @Test
    fun commentMessageIsReadAndOpensTheFeed() {
        openMessages("rlComment")
        // The comment row opens the pager on its first tab.
        assertEquals(0, (app.find("viewPager") as ViewPager).currentItem)
        assertTrue(textsIn(page(0)).toString(), textsIn(page(0)).containsAll(listOf("拍得真好，在哪个馆？", "雨过天青云破处。")))
        // 墨池's row names the post it comments on: its author and summary
        val row = textsIn(page(0).findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(row.toString(), row.containsAll(listOf("雨过天青云破处。", "@青瓷小舍", "今天终于在展柜前看到了秘色瓷，颜色比图片更含蓄。")))
        // The server's unread total is 1 before the click and 0 after, which shows that opening
        // the row is what marks the message read.
        assertEquals(1, api().queryUserNewMessage("", 1, 20).blockingFirst().data.unreadTotal)
        app.clickIn(page(0), 1, "llItem")
        assertEquals(BlogDetails3Activity::class.java, app.activity.javaClass)
        assertEquals(0, api().queryUserNewMessage("", 1, 20).blockingFirst().data.unreadTotal)
    }

    /** E2: the notices are shown on the second tab. */
    @Test
    fun noticesAreShownOnTheSecondTab() {
        openMessages("rlNotify")
        // The notice row opens the same screen on its second tab.
        assertEquals(1, (app.find("viewPager") as ViewPager).currentItem)
        assertTrue(textsIn(page(1)).toString(), textsIn(page(1)).containsAll(listOf("新版本上线", "文物定制上线，快来试试。", "宋瓷特展开幕")))
    }

    /** E3: a service chat is rated. */
    @Test
    fun serviceChatIsRated() {
        // Chat and agent are created before the try, so the finally block closes both even when a
        // step fails.
        val chat = FreshChat(app)
        val agent = Agent(app.server.url(), "60001")
        try {
            app.signIn()
            app.start(MessageActivity::class.java)
            // The chat is opened with the same service id the agent was created with.
            AppRouter.getInstance().openChat("60001")
            app.settle()
            assertEquals(ChatActivity::class.java, app.activity.javaClass)
            // The chat counts as ready once the agent has received a 3101 frame and the input
            // etItem is on screen.
            assertTrue(app.await { agent.frames(3101).isNotEmpty() && app.shows("etItem") })
            // the service asks for a rating: the chat shows the rating card
            agent.send(2104, 0, "")
            assertTrue(app.await { app.texts().contains("请对本次服务做出评价") })
            app.click("请对本次服务做出评价")
            app.click("ivItem2")
            app.type("etItem", "回复很及时")
            app.click("tvSubmit")
            // Submitting sends a 1104 frame, and its body carries the rating chosen with ivItem2
            // as EvaluationType.SO's value, along with the typed text.
            assertTrue(app.await { agent.frames(1104).isNotEmpty() })
            val body = agent.frames(1104)[0].getAsJsonObject("body")
            assertEquals(EvaluationType.SO.value, body.get("evaluation").asInt)
            assertEquals("回复很及时", body.get("content").asString)
        } finally {
            agent.close()
            chat.close()
        }
    }
}
