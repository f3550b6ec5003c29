package com.mirovik.qihang.wenbo.collection

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity
import com.mirovik.qihang.wenbo.collection.adapter.CollectionListAdapter
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionClassActivity
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionDetailActivity
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionGuideActivity
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionImageActivity
import com.mirovik.qihang.wenbo.collection.ui.activity.HistoryRiverListActivity
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionListFragment
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.dbo.CollectionGuideDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MessageSettingDbo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdo.com.lib.Unity3DActivity
import java.io.File

/** The relic detail's guide, shown on its first opening, over the screen: each of its five pages takes a tap. */
fun AppDriver.closeGuide() = repeat(5) { tap("llRoot", 10f, 10f) }

/** Logs in from 我的 on the login screen, as a user does with the SMS code. */
fun AppDriver.logInOnScreen() {
    click("我的")
    click("tvNickName")
    type("etPhoneNumber", "13800000001")
    click("btnVCode")
    type("etVCode", server.smsCode("13800000001"))
    click("btnLogin")
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CollectionJobsTest {
    private val app = AppDriver()
    private val api: NetInterface get() = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    private fun openTab() {
        app.signIn()
        app.start(MainActivity::class.java)
        app.click("藏品")
    }

    private fun banner(type: Int, init: BannerBo.() -> Unit = {}): BannerBo =
        BannerBo().apply { redirectType = type }.apply(init)

    /** Texts of the page a ViewPager of the screen shows now. */
    private fun pageTexts(): List<String> {
        val fragment = (app.activity as FragmentActivity).supportFragmentManager.fragments.first { it.userVisibleHint && it.view != null }
        return ArrayList<String>().also { collect(fragment.requireView(), it) }
    }

    private fun collect(v: View, into: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && !v.text.isNullOrEmpty()) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), into)
    }

    /** C1: the collection tab shows the user's likes once signed in, filters by the drawer's source and collects a relic from its row. */
    @Test
    fun tabFiltersByDrawerAndLikes() {
        app.start(MainActivity::class.java)
        app.click("藏品")
        assertFalse(pageTexts().contains("取消收藏"))
        // signed in on the login screen, the tab shows the seeded like of the vase
        app.logInOnScreen()
        app.click("藏品")
        assertTrue(pageTexts().toString(), pageTexts().containsAll(listOf("共3件藏品", "取消收藏")))
        app.click("筛选")
        // the drawer slides in as frames are drawn
        app.frames(32)
        app.click("来源")
        (app.find("国家博物馆").parent as View).findViewById<View>(R.id.cbSelector).performClick()
        app.settle()
        assertEquals("确认(2)", (app.find("tvOk") as TextView).text.toString())
        app.click("tvOk")
        // and slides out
        app.frames(32)
        assertTrue(pageTexts().toString(), pageTexts().containsAll(listOf("共2件藏品", "商后母戊鼎（复制品）", "唐三彩骆驼载乐俑")))
        assertFalse(pageTexts().contains("南宋官窑青釉弦纹瓶"))

        // the bronze is not liked yet: its row offers "收藏"
        app.click("收藏")
        assertEquals(1, api.getCollectionDetail("50002").blockingFirst().data.item.isLiked)
        assertFalse(pageTexts().contains("收藏"))
    }

    /** C1: the drawer's 年代 group lists the dynasties and filters by one. */
    @Test
    fun drawerFiltersByDynasty() {
        openTab()
        app.click("筛选")
        app.frames(32)
        app.click("年代")
        (app.find("唐").parent as View).findViewById<View>(R.id.cbSelector).performClick()
        app.settle()
        app.click("tvOk")
        app.frames(32)
        assertTrue(pageTexts().toString(), pageTexts().containsAll(listOf("共1件藏品", "唐三彩骆驼载乐俑")))
        assertFalse(pageTexts().contains("南宋官窑青釉弦纹瓶"))
    }

    /** C2: the detail shows comments, agrees with one, takes back the collect and posts a comment. */
    // a phone-sized screen: the comment bar shows once the header is scrolled away
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    fun detailShowsCommentsAgreesAndCollects() {
        openTab()
        app.click("南宋官窑青釉弦纹瓶")
        assertEquals(CollectionDetailActivity::class.java, app.activity.javaClass)
        app.closeGuide()
        val list = app.find("recycler") as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("釉面开片很美。", "拾贝者：这叫蟹爪纹。")))

        app.click("llAgree")
        val comment = api.queryCollectionComments("50001", 1, 20).blockingFirst().data.commentList[0]
        assertEquals(1, comment.myVoted)
        assertEquals(1, comment.voteCount)
        // a second tap takes the vote back
        app.click("llAgree")
        assertEquals(0, api.queryCollectionComments("50001", 1, 20).blockingFirst().data.commentList[0].voteCount)

        // seeded as liked: the title bar's collect button takes the like back
        app.click("ivRightOneId")
        assertEquals(0, api.getCollectionDetail("50001").blockingFirst().data.item.isLiked)

        app.click("llComment")
        app.type("etContent", "开片像冰裂。")
        app.click("tvSend")
        assertEquals("开片像冰裂。", api.queryCollectionComments("50001", 1, 20).blockingFirst().data.commentList.last().content)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().contains("开片像冰裂。"))
    }

    /** C2: the detail's related article, a post that names the relic, opens that post. */
    @Test
    fun relatedArticleOpensItsPost() {
        app.start(MainActivity::class.java)
        app.click("藏品")
        app.click("南宋官窑青釉弦纹瓶")
        app.closeGuide()
        app.click("宋代五大名窑巡礼")
        assertEquals(BlogDetails3Activity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("官窑以南宋官窑青釉弦纹瓶为例：粉青釉厚润，釉面开片自然。"))
    }

    /** C2: the detail's FAB switches the daily recommendation on; the detail without an id then shows the relic of the day. */
    @Test
    fun recommendationSwitchedOnInDetailShowsTheRelicOfTheDay() {
        app.signIn()
        AppRouter.getInstance().openCollectionDetail(50001)
        app.settle()
        app.activity.findViewById<View>(R.id.floatingActionButton).performClick()
        app.click("tvPositive")
        assertEquals(2, MessageSettingDbo.getInstance().loadStatus().collectionRecommend.toInt() and 0x02)

        // the start then stacks the detail, without an id, over the main screen
        app.start(CollectionDetailActivity::class.java)
        val relic = api.queryCollectionDaily().blockingFirst().data.item
        assertTrue(app.texts().toString(), app.texts().contains(relic.title))
    }

    /** C3: the class list (banner 31) tabs its relics by the second class. */
    @Test
    fun classListTabsBySecondClass() {
        app.signIn()
        AppRouter.getInstance().openRouter(banner(31) {
            carouselType = 14
            extendData = "[{\"@type\":\"source\",\"text\":\"国家博物馆\",\"value\":\"2\"},{\"@type\":\"dynasty\",\"text\":\"朝代\",\"value\":\"\"}]"
        })
        app.settle()
        assertEquals(CollectionClassActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("国家博物馆", "全部", "商", "唐", "宋")))
        assertTrue(pageTexts().toString(), pageTexts().containsAll(listOf("商后母戊鼎（复制品）", "唐三彩骆驼载乐俑")))
        app.click("唐")
        assertEquals(listOf("唐三彩骆驼载乐俑"), pageTexts().filter { it.endsWith("俑") || it.endsWith("）") })
    }

    /** C4: the guide (banner 20) shows its carousel, categories and museums; the carousel's page opens the history river, a museum its search (C8). */
    @Test
    fun guideOpensMuseumSearch() {
        app.signIn()
        AppRouter.getInstance().openRouter(banner(20))
        app.settle()
        assertEquals(CollectionGuideActivity::class.java, app.activity.javaClass)
        val carousel = app.find("convenientBanner")
        app.tap("convenientBanner", carousel.width / 2f, carousel.height / 2f)
        assertEquals(HistoryRiverListActivity::class.java, app.activity.javaClass)
        app.back()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("瓷器", "青铜器", "浙江省博物馆", "国家博物馆", "已收录：2")))
        (app.find("国家博物馆").parent as View).findViewById<View>(R.id.ivCover).performClick()
        app.settle()
        assertEquals(ShellActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("商后母戊鼎（复制品）", "唐三彩骆驼载乐俑")))
        assertFalse(app.texts().contains("南宋官窑青釉弦纹瓶"))
    }

    /** C4: a museum row of more than six turns to its second page at the first 换一换. */
    @Test
    fun guideChangeTurnsToTheNextPage() {
        app.signIn()
        AppRouter.getInstance().openRouter(banner(20))
        app.settle()
        val museums = ArrayList((1..8).map { n -> BannerBo().apply { title = "博物馆$n"; mediaType = 1 } })
        (app.activity as CollectionGuideActivity).setSourceList(CollectionGuideDbo.getInstance().setSource2NodeList(museums))
        app.settle()
        app.click("tvChange#2")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("博物馆7", "博物馆8")))
    }

    /** C4: a museum with no picture is listed by its name. */
    @Test
    fun guideListsAMuseumWithoutPicture() {
        app.signIn()
        AppRouter.getInstance().openRouter(banner(20))
        app.settle()
        val museum = BannerBo().apply { title = "无图博物馆" }
        (app.activity as CollectionGuideActivity).setSourceList(CollectionGuideDbo.getInstance().setSource2NodeList(arrayListOf(museum)))
        app.settle()
        assertTrue(app.texts().toString(), app.texts().contains("无图博物馆"))
    }

    /** C8: the museum search, refreshed with fewer relics than it shows, lists just those. */
    @Test
    fun museumSearchRefreshedWithFewerRelics() {
        app.signIn()
        AppRouter.getInstance().openRouter(banner(20))
        app.settle()
        (app.find("国家博物馆").parent as View).findViewById<View>(R.id.ivCover).performClick()
        app.settle()
        val page = (app.activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<CollectionListFragment>().single()
        val shown = (app.find("recycler") as RecyclerView).adapter as CollectionListAdapter
        // the museum holds one relic less at the refresh
        page.updateList(shown.data.take(1), true)
        app.frames()
        assertEquals(listOf("商后母戊鼎（复制品）"), app.texts().filter { it.endsWith("）") || it.endsWith("俑") })
    }

    /** C5: the history river, from the collection tab, lists a dynasty's relics and opens one. */
    @Test
    fun historyRiverFromTabOpensDetail() {
        openTab()
        app.click("tvHistoryRiver")
        assertEquals(HistoryRiverListActivity::class.java, app.activity.javaClass)
        // the default dynasty is that of the relic updated last; its relics come first
        assertTrue(app.texts().toString(), app.texts().contains("唐"))
        val river = app.find("random_list") as ViewGroup
        assertTrue(river.childCount >= 2)
        river.getChildAt(0).performClick()
        app.settle()
        assertEquals(CollectionDetailActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("唐三彩骆驼载乐俑"))
    }

    /** C8: the VR search (banner 19) lists only VR relics and opens a relic's VR. */
    @Test
    fun vrSearchListsVrRelicsAndOpensTheirVr() {
        app.signIn()
        AppRouter.getInstance().openRouter(banner(19))
        app.settle()
        assertEquals(ShellActivity::class.java, app.activity.javaClass)
        assertEquals(listOf("商后母戊鼎（复制品）"), app.texts().filter { it.endsWith("）") || it.endsWith("瓶") || it.endsWith("俑") })
        app.click("商后母戊鼎（复制品）")
        assertEquals(CollectionDetailActivity::class.java, app.activity.javaClass)
        app.closeGuide()
        app.click("iv3d")
        assertEquals(CommonWebViewActivity::class.java, app.activity.javaClass)
    }

    /** C9: the image gallery pages a relic's pictures. */
    @Test
    fun imageGalleryPagesThePictures() {
        app.signIn()
        AppRouter.getInstance().openCollectionDetail(50001)
        app.settle()
        val pictures = api.getCollectionDetail2("50001").blockingFirst().data.item.relicPicsList
        AppRouter.getInstance().openCollectionImage(ArrayList(pictures))
        app.settle()
        assertEquals(CollectionImageActivity::class.java, app.activity.javaClass)
        assertEquals("1/2", (app.find("tvIndicator") as TextView).text.toString())
        (app.find("viewPager") as ViewPager).currentItem = 1
        app.settle()
        assertEquals("2/2", (app.find("tvIndicator") as TextView).text.toString())
    }

    /** C6: the server's 3D package is downloaded, unpacked and opened in the Unity screen. */
    @Test
    fun threeDPackageIsDownloadedUnpackedAndOpened() {
        app.signIn()
        AppRouter.getInstance().openCollection3DLoad(app.server.url() + "files/relic3d.zip")
        app.settle()
        // the package downloads in the background
        repeat(50) { if (app.activity !is Unity3DActivity) app.waitFor(100) }
        assertEquals(Unity3DActivity::class.java, app.activity.javaClass)
        val dir = app.activity.intent.getStringExtra("load_pkg")!!
        assertTrue(dir, File(dir, "relic3d.unity").isFile)
    }
}
