package com.mirovik.qihang.wenbo.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity
import com.mirovik.qihang.wenbo.global.ui.activity.LoginActivity
import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the login and search presenters: input checks, server errors shown, the captcha retry. */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)
    private val phone = "13900000008"

    @After
    fun close() = app.close()

    /** J15: the phone and code are checked, and the server's refusal shown. */
    @Test
    fun loginChecksInputBeforeAskingTheServer() {
        app.start(LoginActivity::class.java)
        app.type("etPhoneNumber", "1390000")
        app.click("btnVCode")
        assertEquals("请输入正确的手机号", latestToast())
        assertNull(app.server.smsCode("1390000"))

        app.type("etPhoneNumber", phone)
        app.click("btnLogin")
        assertEquals("请输入验证码", latestToast())

        // a wrong code: the server's refusal is shown and nobody is signed in
        app.click("btnVCode")
        app.type("etVCode", if (app.server.smsCode(phone) == "000000") "111111" else "000000")
        app.click("btnLogin")
        assertTrue(app.texts().toString(), app.texts().contains("验证码错误"))
        assertNull(AuthorManager.getInstance().currentAuthor)
        assertEquals(LoginActivity::class.java, app.activity.javaClass)
    }

    /** J16: a wrong captcha brings a new one. */
    @Test
    fun wrongCaptchaBringsANewOne() {
        api.smsCode(phone, "+86", "", "", 2).blockingFirst()
        app.start(LoginActivity::class.java)
        app.type("etPhoneNumber", phone)
        app.click("btnVCode")
        val first = app.server.captcha(phone)

        // too short: refused on the spot
        app.type("tvContent", "123")
        app.click("rlConfirm")
        assertEquals("验证码格式不正确", latestToast())
        assertEquals(first, app.server.captcha(phone))

        app.type("tvContent", if (first == "000000") "111111" else "000000")
        app.click("rlConfirm")
        // the dialog stays, emptied, with a new captcha from the server
        assertTrue(app.texts().contains("请输入图片验证码"))
        assertEquals("", (app.find("tvContent") as TextView).text.toString())
        assertNotEquals(first, app.server.captcha(phone))
    }

    /** J9: a blank search is refused. */
    @Test
    fun globalSearchRefusesBlankInput() {
        app.start(GlobalSearch2Activity::class.java)
        val box = app.find("etContent") as EditText
        box.setText("   ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.settle()
        assertEquals("请输入你想搜索的内容", latestToast())
    }
}
