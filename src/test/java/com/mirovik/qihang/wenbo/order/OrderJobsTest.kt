package com.mirovik.qihang.wenbo.order

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.RatingBar
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import java.io.File
import java.io.FileOutputStream
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.message.ui.activity.LogisticsTraceActivity
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.order.ui.activity.EvaluationActivity
import com.mirovik.qihang.wenbo.order.ui.activity.LogisticsOrderNumberActivity
import com.mirovik.qihang.wenbo.order.ui.activity.OrderConfirmActivity
import com.mirovik.qihang.wenbo.order.ui.activity.OrderDetailsActivity
import com.mirovik.qihang.wenbo.order.ui.activity.OrderRefundActivity
import com.mirovik.qihang.wenbo.order.ui.activity.RefundProgressActivity
import com.mirovik.qihang.wenbo.order.ui.activity.ServiceTypeActivity
import com.mirovik.qihang.wenbo.pojo.bo.RefundExchangeType
import com.mirovik.qihang.wenbo.order.ui.activity.PaymentPickActivity
import com.mirovik.qihang.wenbo.order.ui.activity.PaymentResultActivity
import com.mirovik.qihang.wenbo.order.ui.activity.ReceiptActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class OrderJobsTest {
    private val app = AppDriver()

    @Before
    fun signIn() = app.signIn()

    @After
    fun close() = app.close()

    /** O1 + O2: buy now from the goods detail; the confirmation takes a picked address, a coupon, an invoice and a remark; the server computes the order. */
    @Test
    fun confirmOrderWithCouponInvoiceAndRemark() {
        AppRouter.getInstance().openGoodsDetails(62001)
        app.settle()
        app.click("tvBuy")
        app.click("梅子青")
        app.click("tvPlus")
        app.click("立即购买")
        assertEquals(OrderConfirmActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("林青  13800000001", "梅子青品茗杯", "包邮", "合计：¥336.00")))
        app.click("llAddress")
        app.click("北京市朝阳区建国路 8 号")
        app.click("rlCoupon")
        app.click("30元")
        app.click("ivReceipt")
        app.type("etRemark", "请用礼盒包装")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("北京市朝阳区建国路 8 号", "茶器满300减30", "合计：¥311.00")))
        app.click("tvSubmit")
        assertEquals(PaymentPickActivity::class.java, app.activity.javaClass)
        val order = api().queryOrder(20, 1, 0, "", 0, "").blockingFirst().data.list.first()
        assertEquals(31100, order.payAmount)
        assertEquals("请用礼盒包装", order.userRemark)
        assertEquals(90002, app.server.rows("orders").last().getAsJsonObject("address").get("userAddreesId").asInt)
    }

    /** O3: an invoice is filled in from the order confirmation; it is stored and the confirmation shows it. */
    @Test
    fun invoiceIsSavedForTheOrder() {
        AppRouter.getInstance().openOrderConfirm("[{\"skuId\":\"63001\",\"num\":\"1\"}]")
        app.settle()
        app.click("ivReceipt")
        app.click("tvReceipt")
        assertEquals(ReceiptActivity::class.java, app.activity.javaClass)
        app.click("个人")
        app.type("etPersonalTitle", "林青")
        app.click("tvSave")
        assertEquals(OrderConfirmActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("林青"))
        assertTrue(api().queryInvoice().blockingFirst().data.list.any { it.title == "林青" && it.taxCode == null })
    }

    /** O4 + O5: paying with Alipay goes through the SDK, which can't reach its app here: the result page says unpaid and the order stays unpaid. */
    @Test
    fun alipayPaymentStaysUnpaid() {
        AppRouter.getInstance().openPaymentPick(arrayOf("1000003"))
        app.settle()
        app.click("tvAliPay")
        assertEquals(PaymentResultActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("支付未完成"))
        assertEquals(0, order(1000003).orderStatus)
        app.click("查看订单")
        assertEquals(OrderDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("待付款", "青瓷香插")) && !app.texts().contains("退换"))
        // created minutes before the server started: most of its 60 minutes to pay are left
        assertTrue(app.texts().toString(), app.texts().any { Regex("付款：(4\\d|50)分钟").matches(it) })
    }

    /** O4: WeChat Pay needs the WeChat app, which isn't installed here: the user is told so and the order stays unpaid. */
    @Test
    fun wechatPaymentNeedsTheApp() {
        AppRouter.getInstance().openPaymentPick(arrayOf("1000003"))
        app.settle()
        app.click("tvWeChatPay")
        assertEquals("请先安装微信", latestToast())
        assertEquals(PaymentPickActivity::class.java, app.activity.javaClass)
        assertEquals(0, order(1000003).orderStatus)
    }

    /** O6: the order list by status; an unpaid order's pay button opens the payment (the order stays), review opens the review. */
    @Test
    fun orderListPayAndReviewButtons() {
        AppRouter.getInstance().openOrderActivity(0)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("全部", "待付款", "青瓷香插", "苏绣团扇·荷塘", "梅子青品茗杯")))
        app.click("付款")
        assertEquals(PaymentPickActivity::class.java, app.activity.javaClass)
        assertEquals(0, order(1000003).orderStatus)
        app.activity.finish()
        app.settle()
        app.click("去评价")
        assertEquals(EvaluationActivity::class.java, app.activity.javaClass)
    }

    /** O7: an order's detail shows the buttons of its status; confirming the receipt is stored. */
    @Test
    fun orderDetailConfirmsReceipt() {
        AppRouter.getInstance().openOrderDetails(1000001L)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("已发货", "梅子青品茗杯", "浙江省杭州市西湖区文三路 100 号", "确认收货")))
        app.click("确认收货")
        app.click("是")
        assertEquals(3, order(1000001).orderStatus)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("交易成功", "去评价")))
    }

    /** O8: a paid order awaiting shipment is cancelled with a reason and an explanation; its detail shows it cancelled. */
    @Test
    fun orderCancelWithReason() {
        openOrders()
        // the fan of order 1000004, awaiting shipment, comes first
        app.click("苏绣团扇·荷塘")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1000004", "待发货")))
        app.click("取消订单")
        app.click("不想买了")
        app.type("etContent", "买重了")
        app.click("tvSubmit")
        assertEquals(-4, order(1000004).orderStatus)
        assertEquals(OrderDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("已取消") && !app.texts().contains("提醒发货"))
    }

    /** The user's orders, from the main screen's 我的 tab. */
    private fun openOrders() {
        app.start(MainActivity::class.java)
        app.click("我的")
        app.click("rlOrder")
    }

    /** O9: a received order is reviewed with stars, text and a photo: the photo is uploaded and the review stored. */
    @Test
    fun orderReviewWithPhoto() {
        AppRouter.getInstance().openEvaluation("1000002")
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("苏绣团扇·荷塘", "荷塘")))
        (app.find("ratingBar") as RatingBar).rating = 4f
        app.type("etComment", "绣工细致，扇面很雅")
        // the photo slot opens the album, which hands the picked photo back
        (app.find("flowLayout") as ViewGroup).findViewById<View>(R.id.ivThumb).performClick()
        app.settle()
        EventBus.post("event_photo_selected_evaluation", arrayListOf(photo("fan.png")))
        while (app.activity !is EvaluationActivity) {
            app.activity.finish()
            app.settle()
        }
        app.click("tvSubmit")
        assertEquals("评价成功", latestToast())
        val review = api().queryCommentList("62003", 20, 1).blockingFirst().data.list.first()
        assertEquals("绣工细致，扇面很雅", review.content)
        assertEquals(40, review.voteValue)
        assertTrue(review.picUrls, review.picUrls.contains(app.server.url() + "files/"))
        assertEquals(4, order(1000002).orderStatus)
    }

    /** A picture on the device, as the album hands it back. */
    private fun photo(name: String): WBFile {
        val file = File(app.activity.cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(200, 170, 120))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return WBFile(file.path, "image/png")
    }

    /** O10: the after-sale entry of a shipped item offers refund, return and exchange; refund opens its application. */
    @Test
    fun afterSaleTypeChoice() {
        AppRouter.getInstance().openOrderDetails(1000001L)
        app.settle()
        app.click("退换")
        assertEquals(ServiceTypeActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("梅子青品茗杯", "仅退款", "退货退款", "换货")))
        app.click("退货退款")
        assertEquals(OrderRefundActivity::class.java, app.activity.javaClass)
    }

    /** O11 + O13: a return is applied for, from the order, with a reason, an amount and a description; its progress shows them. */
    @Test
    fun refundApplicationAndProgress() {
        AppRouter.getInstance().openOrderDetails(1000001L)
        app.settle()
        app.click("退换")
        app.click("退货退款")
        app.click("rbReceived")
        app.click("质量问题")
        // the amount is asked in yuan, up to what was paid
        assertEquals("168.00", (app.find("etReturnNumber") as TextView).text.toString())
        app.type("etReturnNumber", "100")
        app.type("editText", "杯口有一处磕碰")
        app.click("tvSubmit")
        assertEquals(RefundProgressActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("¥100.00", "质量问题", "杯口有一处磕碰")))
        val refund = api().queryRefundProgress("1000001", "1000001-63001", RefundExchangeType.RETURN.value).blockingFirst().data.data
        assertEquals("质量问题", refund.refundReason)
        assertEquals("杯口有一处磕碰", refund.remark)
        assertEquals(10000, refund.refundAmount)
    }

    /** O11: an amount pasted with a leading dot and three decimals shows as yuan with two. */
    @Test
    fun refundAmountPastedWithALeadingDotShowsOneZero() {
        AppRouter.getInstance().openOrderDetails(1000001L)
        app.settle()
        app.click("退换")
        app.click("退货退款")
        app.type("etReturnNumber", ".125")
        assertEquals("0.12", (app.find("etReturnNumber") as TextView).text.toString())
    }

    /** O12: an exchange is applied for with a reason; the server holds it as an exchange. */
    @Test
    fun exchangeApplication() {
        AppRouter.getInstance().openExchange("1000001", "1000001-63001", "梅子青品茗杯", RefundExchangeType.EXCHANGE.value)
        app.settle()
        app.click("tvSubmit")
        assertEquals("请选择换货原因", latestToast())
        app.click("商品与描述不符")
        app.type("etDescription", "想换粉青")
        app.click("tvSubmit")
        assertEquals(RefundProgressActivity::class.java, app.activity.javaClass)
        // no tracking number before the seller agrees and gives the address to send the goods to
        assertFalse(app.texts().contains("填写单号"))
        val exchange = api().queryRefundProgress("1000001", "1000001-63001", RefundExchangeType.EXCHANGE.value).blockingFirst().data.data
        assertEquals(RefundExchangeType.EXCHANGE.value, exchange.applyType)
        assertEquals("商品与描述不符", exchange.refundReason)
        assertEquals("想换粉青", exchange.remark)
    }

    /** O13: an agreed return shows the address to send the goods to; the application can be withdrawn. */
    @Test
    fun refundProgressUndo() {
        // the order's return in progress opens its progress, not a new application
        AppRouter.getInstance().openOrderDetails(1000002L)
        app.settle()
        app.click("退款中")
        assertEquals(RefundProgressActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().any { it.contains("江苏省苏州市姑苏区平江路 20 号") })
        app.click("撤销申请")
        app.click("是")
        assertEquals(-1, progress("1000002", "1000002-63005").applyAuditStatus)
    }

    /** O14: the agreed return of a received order: its tracking number and phone are entered and stored. */
    @Test
    fun returnTrackingNumber() {
        openOrders()
        // the received fan of order 1000002, whose return the seller agreed to
        app.click("荷塘")
        app.click("退款中")
        assertEquals(RefundProgressActivity::class.java, app.activity.javaClass)
        app.click("btnNumber")
        assertEquals(LogisticsOrderNumberActivity::class.java, app.activity.javaClass)
        app.type("etNumber", "SF1234567890")
        app.type("etPhone", "13800000001")
        app.click("rlSubmit")
        // the goods are now on their way back; the application keeps its own remark
        assertEquals(4, progress("1000002", "1000002-63005").applyStatus)
        assertEquals("扇柄有一道裂纹", progress("1000002", "1000002-63005").remark)
    }

    /** O15: the logistics trace of a shipped order's parcel, from its detail. */
    @Test
    fun logisticsTraceShowsEvents() {
        AppRouter.getInstance().openOrderDetails(1000001L)
        app.settle()
        app.click("tvCheckLogistics")
        assertEquals(LogisticsTraceActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("物流状态：运输中", "到达杭州转运中心", "已发货")))
    }

    /** O16: a crowdfunding order's detail. */
    @Test
    fun crowdfundingOrderDetail() {
        AppRouter.getInstance().openCrowdFundingOrderDetails("9000001")
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("复烧宋代斗笠盏", "林青")))
        assertEquals("¥299.00", (app.find("tvGoodsTotal") as TextView).text.toString())
    }

    private fun progress(orderId: String, detailId: String) =
        api().queryRefundProgress(orderId, detailId, RefundExchangeType.RETURN.value).blockingFirst().data.data

    private fun order(id: Long) = api().queryOrderDetails(id.toString()).blockingFirst().data.order

    private fun api() = ServiceFactory.getInstance().create(NetInterface::class.java)
}
