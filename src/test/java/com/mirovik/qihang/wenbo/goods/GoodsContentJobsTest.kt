package com.mirovik.qihang.wenbo.goods

import com.mirovik.qihang.wenbo.collection.closeGuide
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoPreviewActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.CustomGoodsDetailsActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsRelevantActivity
import com.mirovik.qihang.wenbo.home.adapter.GoodsExtrasCallback
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.order.ui.activity.OrderConfirmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class GoodsContentJobsTest {
    private val app = AppDriver()

    @Before
    fun guest() = AuthorManager.getInstance().clear()

    @After
    fun close() = app.close()

    /** G6: a creation shows its work; the favourite is stored. */
    @Test
    fun creationDetailFavourite() {
        app.signIn()
        AppRouter.getInstance().openCreationDetail("64002")
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("兰亭序折扇", "临写兰亭序于扇面。")))
        app.click("ivFavorite")
        assertEquals(1, api().queryCreation("64002").blockingFirst().data.creation.favorite)
    }

    /** G7: a contemporary artwork shows its artist, details and comments. */
    @Test
    fun contemporaryArtworkDetail() {
        AppRouter.getInstance().openGoodsClassify2(53001)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("顾兰亭 《溪山清远》小品", "双面绣山水小品。", "评论（1）", "笔墨松弛，意境很好。")))
    }

    /** G7: a comment on a work that has none is listed, with the count. */
    @Test
    fun commentOnArtworkIsListed() {
        app.signIn()
        AppRouter.getInstance().openGoodsClassify2(53002)
        app.settle()
        app.click("写评论")
        app.type("etContent", "想要一只")
        app.click("tvSend")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("评论（1）", "想要一只")))
    }

    /** G8: an artist's news item. */
    @Test
    fun artistNewsDetail() {
        AppRouter.getInstance().openGoodsClassifyDetails4("54001")
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("新窑开烧", "今年的第一窑出窑了，成品率比去年高。")))
    }

    /** G9: a goods article (product news) with its comments. */
    @Test
    fun goodsArticleDetail() {
        AppRouter.getInstance().openGoodsClassify(61001)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf(" 走进青禾窑", "从练泥、拉坯、修坯到施釉、装窑，一只杯子要经过七十二道工序。", "评论（1）", "手艺人的坚持令人敬佩。")))
    }

    /** G10: the consignment auctions, and one auction's detail; its picture opens the preview. */
    @Test
    fun auctionListAndDetail() {
        AppRouter.getInstance().openGoodsAuctionList()
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("清中期青花缠枝莲纹碗", "民国紫檀笔筒", "起拍价：¥3000.00")))
        app.click("民国紫檀笔筒")
        assertTrue(app.texts().toString(), app.texts().contains("高12cm，包浆自然。"))
        app.click("banner")
        assertEquals(PhotoPreviewActivity::class.java, app.activity.javaClass)
    }

    /** G11: the goods related to a relic, from the second 更多 of its detail (the one under its goods). */
    @Test
    fun goodsRelatedToRelic() {
        AppRouter.getInstance().openCollectionDetail(50001)
        app.settle()
        app.closeGuide()
        app.click("tvMore#2")
        assertEquals(GoodsRelevantActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("梅子青品茗杯", "青瓷香插")))
        assertTrue(!app.texts().contains("苏绣团扇·荷塘"))
    }

    /** G12: the heritage channel: crafts with their goods. */
    @Test
    fun heritageChannel() {
        AppRouter.getInstance().openRelic()
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("龙泉青瓷烧制技艺", "苏绣")))
    }

    /** G14: a custom goods from the home screen's custom-creative row: its activity item is loaded and buying opens the order confirmation. */
    @Test
    fun customGoodsDetailAndBuy() {
        app.signIn()
        val extras = api().queryCustomGoodsExtras("82001", "83001").blockingFirst().data.data
        GoodsExtrasCallback().onItemClick(0, extras)
        app.settle()
        assertEquals(CustomGoodsDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("梅子青品茗杯"))
        app.click("tvBuy")
        app.click("梅子青")
        app.click("立即购买")
        assertEquals(OrderConfirmActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("梅子青品茗杯", "合计：¥168.00")))
    }

    private fun api() = ServiceFactory.getInstance().create(NetInterface::class.java)
}
