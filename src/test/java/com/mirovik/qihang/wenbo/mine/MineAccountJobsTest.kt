package com.mirovik.qihang.wenbo.mine

import android.widget.CheckBox
import android.widget.TextView
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.ui.activity.AccountManagementActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.MineBindPhoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the account page: third-party bindings and the bound phone. */
@RunWith(RobolectricTestRunner::class)
class MineAccountJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun text(id: String) = (app.find(id) as TextView).text.toString()

    /** M5: WeChat is unbound from the account page. */
    @Test
    fun wechatIsUnboundFromTheAccountPage() {
        // this user is bound to WeChat
        app.openMineTab("13800000003")
        app.click("ivSetting")
        app.click("rlAccount")
        assertEquals(AccountManagementActivity::class.java, app.activity.javaClass)
        assertEquals("13800000003", text("tvToBind"))
        assertTrue((app.find("switchWX") as CheckBox).isChecked)
        assertFalse((app.find("switchQQ") as CheckBox).isChecked)
        app.click("switchWX")
        assertTrue(app.texts().contains("确认解除绑定关联账号"))
        // the screen builds its dialog with 暂不解除 and 解除关联 (WBGlobalDialog subtitle and description)
        app.click("解除关联")
        assertEquals(0, api().bind.blockingFirst().data.wechat)
        assertFalse((app.find("switchWX") as CheckBox).isChecked)
    }

    /** M6: a phone is bound with an SMS code. */
    @Test
    fun phoneIsBoundWithAnSmsCode() {
        // a user who signed in with QQ has no phone yet
        val login = api().user3PartyLogin("qq-token", "qq-20001", 2, "", "QQ藏友", "official").blockingFirst()
        AuthorManager.getInstance().setToken(login.data.token)
        UserManager.getInstance().setUserId(login.data.userId)
        app.start(MainActivity::class.java)
        app.click("我的")
        app.click("ivSetting")
        app.click("rlAccount")
        assertEquals("未绑定", text("tvToBind"))
        app.click("rlPhone")
        assertEquals(MineBindPhoneActivity::class.java, app.activity.javaClass)
        app.type("etPhoneNumber", "13900000009")
        app.click("btnVCode")
        app.type("etVCode", app.server.smsCode("13900000009")!!)
        app.click("btnConfirmed")
        assertEquals(AccountManagementActivity::class.java, app.activity.javaClass)
        assertEquals("13900000009", api().bind.blockingFirst().data.mobilePhone)
    }
}
