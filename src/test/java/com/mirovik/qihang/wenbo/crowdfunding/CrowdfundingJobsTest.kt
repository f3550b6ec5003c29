package com.mirovik.qihang.wenbo.crowdfunding

import com.mirovik.qihang.wenbo.crowdfunding.ui.CrowdFundingListFragment
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity
import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.goods.ui.activity.CreationDetailActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.CrowdFundingDetailActivity
import com.mirovik.qihang.wenbo.order.ui.activity.OrderConfirmActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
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
class CrowdfundingJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** F1: the crowdfunding list shows its projects and opens one. */
    @Test
    fun crowdfundingTabListsProjectsAndOpensOne() {
        app.signIn()
        AppRouter.getInstance().openShell(CrowdFundingListFragment::class.java.name)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("众筹", "复烧宋代斗笠盏", "苏绣非遗课堂")))
        app.click("复烧宋代斗笠盏")
        assertEquals(CrowdFundingDetailActivity::class.java, app.activity.javaClass)
    }

    /** F3: picking an award backs the project, within the personal limit. */
    @Test
    fun pickingAnAwardBacksTheProjectWithinThePersonalLimit() {
        app.signIn()
        AppRouter.getInstance().openCrowdFundingDetail("66001")
        app.settle()
        app.click("tvBuy")
        app.click("斗笠盏一对")
        // one pair a person: two are refused
        app.click("tvPlus")
        app.click("tvCategory")
        assertEquals(CrowdFundingDetailActivity::class.java, app.activity.javaClass)
        assertEquals("该众筹商品每人最多可购买1件", latestToast())

        app.click("tvReduce")
        // the support button takes one tap a second
        app.waitFor(1000)
        app.click("tvCategory")
        assertEquals(OrderConfirmActivity::class.java, app.activity.javaClass)
        // the pair costs ¥558.00
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("复烧宋代斗笠盏", "合计：¥558.00")))
    }

    /** F5: the goods' service label opens the service description: each title above its text, no free freight for goods without it. */
    @Test
    fun serviceLabelOfGoodsOpensTheServiceDescription() {
        app.signIn()
        AppRouter.getInstance().openGoodsDetails(62002)
        app.settle()
        app.click("llLabel")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("正品保障", "品牌授权")))
        assertFalse(app.texts().toString(), app.texts().contains("商品包邮"))
        val title = app.find("tvTitle2")
        val text = app.find("tvContent2")
        assertTrue(title.parent == text.parent && text.top >= title.bottom)
    }

    /** F2: the goods category tabs (banner 23) show their goods. */
    @Test
    fun goodsCategoryTabsShowTheirGoods() {
        app.signIn()
        AppRouter.getInstance().openRouter(BannerBo().apply { redirectType = 23 })
        app.settle()
        assertEquals(ShellActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("茶器", "织绣", "梅子青品茗杯")))
        app.click("织绣")
        assertTrue(app.texts().toString(), app.texts().contains("苏绣团扇·荷塘"))
    }

    /** F6: the album banner (type 15) shows the album's creations and opens one. */
    @Test
    fun albumBannerShowsTheAlbumCreations() {
        app.signIn()
        AppRouter.getInstance().openRouter(BannerBo().apply { redirectType = 15; redirectItemId = "64001"; title = "青瓷文创" })
        app.settle()
        assertEquals(ShellActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("青瓷文创", "青瓷纹样书签", "兰亭序折扇")))
        app.click("兰亭序折扇")
        assertEquals(CreationDetailActivity::class.java, app.activity.javaClass)
    }
}
