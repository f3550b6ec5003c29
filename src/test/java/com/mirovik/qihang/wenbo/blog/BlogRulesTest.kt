/*
 * Checks rules that only show across several calls: publish attempts that must be refused and
 * leave the feed count unchanged, a second praise that undoes the first, and the plaza's paging.
 * The 21 posts for the paging test are made through the NetInterface client, and counts are read
 * back from the server.
 */
package com.mirovik.qihang.wenbo.blog

import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublish2Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublishActivity
import com.mirovik.qihang.wenbo.blog.ui.fragment.PlazaTabFragment
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the community's presenters carry: what publishing refuses, the like toggle, paging. */
@RunWith(RobolectricTestRunner::class)
class BlogRulesTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /**
     * Asks for page 1 with 100 per page, so the size covers the whole plaza as long as it holds
     * fewer than 100 feeds.
     */
    private fun feedCount() = api.plazaInfoListByCategory(0, 1, 100, 0, 1).blockingFirst().data.list.size

    @Test
    fun emptyShortPostAndVideoPostWithoutVideoAreNotPublished() {
        app.signIn()
        AppRouter.getInstance().openBlogPublish(null)
        app.settle()
        app.click("tvPublish")
        // Publishing with nothing typed leaves BlogPublishActivity open; the video editor, with
        // text but no video, stays on BlogPublish2Activity.
        assertEquals(BlogPublishActivity::class.java, app.activity.javaClass)
        AppRouter.getInstance().openBlogPublish2(null)
        app.settle()
        app.type("etContent", "只有文字没有视频")
        app.click("tvPublish")
        assertEquals(BlogPublish2Activity::class.java, app.activity.javaClass)
        // A count of 5 on the server means neither refused attempt stored a post.
        assertEquals(5, feedCount())
    }

    @Test
    fun secondPraiseTakesTheLikeBack() {
        app.signIn()
        app.start(MainActivity::class.java)
        app.click("文博")
        val plaza = app.fragmentView(PlazaTabFragment::class.java)
        repeat(2) {
            app.allTexts(plaza)
            app.clickIn(plaza, "llPraise")
            app.pass(800)
        }
        // Two praises on the first card, feed 30003, toggle the like on and then off, so both the
        // flag and the total return to 0.
        val feed = api.queryFeedDetail(30003).blockingFirst().data
        assertEquals(0, feed.isLike)
        assertEquals(0, feed.feedSta.likeTotal)
    }

    @Test
    fun plazaPagesTwentyFeedsAtATime() {
        app.signIn()
        for (i in 1..21) {
            api.publishBlog(mapOf("content" to "[{\"content\":\"批量第${i}条\",\"type\":1}]", "feedType" to "3", "categoryId" to "1")).blockingFirst()
        }
        app.start(MainActivity::class.java)
        app.click("文博")
        val plaza = app.fragmentView(PlazaTabFragment::class.java)
        fun cards() = app.allTexts(plaza).count { it.startsWith("批量第") || it in SEEDED }
        // The first page shows 20 cards; cards counts texts that are either a 批量第 post or one of
        // the SEEDED texts.
        assertEquals(20, cards())
        // published within the same seconds, the last one comes first
        assertEquals("批量第21条", app.allTexts(plaza).first { it.startsWith("批量第") })
        app.pullUp(app.fragmentView(PlazaTabFragment::class.java).findViewById(com.mirovik.qihang.wenbo.R.id.refreshLayout))
        // Pulling up loads the next page: the 21 published posts plus the 4 SEEDED texts make 25.
        assertEquals(25, cards())
    }

    /**
     * Texts of seeded feeds that cards also counts, so the count spans both seeded and newly
     * published posts.
     */
    companion object {
        private val SEEDED = setOf("今天终于在展柜前看到了秘色瓷，颜色比图片更含蓄。", "每一遍都有新的体会，这次注意了“之”字的变化。",
                "跟拍了一位古籍修复师，短片记录。", "雨天研墨，写了一张小楷。")
    }
}
