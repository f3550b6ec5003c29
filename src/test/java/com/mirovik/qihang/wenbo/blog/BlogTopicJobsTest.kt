/*
 * Follows the plaza into a topic, then the hot topics, then the subscribed topics, checking that
 * each tap lands on TopicDetailActivity with the right feed. openPlaza signs in, starts
 * MainActivity, switches to the 文博 tab and reads the plaza's texts before returning its view for
 * the next tap. Subscriptions are read back from the server as topic names.
 */
package com.mirovik.qihang.wenbo.blog

import com.mirovik.qihang.wenbo.blog.ui.activity.HotTopicActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.SubscriptionTopicActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.TopicDetailActivity
import com.mirovik.qihang.wenbo.blog.ui.fragment.PlazaTabFragment
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B14-B16: a topic with its feed, the hot topics and the user's subscribed topics. */
@RunWith(RobolectricTestRunner::class)
class BlogTopicJobsTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /**
     * Names of the topics on the first page of the user's subscriptions, 20 per page.
     */
    private fun subscribedTopics() = api.subscriptionTopicList(1, 20).blockingFirst().data.list.map { it.topicName }

    private fun openPlaza(): android.view.View {
        app.signIn()
        app.start(MainActivity::class.java)
        app.click("文博")
        val plaza = app.fragmentView(PlazaTabFragment::class.java)
        app.allTexts(plaza)
        return plaza
    }

    /** B14: a topic, from the plaza. */
    @Test
    fun topicFromThePlazaShowsItsFeedAndTakesAnUnsubscribe() {
        app.clickIn(openPlaza(), "#看展日记#")
        assertEquals(TopicDetailActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("今天终于在展柜前看到了秘色瓷，颜色比图片更含蓄。", "跟拍了一位古籍修复师，短片记录。")))
        // containsAll needs both posts as whole texts, while this check fails on any text that
        // contains 兰亭序.
        assertTrue(texts.toString(), texts.none { it.contains("兰亭序") })
        app.click("cbSubscribe")
        // Both topics start out subscribed, as the B16 test lists them; after the tap on 看展日记's
        // subscribe box, only 书法日课 is left.
        assertEquals(listOf("书法日课"), subscribedTopics())
    }

    /** B15: the hot topics, from the plaza. */
    @Test
    fun hotTopicsOpenFromThePlazaAndLeadToATopic() {
        app.clickIn(openPlaza(), "tvMore")
        assertEquals(HotTopicActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.any { it.contains("看展日记") } && texts.any { it.contains("书法日课") })
        // Index 1 taps the second rlRoot row anywhere in the window; that topic's feed holds the
        // post beginning 每一遍都有新的体会.
        app.clickIn(app.activity.window.decorView, "rlRoot", 1)
        assertEquals(TopicDetailActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().any { it.contains("每一遍都有新的体会") })
    }

    /** B16: the user's subscribed topics. */
    @Test
    fun subscribedTopicsListTheUsersTopics() {
        app.signIn()
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openSubscriptionTopic()
        app.settle()
        assertEquals(SubscriptionTopicActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.any { it.contains("看展日记") } && texts.any { it.contains("书法日课") })
        // Index 0 taps the first subscribed row.
        app.clickIn(app.activity.window.decorView, "rlRoot", 0)
        assertEquals(TopicDetailActivity::class.java, app.activity.javaClass)
    }
}
