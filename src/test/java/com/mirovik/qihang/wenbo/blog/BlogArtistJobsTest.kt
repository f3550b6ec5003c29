/*
 * Opens the artist archive, artwork, heritage, home-page and artist-list screens, and checks that
 * each shows its record as visible text. The open helper runs a route through AppRouter and then
 * settle, so each assertion reads the activity the route started. Only the heritage test, which
 * stores a favourite, signs in. The list test goes from the master filter into a ShellActivity and
 * then through its category and level filter.
 */
package com.mirovik.qihang.wenbo.blog

import com.mirovik.qihang.wenbo.blog.ui.activity.ArtistDetailActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.ArtworkDetailActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.PersonalBlog2Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.PersonalBlogActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.RelicDetailActivity
import com.mirovik.qihang.wenbo.blog.ui.fragment.BlogList2Fragment
import com.mirovik.qihang.wenbo.blog.ui.fragment.BlogListFragment
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterFilterActivity
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity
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

/** B17-B21: an artist's archive, an artwork's chain record, a heritage work, artist home pages and the artist lists. */
@RunWith(RobolectricTestRunner::class)
class BlogArtistJobsTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /**
     * Runs the route, then settle, before any caller reads app.activity.
     */
    private fun open(route: () -> Unit) {
        route()
        app.settle()
    }

    /** B17: an artist's archive. */
    @Test
    fun artistArchiveShowsTheRecord() {
        open { AppRouter.getInstance().openArtistDetail("52001") }
        assertEquals(ArtistDetailActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        // containsAll matches whole texts, so each archive field must be the full text of one
        // view.
        assertTrue(texts.toString(), texts.containsAll(listOf("0x1e4b7c90a3d26f85", "档案信息", "沈青禾", "男", "浙江龙泉", "0x5a1f3c9e2b7d4088")))
    }

    /** B18: an artwork's detail. */
    @Test
    fun artworkShowsItsChainRecord() {
        open { AppRouter.getInstance().openArtworkDetail("53001") }
        assertEquals(ArtworkDetailActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("顾兰亭", "1830021", "0x460329e191fde1cd", "30×40cm", "山水")))
    }

    /** B19: a heritage work. */
    @Test
    fun heritageWorkShowsItsInheritorsAndTakesAFavourite() {
        app.signIn()
        open { AppRouter.getInstance().openRelicDetail(55001) }
        assertEquals(RelicDetailActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        // The heritage name must be a whole text, while the inheritor's name need only appear
        // inside some text.
        assertTrue(texts.toString(), texts.contains("龙泉青瓷烧制技艺") && texts.any { it.contains("沈青禾") })
        app.click("ivRightTwoId")
        // The favourite tap on ivRightTwoId is read back as isFavorite on the first page of relic
        // 55001's personal list.
        assertEquals(1, api.queryRelicPersonalList(55001, 1, 20).blockingFirst().data.isFavorite)
    }

    /** B20: an inheritor's home page. */
    @Test
    fun inheritorHomeShowsTheArtistAndNews() {
        open { AppRouter.getInstance().openPersonalBlog(52001) }
        assertEquals(PersonalBlogActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("龙泉青瓷烧制技艺传承人", "新窑开烧", "青瓷讲座")))
    }

    /** B20, B18: a contemporary artist's home page, whose artwork opens. */
    @Test
    fun contemporaryArtistHomeShowsTheArtistAndNews() {
        // This uses the same id, 52001, as the inheritor test, but openPersonalBlog2 opens
        // PersonalBlog2Activity, whose texts also carry the biography and the artwork titles.
        open { AppRouter.getInstance().openPersonalBlog2(52001) }
        assertEquals(PersonalBlog2Activity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("沈青禾", "自幼随父学艺，专注青瓷烧制三十年。", "《梅子青茶盏》", "新窑开烧", "青瓷讲座")))
        // a tap on the artwork's title reaches its row
        app.click("《梅子青茶盏》")
        assertEquals(ArtworkDetailActivity::class.java, app.activity.javaClass)
        // The artwork row hands on its id as the string extra id: 53002 here, not the 53001 that
        // the artwork test opens directly.
        assertEquals("53002", app.activity.intent.extras!!.getString("id"))
    }

    /** B21: the artist lists, from the master filter. */
    @Test
    fun artistListsOpenFromTheMasterFilterAndFilterByCategory() {
        open { AppRouter.getInstance().openMasterFilter() }
        assertEquals(MasterFilterActivity::class.java, app.activity.javaClass)
        app.click("flItem")
        assertEquals(ShellActivity::class.java, app.activity.javaClass)
        // The first flItem opens a ShellActivity whose BlogList2Fragment lists both artists before
        // any filter.
        val lists = app.allTexts(app.fragmentView(BlogList2Fragment::class.java))
        assertTrue(lists.toString(), lists.containsAll(listOf("沈青禾", "顾兰亭")))
        val page = app.fragmentView(BlogList2Fragment::class.java)
        // Picks the 非遗传承 category first, then opens the filter with ivRight2; frames(20) runs
        // before the filter's choices 省级 and tvOk are tapped.
        app.clickIn(page, "非遗传承")
        app.clickIn(page, "ivRight2")
        app.frames(20)
        app.allTexts()
        app.click("省级")
        app.click("tvOk")
        val inheritors = app.allTexts(app.fragmentView(BlogListFragment::class.java))
        // After 省级, the list is read from BlogListFragment rather than BlogList2Fragment; it keeps
        // one of the two artists and drops the other.
        assertTrue(inheritors.toString(), inheritors.contains("顾兰亭") && !inheritors.contains("沈青禾"))
    }
}
