/*
 * Walks the manual-arts and master customization flows through AppDriver: the catalogue's craft
 * tabs and level filter, the artwork list, the region map, a work's detail, placing an order, and
 * a request's detail and messages. Each outcome is checked on screen with textsIn, and after
 * actions that write data it is also read back from the server through api(). Private helpers read
 * the current page of a ViewPager2 or of a fragment pager, and two others build the shared path to
 * a work and fill its order form. The expected names, counts and ids are the server data these
 * tests run against.
 */
package com.mirovik.qihang.wenbo.customization

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.customization.manual.ui.activity.CustomServiceActivity
import com.mirovik.qihang.wenbo.customization.manual.ui.activity.QuestionCustomActivity
import com.mirovik.qihang.wenbo.customization.manual.ui.activity.QuestionDetailActivity
import com.mirovik.qihang.wenbo.customization.master.ui.activity.CustomPlaceOrderActivity
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterCustomDetailActivity
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterFilterActivity
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterListActivity
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterMapListActivity
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoPreviewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassify2Activity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsDetailsActivity
import com.mirovik.qihang.wenbo.home.ui.activity.CustomCreativeActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.openMineTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the manual arts and masters: catalogue, masters, regions, works, orders and requests. */
@RunWith(RobolectricTestRunner::class)
class MasterCustomJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own driver,
     * which close releases afterwards.
     */
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /**
     * ViewPager2 keeps its pages in a RecyclerView that is its first child; the holder bound at
     * currentItem is the visible page, and the non-null assertion fails if it is not bound yet.
     */
    private fun currentPageTexts(): List<String> {
        val pager = app.find("viewPager") as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        return textsIn(pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView)
    }

    /** The artists of the catalogue's current tab. */
    private fun catalogueTexts(): List<String> {
        // The view is taken from the fragment the adapter returns for the current position;
        // requireView throws if that fragment has no view.
        val pager = app.find("viewPager") as androidx.viewpager.widget.ViewPager
        // Texts are trimmed so padded names compare equal to the bare names in the assertions.
        return textsIn((pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(pager.currentItem).requireView()).map { it.trim() }
    }

    private fun openWork() {
        app.openCustomizationTab()
        app.click("tvEnterMaster")
        // The first row of the master list is the work that the later tests expect to have the id
        // 76001.
        app.item("recycler", 0)
    }

    /**
     * Fills every field the order needs: project, size, material, design service, packaging, a
     * date picked and confirmed, a quantity of 3 and a phone number.
     */
    private fun fillOrder() {
        app.click("定制茶盏")
        app.click("口径12cm")
        app.click("白瓷")
        app.click("设计服务")
        app.click("礼盒包装+logo")
        app.click("tvYear")
        app.click("tvConfirm")
        app.type("etCount", "3")
        app.type("etPhone", "13800000001")
    }

    /** M4: the manual-arts catalogue is filtered by craft (its tabs) and by level, and a row opens its master's work. */
    @Test
    fun catalogueIsFilteredByCraftAndLevel() {
        app.openCustomizationTab()
        app.click("tvEnterManual")
        assertEquals(CustomCreativeActivity::class.java, app.activity.javaClass)
        app.click("tvAll")
        assertEquals(MasterFilterActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("全部", "陶瓷", "刺绣", "已收录2省市 2名非遗大师、手艺人")))
        assertTrue(catalogueTexts().containsAll(listOf("沈青禾", "顾兰亭")))
        // a craft's tab lists only its masters
        app.click("刺绣")
        // Filtering to the two known names drops every other text, so the equality holds only if
        // 顾兰亭 is listed and 沈青禾 is not.
        assertEquals(listOf("顾兰亭"), catalogueTexts().filter { it in listOf("沈青禾", "顾兰亭") })
        // The level filter is applied on the 全部 tab, so only the level rule removes 顾兰亭.
        app.click("全部")
        app.click("ivFilter")
        app.click("国家级")
        val shown = catalogueTexts()
        assertTrue(shown.toString(), shown.contains("沈青禾"))
        assertFalse(shown.contains("顾兰亭"))
        // a row opens its master's work
        app.click("龙泉青瓷烧制技艺传承人")
        assertEquals(GoodsClassify2Activity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("沈青禾 梅子青茶盏"))
    }

    /** M5: the masters' artworks are listed by category. */
    @Test
    fun masterArtworksAreListedByCategory() {
        app.openCustomizationTab()
        app.click("tvEnterMaster")
        assertEquals(MasterListActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().containsAll(listOf("沈青禾", "顾兰亭", "全部", "陶瓷", "刺绣")))
        (app.find("tabLayout") as TabLayout).getTabAt(2)!!.select()
        app.settle()
        val texts = currentPageTexts()
        // These texts are not trimmed, so the expected strings keep the trailing space the rows
        // show.
        assertTrue(texts.toString(), texts.contains("顾兰亭 《溪山清远》小品 "))
        assertFalse(texts.contains("沈青禾 梅子青茶盏 "))
    }

    /** M6: the region map filters the artists. */
    @Test
    fun regionMapFiltersTheArtists() {
        app.openCustomizationTab()
        AppRouter.getInstance().openMasterFilter()
        app.settle()
        app.click("flItem")
        assertEquals(ShellActivity::class.java, app.activity.javaClass)
        app.click("ivRight1")
        assertEquals(MasterMapListActivity::class.java, app.activity.javaClass)
        // The label pads the region and its count with five spaces: two artists in total here, and
        // one for 江苏 below.
        assertEquals("全部     2", app.texts().first { it.startsWith("全部") })
        app.click("tvFilter")
        app.click("江苏     1")
        val shown = textsIn(app.find("recycler")).map { it.trim() }
        assertTrue(shown.toString(), shown.contains("顾兰亭"))
        assertFalse(shown.contains("沈青禾"))
    }

    /** M7: the work detail shows its projects and guarantees, and opens the order. */
    @Test
    fun workDetailShowsTheProjectsAndOpensTheOrder() {
        openWork()
        assertEquals(MasterCustomDetailActivity::class.java, app.activity.javaClass)
        val texts = textsIn(app.find("recycler"))
        assertTrue(texts.toString(), texts.containsAll(listOf("沈青禾", "可定制项目", "定制茶盏", "定制流程", "定制保证")))
        // the guarantee's first certificate opens the preview of the certificates of its type
        app.click("imageView")
        assertEquals(PhotoPreviewActivity::class.java, app.activity.javaClass)
        // Only the first certificate's address, as served by the test server, is passed to the
        // preview.
        assertEquals(listOf("${app.server.url()}files/cert-76001-1.jpg"), app.activity.intent.extras!!.getStringArrayList("extra_preview_images"))
        // Back returns to the work detail so the next click finds its rows.
        app.back()
        // the 认筹项目 row opens the goods of its recognition
        app.click("青瓷香插认筹")
        assertEquals(GoodsDetailsActivity::class.java, app.activity.javaClass)
        // This screen receives the goods id as an Int, while the order screen below receives the
        // work id as a String.
        assertEquals(62002, app.activity.intent.extras!!.getInt("id"))
        app.back()
        app.click("tvPay")
        assertEquals(CustomPlaceOrderActivity::class.java, app.activity.javaClass)
        assertEquals("76001", app.activity.intent.extras!!.getString("id"))
    }

    /** M8: a custom order is placed and listed. */
    @Test
    fun customOrderIsPlacedAndListed() {
        openWork()
        app.click("tvPay")
        fillOrder()
        app.click("tvPay")
        assertEquals(CustomServiceActivity::class.java, app.activity.javaClass)
        val requests = api().queryMasterCustomizeList(1, 20).blockingFirst().data.list
        // Two requests exist before this order, so a third proves it was sent; the new one is
        // listed first.
        assertEquals(3, requests.size)
        // Traced from fillOrder: quantity 3 from etCount, packaging type 2 for 礼盒包装+logo, and
        // design service "1" because 设计服务 was picked.
        assertEquals(listOf("定制茶盏", "口径12cm", "白瓷", "3", "2", "1"),
            requests[0].run { listOf(itemTitle, size, material, quantity.toString(), packageType.toString(), isDesignService) })
        app.clickIn(app.find("recycler") as RecyclerView, 0, "clChat")
        // Spaces are stripped so the label and its value compare as one string whatever padding
        // the row uses.
        assertTrue(textsIn(app.find("recycler")).map { it.replace(" ", "") }.contains("包装要求：礼盒包装+logo"))
    }

    /** M1: my requests are listed, from the mine tab, and open their detail. */
    @Test
    fun myRequestsOpenTheirDetail() {
        app.openMineTab()
        app.click("rlService")
        assertEquals(CustomServiceActivity::class.java, app.activity.javaClass)
        assertTrue(textsIn(app.find("recycler")).containsAll(listOf("定制团扇", "定制茶盏")))
        // Position 1 is the second request in the list, whose chat opens its detail.
        app.clickIn(app.find("recycler") as RecyclerView, 1, "clChat")
        assertEquals(QuestionDetailActivity::class.java, app.activity.javaClass)
    }

    /** M2, M8: the request detail is shown and updated through the order form. */
    @Test
    fun requestDetailIsUpdated() {
        app.openCustomizationTab()
        AppRouter.getInstance().openQuestionDetail("84001")
        app.settle()
        val header = textsIn(app.find("recycler")).map { it.replace(" ", "") }
        // These values are the stored request before the update below changes its quantity.
        assertTrue(header.toString(), header.containsAll(listOf("委托人/单位：林青", "项目：定制茶盏", "定制数量：2", "交付时间：2027-01-31")))
        app.click("tvUpdate")
        assertEquals(CustomPlaceOrderActivity::class.java, app.activity.javaClass)
        app.type("etCount", "5")
        app.click("tvPay")
        // Sent from the update path, the order form returns to the request detail instead of the
        // service list.
        assertEquals(QuestionDetailActivity::class.java, app.activity.javaClass)
        // The server must hold the new quantity, and the detail must show it after returning.
        assertEquals(5, api().queryCustomize("84001").blockingFirst().data.data.quantity)
        assertTrue(textsIn(app.find("recycler")).map { it.replace(" ", "") }.contains("定制数量：5"))
    }

    /** M3: a request's messages are shown and marked read. */
    @Test
    fun questionMessagesAreShownAndRead() {
        app.openCustomizationTab()
        AppRouter.getInstance().openCustomService()
        app.settle()
        // The second row's item opens that request's messages, which marks them read on the
        // server.
        app.clickIn(app.find("recycler") as RecyclerView, 1, "tvItem")
        assertEquals(QuestionCustomActivity::class.java, app.activity.javaClass)
        val texts = textsIn(app.find("recycler"))
        assertTrue(texts.toString(), texts.contains("沈老师可在一月底前完成两只茶盏，请确认口径。"))
        val request = api().queryMasterCustomizeList(1, 20).blockingFirst().data.list.first { it.id == "84001" }
        // Read after the messages screen opened, so any unread count must have been cleared to
        // zero by then.
        assertEquals(0, request.unreadMessageCount)
    }
}
