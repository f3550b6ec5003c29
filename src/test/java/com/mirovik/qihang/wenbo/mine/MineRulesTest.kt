/*
 * Checks that the mine screens turn away bad input: a blank or unchanged nickname, an address with
 * no region, an unknown coupon code and a wrong SMS code. Each test drives the screens through the
 * AppDriver by view id. It then reads the server's state back through api() to prove that nothing
 * changed.
 */
package com.mirovik.qihang.wenbo.mine

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.ui.activity.AddressActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.MineBindPhoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the mine presenters carry: input checks and failures reaching the screen. */
@RunWith(RobolectricTestRunner::class)
class MineRulesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver.
     */
    private val app = AppDriver()

    @After
    fun close() = app.close()

    @Test
    fun blankOrUnchangedNicknameIsNotSent() {
        app.openMineTab()
        app.click("ivHead")
        // Tries a whitespace-only name first and then the seeded nickname itself; neither should
        // produce an update.
        for (input in listOf("   ", "青瓷小舍")) {
            app.click("rlNickName")
            app.type("etMineInfo", input)
            (app.find("etMineInfo") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
            // Lets the posted work run before the next round opens the editor again.
            app.settle()
        }
        assertEquals("青瓷小舍", (app.find("tvNickName") as TextView).text.toString())
        // The server still holds the seeded nickname, so neither input was sent.
        assertEquals("青瓷小舍", api().queryECommerceUserInfo().blockingFirst().data.userInfo.nickName)
    }

    @Test
    fun addressWithoutRegionIsNotSaved() {
        app.openMineTab()
        app.click("rlAddress")
        app.click("llAdd")
        app.type("etName", "林青")
        app.type("etPhone", "13800000001")
        app.type("etStreet", "东四十条 5 号")
        // The region picker (tvArea) was never opened, so the form has no region.
        app.click("btnSave")
        assertEquals(AddressActivity::class.java, app.activity.javaClass)
        // The two seeded addresses are all the server holds.
        assertEquals(2, api().queryAddressList().blockingFirst().data.list.size)
    }

    @Test
    fun unknownCouponCodeKeepsTheInput() {
        app.openMineTab()
        app.click("rlCoupon")
        app.type("etCode", "NOSUCHCODE")
        app.click("tvExchange")
        assertEquals("NOSUCHCODE", (app.find("etCode") as TextView).text.toString())
        // The user's coupons under status 0 are still only the two seeded ones.
        assertEquals(listOf("68001", "68003"), api().queryCouponListByUser(0, 1, 20).blockingFirst().data.list.map { it.couponId }.sorted())
    }

    @Test
    fun wrongSmsCodeDoesNotBindThePhone() {
        app.openMineTab()
        AppRouter.getInstance().openMineBindPhone(1)
        app.settle()
        assertEquals(MineBindPhoneActivity::class.java, app.activity.javaClass)
        app.type("etPhoneNumber", "13900000009")
        app.click("btnVCode")
        // Picks a code that surely differs from the one the server sent.
        val wrong = if (app.server.smsCode("13900000009") == "000000") "111111" else "000000"
        app.type("etVCode", wrong)
        app.click("btnConfirmed")
        assertEquals(MineBindPhoneActivity::class.java, app.activity.javaClass)
        // The bound phone is still the signed-in user's own number.
        assertEquals("13800000001", api().bind.blockingFirst().data.mobilePhone)
    }
}
