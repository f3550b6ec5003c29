/*
 * Walks the comment threads of a subject, a feed and a topic, plus a feed's full comment list, and
 * checks every agree and reply against the server. Each test first calls signedInOnMain. It then
 * reaches the thread either by tapping a comment on its article or post, or directly through
 * AppRouter. Replies are typed through the tvComment box. They are then read back both from the
 * screen and from the thread's second-level comments or the feed's comment list.
 */
package com.mirovik.qihang.wenbo.blog

import com.mirovik.qihang.wenbo.blog.ui.activity.CommentCompleteActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetail2Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetail3Activity
import com.mirovik.qihang.wenbo.blog.ui.fragment.PlazaTabFragment
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetailActivity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B10-B13: the comment threads of subjects, topics and feeds, and the list of all comments. */
@RunWith(RobolectricTestRunner::class)
class BlogCommentJobsTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /**
     * Sign-in runs before start, so MainActivity opens with the user already signed in.
     */
    private fun signedInOnMain() {
        app.signIn()
        app.start(MainActivity::class.java)
    }

    /** B10: a subject comment thread, from its article. */
    @Test
    fun subjectCommentThreadOpensFromTheArticleTakesAnAgreeAndAReply() {
        signedInOnMain()
        AppRouter.getInstance().openBlogDetails(20001, ItemType.BLOG.value)
        app.settle()
        // Tapping the comment's text on the article opens its thread in CommentDetailActivity.
        app.click("汝窑的天青色真是百看不厌。")
        assertEquals(CommentDetailActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("汝窑的天青色真是百看不厌。", "雨过天青云破处。")))
        app.click("llAgree")
        // The thread's head comment is read back by its string id, 40001.
        val head = api.getSubjectComment("40001").blockingFirst().data.comment
        assertEquals(1, head.myVoted)
        // After the agree, the head holds myVoted 1 and a vote count of 4.
        assertEquals(4, head.voteCount)
        app.click("tvComment")
        app.comment("还有汝窑的香灰胎")
        assertTrue(app.allTexts().toString(), app.allTexts().contains("还有汝窑的香灰胎"))
        val replies = api.querySubjectSecondLevelComments("40001", 1, 20).blockingFirst().data.commentList
        // Second-level replies come back oldest first: the seeded reply, then the one just typed.
        assertEquals(listOf("雨过天青云破处。", "还有汝窑的香灰胎"), replies.map { it.content })
    }

    /** B11: a feed comment thread, from its post. */
    @Test
    fun feedCommentThreadOpensFromThePostAndTakesAReply() {
        signedInOnMain()
        app.click("文博")
        val plaza = app.fragmentView(PlazaTabFragment::class.java)
        app.allTexts(plaza)
        // the third card, 30001, then its comment
        app.clickIn(plaza, "rlParent", 2)
        app.click("拍得真好，在哪个馆？")
        assertEquals(CommentDetail3Activity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("拍得真好，在哪个馆？", "浙江省博物馆。")))
        app.click("tvComment")
        app.comment("下次一起去")
        assertTrue(app.allTexts().toString(), app.allTexts().contains("下次一起去"))
        val replies = api.queryFeedComments2("30001", ItemType.FEED.value.toString(), 1, 20).blockingFirst().data.list
                .single { it.id == "40006" }.commentCount
        // Comment 40006 showed one reply, 浙江省博物馆。, so one more reply makes its commentCount 2.
        assertEquals(2, replies)
    }

    /** B12: all comments of a feed. */
    @Test
    fun allCommentsListsTheFeedCommentsAndTakesAnAgree() {
        signedInOnMain()
        AppRouter.getInstance().openCommentComplete("", 30001, ItemType.FEED.value, 0)
        app.settle()
        assertEquals(CommentCompleteActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().contains("拍得真好，在哪个馆？"))
        app.click("llAgree")
        val comment = api.queryFeedComments2("30001", ItemType.FEED.value.toString(), 1, 20).blockingFirst().data.list.single { it.id == "40006" }
        assertEquals(1, comment.voteFlag)
        // The first llAgree lands on comment 40006: its voteFlag turns to 1 and its voteCount
        // reads 2.
        assertEquals(2, comment.voteCount)
    }

    /** B13: a topic comment thread, version 2. */
    @Test
    fun topicCommentThreadVersionTwoShowsTheRepliesAndTakesAReply() {
        signedInOnMain()
        AppRouter.getInstance().openCommentDetail2("40003", 20002, ItemType.SPECIAL.value, 0)
        app.settle()
        assertEquals(CommentDetail2Activity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().contains("后母戊鼎，站在它面前说不出话。"))
        app.click("tvComment")
        app.comment("四羊方尊也很震撼")
        assertTrue(app.allTexts().toString(), app.allTexts().contains("四羊方尊也很震撼"))
        // Topic comment 40003's thread holds only the new reply, so its first page has size 1.
        assertEquals(1, api.queryTopicSecondLevelComments("40003", 1, 20).blockingFirst().data.commentList.size)
    }
}
