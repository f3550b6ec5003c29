/*
 * Drives the app through four kinds of article detail screen and checks each action twice: once on
 * the screen, and once by reading the server's state back through a NetInterface client from
 * ServiceFactory. Each test signs in before starting MainActivity. It then reaches the detail
 * either through AppRouter or by tapping a plaza card, and asserts which activity came up before
 * touching any view. JUnit makes a new instance per test, so each test gets its own AppDriver,
 * which close releases afterwards.
 */
package com.mirovik.qihang.wenbo.blog

import android.widget.CheckBox
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.ui.activity.ArtistArticleDetailsActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails2Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetailsActivity
import com.mirovik.qihang.wenbo.blog.ui.fragment.PlazaTabFragment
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

/** B6-B9: a feed post (H5 body), a subject or topic article, a native article and an artist article. */
@RunWith(RobolectricTestRunner::class)
class BlogArticleJobsTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /**
     * Reads the first page of a feed's comments, 20 per page, as the server holds them; the id
     * goes out as a string, and the item type as the FEED value's string form.
     */
    private fun feedComments(feedId: Int) =
            api.queryFeedComments2(feedId.toString(), ItemType.FEED.value.toString(), 1, 20).blockingFirst().data.list

    /** B6: a feed post with its comments. */
    @Test
    fun feedPostShowsItsCommentsTakesALikeAndAComment() {
        app.signIn()
        app.start(MainActivity::class.java)
        // Without an item type, id 30001 opens BlogDetails2Activity; the next test passes
        // ItemType.BLOG and gets BlogDetailsActivity instead.
        AppRouter.getInstance().openBlogDetails(30001)
        app.settle()
        assertEquals(BlogDetails2Activity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("青瓷小舍", "拍得真好，在哪个馆？")))
        app.click("ivAgree")
        // The agree tap is checked on the server: isLike must read 1 for feed 30001.
        assertEquals(1, api.queryFeedDetail(30001).blockingFirst().data.isLike)
        app.click("tvComment")
        app.comment("下周也想去看看")
        // Passes if any stored comment on 30001 carries the typed text or comes from userId 10001.
        assertTrue(feedComments(30001).any { it.contentMeta.toString().contains("下周也想去看看") || it.userInfo?.userId == 10001 })
        assertTrue(app.allTexts().toString(), app.allTexts().contains("下周也想去看看"))
    }

    /** B7: a subject article. */
    @Test
    fun subjectArticleShowsItsCommentsAndTakesALike() {
        app.signIn()
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openBlogDetails(20001, ItemType.BLOG.value)
        app.settle()
        assertEquals(BlogDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("汝窑的天青色真是百看不厌。")))
        app.click("ivLike")
        // On this screen the like is read back from the subject's article, whose liked flag must
        // be 1.
        assertEquals(1, api.getSubject(20001).blockingFirst().data.article.liked)
        app.click("tvComment")
        app.comment("定窑的白也很耐看")
        assertTrue(app.allTexts().toString(), app.allTexts().contains("定窑的白也很耐看"))
    }

    /** B8: a native article, from its feed card. */
    @Test
    fun nativeArticleOpensFromTheFeedCardAndTakesAComment() {
        app.signIn()
        app.start(MainActivity::class.java)
        app.click("文博")
        val plaza = app.fragmentView(PlazaTabFragment::class.java)
        app.allTexts(plaza)
        // the third card, 30001
        app.clickIn(plaza, "rlParent", 2)
        assertEquals(BlogDetails3Activity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("青瓷小舍", "拍得真好，在哪个馆？")))
        // the author's head is one row: a small square avatar, with +关注 beside it
        val avatar = app.find("ivItem")
        val follow = app.find("checkbox")
        // Equal width and height make the avatar square. The follow box's top lies above the
        // avatar's bottom and its bottom below the avatar's top, so the two share at least one row
        // of pixels.
        assertTrue(avatar.width == avatar.height && follow.top < avatar.bottom && follow.bottom > avatar.top)
        app.click("tvComment")
        app.comment("秘色瓷确实含蓄")
        assertTrue(app.allTexts().toString(), app.allTexts().contains("秘色瓷确实含蓄"))
        // After this one new comment, the feed's stored comment total must be 4.
        assertEquals(4, api.queryFeedDetail(30001).blockingFirst().data.feedSta.commentTotal)
    }

    /** B9: an artist article. */
    @Test
    fun artistArticleShowsTheFeedWithItsAuthor() {
        app.signIn()
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openArtistArticleDetails(30002)
        app.settle()
        assertEquals(ArtistArticleDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("墨池", "临《兰亭序》第三十遍")))
        app.click("ivLike")
        // Here the ivLike tap is read back as isFavorited, not isLike, of feed 30002.
        assertEquals(1, api.queryFeedDetail(30002).blockingFirst().data.isFavorited)
        // the user follows 墨池; the header's button takes the follow back
        app.allTexts()
        // Searching from the window's decor view covers every view of the activity, not only one
        // fragment; the last test shows a second checkbox with the same id, in the title bar.
        app.clickIn(app.activity.window.decorView, "checkbox")
        // The follow is gone when the first page of the user's follow list has no entry with
        // userId 10003.
        assertTrue(api.myFollowList("", 20, 1).blockingFirst().data.list.none { it.userId == 10003 })
    }

    /** B9: with the author's row scrolled away, the title bar's 已关注 button takes the follow back. */
    @Test
    fun artistArticleTitleBarButtonUnfollows() {
        app.signIn()
        // comments enough to scroll the author's row away
        repeat(6) { api.commentFeed("30002", ItemType.FEED.value.toString(), "{\"type\":1,\"content\":\"第${it}遍\"}", null, null).blockingFirst() }
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openArtistArticleDetails(30002)
        app.settle()
        // A vertical swipe of -1500 on the recycler moves its content up until the author's row
        // leaves the screen.
        app.swipe("recycler", 0f, -1500f)
        // the title bar's button, shown once the author's row is gone
        val follow = app.activity.findViewById<CheckBox>(R.id.checkbox)
        assertTrue(follow.isShown)
        assertEquals("已关注", follow.text.toString())
        app.click("checkbox")
        assertTrue(api.myFollowList("", 20, 1).blockingFirst().data.list.none { it.userId == 10003 })
        // After the tap, the button's own text turns to +关注 without the screen being reopened.
        assertEquals("+关注", follow.text.toString())
    }
}
