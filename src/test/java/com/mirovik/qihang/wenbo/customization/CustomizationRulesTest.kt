package com.mirovik.qihang.wenbo.customization

import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalElementDetailsActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalPlanOptionActivity
import com.mirovik.qihang.wenbo.customization.master.ui.activity.CustomPlaceOrderActivity
import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the customization presenters keep: required inputs, refusals and other users' data. */
@RunWith(RobolectricTestRunner::class)
class CustomizationRulesTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** M8: an order without a project is not sent. */
    @Test
    fun orderWithoutAProjectIsNotSent() {
        app.openCustomizationTab()
        AppRouter.getInstance().openCustomPlaceOrder("76001")
        app.settle()
        app.click("口径10cm")
        app.click("tvPay")
        assertEquals("请选择定制项目", latestToast())
        assertEquals(CustomPlaceOrderActivity::class.java, app.activity.javaClass)
        assertEquals(2, api().queryMasterCustomizeList(1, 20).blockingFirst().data.list.size)
    }

    /** U8: a plan without a date is not requested. */
    @Test
    fun planWithoutADateIsNotRequested() {
        app.openCustomizationTab()
        AppRouter.getInstance().openCulturalPlanOption()
        app.settle()
        app.click("btnCommit")
        assertEquals("请选择日期", latestToast())
        assertEquals(CulturalPlanOptionActivity::class.java, app.activity.javaClass)
    }

    /** U4: a material beyond the user's points is not subscribed. */
    @Test
    fun materialBeyondThePointsIsNotSubscribed() {
        app.openCustomizationTab()
        AppRouter.getInstance().openCulturalElementDetails("75004")
        app.settle()
        app.click("tvUse")
        app.click("tvConfirm")
        assertEquals(CulturalElementDetailsActivity::class.java, app.activity.javaClass)
        // the exchange dialog stays open and the material stays unsubscribed
        assertTrue(app.find("tvConfirm").isShown)
        assertEquals(0, api().queryCustomizeMaterialDetail(mapOf("id" to "75004")).blockingFirst().data.subscribed)
    }

    /** M2: another user's request closes its detail. */
    @Test
    fun requestOfAnotherUserClosesItsDetail() {
        app.signIn("13800000002")
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openQuestionDetail("84001")
        app.settle()
        assertTrue(app.activity is MainActivity)
    }
}
