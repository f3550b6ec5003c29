package com.mirovik.qihang.wenbo.course

import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails2Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentCompleteActivity
import com.mirovik.qihang.wenbo.course.ui.activity.ChapterListActivity
import com.mirovik.qihang.wenbo.course.ui.activity.CourseDetailActivity
import com.mirovik.qihang.wenbo.course.ui.activity.CourseListActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ChapterDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.ChapterRefBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.CourseDbo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CourseJobsTest {
    private val app = AppDriver()
    private val api: NetInterface get() = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    private fun subscribed(id: String) = api.queryCourseDetail(id).blockingFirst().data.detail.subscribed

    private fun points() = api.myPointList(2026, 1).blockingFirst().data.totalPoint

    /** K1, K2: the course list (banner 32) opens a detail, where subscribing pays in points and opens the chapters. */
    @Test
    fun listOpensDetailWhereSubscribingPaysAndOpensTheCatalog() {
        app.signIn()
        AppRouter.getInstance().openRouter(BannerBo().apply { redirectType = 32 })
        app.settle()
        assertEquals(CourseListActivity::class.java, app.activity.javaClass)
        // newest first
        val titles = app.texts().filter { it == "书法的日常" || it == "瓷器入门十讲" }
        assertEquals(listOf("书法的日常", "瓷器入门十讲"), titles)

        app.click("瓷器入门十讲")
        assertEquals(CourseDetailActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("立即订阅", "第一讲 釉色", "第二讲 器型")))
        // not subscribed: a chapter offers the subscription at the discount price
        app.click("第一讲 釉色")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("瓷器入门十讲", "20积分")))
        app.click("tvConfirm")
        assertEquals(1, subscribed("79001"))
        assertEquals(10, points())
        assertTrue(app.texts().toString(), app.texts().contains("已订阅"))

        app.click("第一讲 釉色")
        assertEquals(ChapterListActivity::class.java, app.activity.javaClass)
    }

    /** K3: the chapter player shows the chapter and its comments, likes one, lists a comment sent, and opens its related post (B6), the next chapter showing its related goods; its comment entries open what they read. */
    @Test
    fun chapterShowsContentAndCommentsAndLikesOne() {
        app.signIn()
        api.subscribeCourse("79001").blockingFirst()
        AppRouter.getInstance().openChapterList("79101")
        app.settle()
        assertEquals(ChapterListActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("第一讲 釉色", "釉是覆盖在陶瓷表面的玻璃质薄层。", "讲得清楚，期待下一讲。")))
        app.click("llAgree")
        val comments = api.queryFeedComments2("79101", "9", 1, 20).blockingFirst().data.list
        assertEquals(1, comments.count { it.voteFlag == 1 })
        app.click("查看全部评论")
        assertEquals(CommentCompleteActivity::class.java, app.activity.javaClass)
        app.back()
        app.click("写评论")
        assertTrue(app.texts().toString(), app.texts().contains("发送"))
        app.type("etContent", "青釉最耐看")
        app.click("tvSend")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("评论（3）", "青釉最耐看")))
        // the comments shown before are replaced, not left above the new ones
        assertFalse(app.texts().toString(), app.texts().contains("评论（2）"))
        // the related post's card shows its title and text
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("秘色瓷初见", "今天终于在展柜前看到了秘色瓷，颜色比图片更含蓄。")))
        app.click("ivImage")
        assertEquals(BlogDetails2Activity::class.java, app.activity.javaClass)
        assertEquals(30001, app.activity.intent.extras!!.getInt("id"))
        // the next chapter's related goods shows its name and price
        app.back()
        app.click("下一步")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("第二讲 器型", "青瓷香插", "¥68.00")))
    }

    /** K2: a subscription beyond the user's points is refused and costs nothing. */
    @Test
    fun subscriptionBeyondThePointsIsRefusedAndCostsNothing() {
        app.signIn()
        AppRouter.getInstance().openCourseDetail("79002")
        app.settle()
        app.click("立即订阅")
        assertTrue(app.texts().toString(), app.texts().contains("50积分"))
        app.click("tvConfirm")
        assertEquals(0, subscribed("79002"))
        assertEquals(30, points())
        // the dialog stays for another try
        assertTrue(app.texts().contains("50积分"))
    }

    /** K2: the catalogue sorts the last chapter first. */
    @Test
    fun catalogSortsTheLastChapterFirst() {
        app.signIn()
        AppRouter.getInstance().openCourseDetail("79001")
        app.settle()
        app.click("正序")
        val chapters = app.texts().filter { it.startsWith("第") && it.contains("讲 ") }
        assertEquals(listOf("第二讲 器型", "第一讲 釉色"), chapters)
    }

    /** K3: a voice chapter without a cover still shows its audio, its text and its related card. */
    @Test
    fun aVoiceChapterWithoutCoverKeepsItsAudioTextAndRelatedCard() {
        val chapter = ChapterDetailBo().apply {
            mediaType = 2
            title = "第一讲 釉色"
            voiceUrl = "{\"url\":\"http://localhost/a.mp3\",\"duration\":480,\"fileSize\":3840000}"
            content = "[{\"type\":1,\"content\":\"釉是覆盖在陶瓷表面的玻璃质薄层。\"}]"
            chapterRef = ChapterRefBo()
        }
        val types = CourseDbo.getInstance().convertChapter2NodeList(chapter).map { it.itemType }
        assertEquals(listOf(ChapterDetailBo.ITEM_TYPE_HEADER, ChapterDetailBo.VOICE, NodeBo.TEXT, ChapterDetailBo.ITEM_TYPE_RECOMMEND), types)
    }
}
