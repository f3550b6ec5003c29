package com.mirovik.qihang.wenbo.blog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublishActivity
import com.mirovik.qihang.wenbo.blog.ui.fragment.Blog2Fragment
import com.mirovik.qihang.wenbo.blog.ui.fragment.BlogFollow2Fragment
import com.mirovik.qihang.wenbo.blog.ui.fragment.PlazaTabFragment
import com.mirovik.qihang.wenbo.collection.logInOnScreen
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoPreviewActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.nlf.calendar.Solar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** B1-B4: the community tab of the main screen, its feeds and the publish entrance. */
@RunWith(RobolectricTestRunner::class)
class BlogCommunityJobsTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    private fun openCommunity() {
        app.signIn()
        app.start(MainActivity::class.java)
        app.click("文博")
    }

    /** B1: the community tab of the main screen shows its feed, opens a post's photo and the search. */
    // the start command's screen, where the feed's photos come into sight
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @Test
    fun communityTabShowsThePlazaFeedAndOpensSearch() {
        openCommunity()
        val plaza = app.allTexts(app.fragmentView(PlazaTabFragment::class.java))
        assertTrue(plaza.toString(), plaza.containsAll(listOf("#看展日记#", "今天终于在展柜前看到了秘色瓷，颜色比图片更含蓄。", "墨池")))
        // the second photo of 秘色瓷初见 opens the preview of its photos at that one
        app.swipe("recycler", 0f, -1600f)
        app.click("flItem#2")
        assertEquals(PhotoPreviewActivity::class.java, app.activity.javaClass)
        assertEquals(listOf(1, 2).map { app.server.url() + "files/feed-30001-$it.jpg" }, app.activity.intent.getStringArrayListExtra("extra_preview_images"))
        assertEquals("2/2", (app.find("tvIndex") as TextView).text.toString())
        app.back()
        // the plaza's one page, 全部, and no tab without a name
        fun tabs(v: View): List<CharSequence> = if (v is ViewGroup) (0 until v.childCount).flatMap { tabs(v.getChildAt(it)) }
            else if (v.id == R.id.tvTab && v.isShown) listOf((v as TextView).text) else listOf()
        assertEquals(listOf("全部"), tabs(app.fragmentView(PlazaTabFragment::class.java)).map { it.toString() })
        // as a tab of the main screen it has no back button, which would close the app
        assertFalse(app.fragmentView(Blog2Fragment::class.java).findViewById<View>(R.id.ivBack).isShown)
        app.clickIn(app.fragmentView(Blog2Fragment::class.java), "ivRight1")
        assertEquals(GlobalSearch2Activity::class.java, app.activity.javaClass)
    }

    /** B2: a plaza card takes a like and a favourite. */
    @Test
    fun plazaCardLikeAndFavouriteReachTheServer() {
        openCommunity()
        val plaza = app.fragmentView(PlazaTabFragment::class.java)
        app.allTexts(plaza)
        // the newest card first: 30003, not yet liked nor favoured by the user
        app.clickIn(plaza, "llPraise")
        app.pass(800)
        app.allTexts(plaza)
        app.clickIn(plaza, "llLike")
        app.pass(800)
        val feed = api.queryFeedDetail(30003).blockingFirst().data
        assertEquals(1, feed.isLike)
        assertEquals(1, feed.feedSta.likeTotal)
        assertEquals(1, feed.isFavorited)
        assertEquals(1, feed.feedSta.favoriteTotal)
    }

    /** B1, B3: the follow tab shows only the feeds of followed users, read again once the user logs in. */
    @Test
    fun followTabShowsTheFeedsOfFollowedUsers() {
        app.start(MainActivity::class.java)
        app.click("文博")
        app.clickIn(app.fragmentView(Blog2Fragment::class.java), "关注")
        // its articles, asked before the login, were refused
        app.logInOnScreen()
        app.click("文博")
        app.clickIn(app.fragmentView(BlogFollow2Fragment::class.java), "动态")
        val follow = app.allTexts(app.fragmentView(BlogFollow2Fragment::class.java))
        // the user follows 墨池 (10003) only
        assertTrue(follow.toString(), follow.containsAll(listOf("文章", "动态", "临《兰亭序》第三十遍", "雨天研墨，写了一张小楷。")))
        assertTrue(follow.toString(), follow.none { it.contains("秘色瓷") })
    }

    /** B4: the publish entrance shows the lunar day and opens an editor. */
    // the start command's screen: the publish entrance shows its choices under the day
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @Test
    fun publishEntranceShowsTheDayAndOpensTheEditor() {
        openCommunity()
        app.clickIn(app.fragmentView(Blog2Fragment::class.java), "ivRight2")
        // the lunar year and day of the day shown, the month and day each named once
        val (year, month) = Regex("(\\d+)年(\\d+)月").find((app.find("tvDate") as TextView).text)!!.destructured
        val lunar = Solar.fromYmd(year.toInt(), month.toInt(), (app.find("tvDay") as TextView).text.toString().toInt()).lunar
        assertEquals(lunar.yearInGanZhi + "年 " + lunar.yearShengXiao + "年", (app.find("tvZodiacYear") as TextView).text.toString())
        assertEquals(lunar.monthInChinese + "月" + lunar.dayInChinese, (app.find("tvMonthDay") as TextView).text.toString())
        app.click("llSimpleText")
        assertEquals(BlogPublishActivity::class.java, app.activity.javaClass)
    }
}
