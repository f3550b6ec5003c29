package com.mirovik.qihang.wenbo.goods

import com.mirovik.qihang.wenbo.goods.ui.activity.EvaluatedActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsDetailsActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.ShoppingListActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.order.ui.activity.OrderConfirmActivity
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a tall screen, so that a list shows all its rows
@Config(qualifiers = "w360dp-h2000dp")
class GoodsJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** G1: the empty cart links to the shop tab: categories as tabs, the first one's goods, a goods opens its detail; its picture shows and opens the preview. */
    @Test
    fun shopTabShowsCategoriesAndGoods() {
        app.start(ShoppingListActivity::class.java)
        app.click("去逛逛")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("茶器", "织绣", "梅子青品茗杯", "青瓷香插")))
        app.click("梅子青品茗杯")
        assertEquals(GoodsDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.find("media_item_detial_iv").isShown)
        app.click("banner")
        assertEquals(PhotoPreviewActivity::class.java, app.activity.javaClass)
    }

    /** G2: signed in, pick a SKU on the goods detail and add it to the cart: the server's cart holds it. */
    @Test
    fun goodsDetailAddsPickedSkuToCart() {
        app.signIn()
        AppRouter.getInstance().openGoodsDetails(62001)
        app.settle()
        // the price comes in fen
        assertTrue(app.texts().toString(), app.texts().contains("¥168.00"))
        app.click("tvAddShoppingCart")
        app.click("粉青")
        assertTrue(app.texts().contains("已选择: 粉青"))
        app.click("加入购物车")
        assertEquals("成功加入购物车", latestToast())
        val cart = api().queryShoppingCart("", "").blockingFirst().data.sku
        val line = cart.flatMap { it.skuList }.single { it.skuId == 63002 }
        assertEquals(1, line.num)
    }

    /** G3: the goods detail's reviews row opens all reviews of the goods, newest first. */
    @Test
    fun goodsReviewsListShowsAllReviews() {
        AppRouter.getInstance().openGoodsDetails(62001)
        app.settle()
        app.click("tvEvaluationListAll")
        assertEquals(EvaluatedActivity::class.java, app.activity.javaClass)
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("共2条评价  好评率100%", "粉青色很柔和，杯口略厚。", "釉色比图片还好看，泡茶很顺手。")))
        assertTrue(texts.indexOf("粉青色很柔和，杯口略厚。") < texts.indexOf("釉色比图片还好看，泡茶很顺手。"))
    }

    /** G5: a crowdfunding project shows its story and progress; the follow toggles on the server; backing a reward opens the order confirmation. */
    @Test
    fun crowdfundingDetailFollowAndBack() {
        app.signIn()
        AppRouter.getInstance().openCrowdFundingDetail("66001")
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("复烧宋代斗笠盏", "目标筹集十万元，用于复烧实验。", "已关注")))
        app.click("项目进展")
        assertTrue(app.texts().toString(), app.texts().contains("第一窑试烧出窑，釉色接近宋代标本。"))
        app.click("已关注")
        assertEquals(0, api().queryCrowdFunding("66001").blockingFirst().data.isFavorite)
        app.click("tvBuy")
        app.click("斗笠盏一对")
        app.click("支持")
        assertEquals(OrderConfirmActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("复烧宋代斗笠盏", "合计：¥558.00")))
    }

    private fun api() = ServiceFactory.getInstance().create(NetInterface::class.java)
}
