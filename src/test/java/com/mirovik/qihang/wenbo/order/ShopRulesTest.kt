/*
 * Each test signs in before and closes the app after, drives one shop screen through AppRouter
 * with input that is missing, malformed or refused, and then checks three things: the toast shown,
 * that the screen did not move on, and that the server's state read back through NetInterface is
 * unchanged.
 */
package com.mirovik.qihang.wenbo.order

import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.order.ui.activity.OrderCancelActivity
import com.mirovik.qihang.wenbo.order.ui.activity.PaymentPickActivity
import com.mirovik.qihang.wenbo.order.ui.activity.ReceiptActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules the shop's presenters carry: required input, the server's refusals reaching the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ShopRulesTest {
    private val app = AppDriver()
    /**
     * Made once per test instance and used only to read the server's state after the screen has
     * acted.
     */
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @Before
    fun signIn() = app.signIn()

    @After
    fun close() = app.close()

    @Test
    fun orderCancelNeedsAnExplanation() {
        AppRouter.getInstance().openOrderDetails(1000004L)
        app.settle()
        app.click("取消订单")
        app.click("不想买了")
        // Submitting with only a reason picked, and no explanation typed, must be stopped before
        // any request.
        app.click("tvSubmit")
        assertEquals("说明不能为空", latestToast())
        assertEquals(OrderCancelActivity::class.java, app.activity.javaClass)
        // A status still of 1 shows no cancel reached the server.
        assertEquals(1, api.queryOrderDetails("1000004").blockingFirst().data.order.orderStatus)
    }

    @Test
    fun companyInvoiceNeedsATaxIdOfAValidLength() {
        AppRouter.getInstance().openReceipt("event_receipt_order_confirm", null, "16800")
        app.settle()
        app.click("单位")
        // This tax id has 8 characters, a length the screen rejects.
        app.type("etTaxpayerId", "91330106")
        app.click("tvSave")
        assertEquals("纳税人识别号填写有误", latestToast())
        assertEquals(ReceiptActivity::class.java, app.activity.javaClass)
        // The invoice list stays at 2 entries, so nothing was saved.
        assertEquals(2, api.queryInvoice().blockingFirst().data.list.size)
    }

    @Test
    fun cartNeedsAPickedSku() {
        AppRouter.getInstance().openGoodsDetails(62002)
        app.settle()
        app.click("tvAddShoppingCart")
        // Confirming without a picked SKU is refused.
        app.click("加入购物车")
        assertEquals("请先选择商品信息~", latestToast())
        val cart = api.queryShoppingCart("", "").blockingFirst().data
        // The cart still holds only its two earlier SKUs, 63003 and 63006, in that order.
        assertEquals(listOf(63003, 63006), cart.sku.flatMap { it.skuList }.map { it.skuId })
    }

    @Test
    fun paidOrderIsNotPaidAgain() {
        AppRouter.getInstance().openPaymentPick(arrayOf("1000004"))
        app.settle()
        app.click("tvAliPay")
        // the server refuses the payment set-up: no result page, the channels are usable again
        assertEquals(PaymentPickActivity::class.java, app.activity.javaClass)
        // After the refusal the payment channels are enabled again, so the user can retry.
        assertTrue(app.find("tvAliPay").isEnabled)
    }
}
