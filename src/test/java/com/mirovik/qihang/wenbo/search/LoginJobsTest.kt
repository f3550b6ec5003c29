package com.mirovik.qihang.wenbo.search

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.global.ui.activity.LoginActivity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.listener.PhoneBindClickListener
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.ui.activity.MineBindPhoneActivity
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Login by SMS code with the image captcha (15, 16), third-party login, the bind-phone dialog (17). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class LoginJobsTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)
    private val phone = "13900000009"

    @After
    fun close() = app.close()

    private fun openLoginFromMineTab() {
        app.start(MainActivity::class.java)
        app.frames()
        app.activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        app.frames()
        app.click("ivHead")
        assertEquals(LoginActivity::class.java, app.activity.javaClass)
    }

    /** J15, J16: SMS login after the image captcha signs the phone's user in. */
    @Test
    fun loginAfterSolvingTheImageCaptcha() {
        // a code went to this phone a moment ago, so the next one needs the image captcha
        api.smsCode(phone, "+86", "", "", 2).blockingFirst()
        openLoginFromMineTab()
        app.type("etPhoneNumber", phone)
        app.click("btnVCode")
        assertTrue(app.texts().contains("请输入图片验证码"))
        val firstCode = app.server.smsCode(phone)

        app.type("tvContent", app.server.captcha(phone))
        app.click("rlConfirm")
        assertTrue(!app.texts().contains("请输入图片验证码"))
        val code = app.server.smsCode(phone)
        assertTrue(code != firstCode)

        app.type("etVCode", code)
        app.click("btnLogin")
        assertEquals(MainActivity::class.java, app.activity.javaClass)
        // the session the app stored is the server's: it answers for this phone's user
        assertTrue(!UserManager.getInstance().userInfo.userId.isNullOrEmpty())
        assertEquals(phone, api.bind.blockingFirst().data.mobilePhone)
    }

    /** J15: a cancelled third-party login leaves the user signed out. */
    @Test
    fun thirdPartyLoginCancelledStaysSignedOut() {
        openLoginFromMineTab()
        app.click("ivShareWX")
        assertEquals(LoginActivity::class.java, app.activity.javaClass)
        assertNull(AuthorManager.getInstance().currentAuthor)
    }

    /** J17: a user without a phone is asked to bind one. */
    @Test
    fun unboundPhoneAsksToBindBeforeBuying() {
        // signed in through a third-party account, which has no phone
        val login = api.user3PartyLogin("token", "wx-openid-1", 1, "", "微信用户", "").blockingFirst()
        AuthorManager.getInstance().setToken(login.data.token)
        UserManager.getInstance().setUserId(login.data.userId)
        val main = app.start(MainActivity::class.java)
        var bought = false
        val buy = View(main).apply { id = R.id.btnLogin }
        buy.setOnClickListener(object : PhoneBindClickListener(main) {
            override fun onPhoneBound(view: View) {
                bought = true
            }
        })
        buy.performClick()
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("您还没绑定您的手机号", "去绑定")))
        app.click("去绑定")
        assertTrue(!bought)
        assertEquals(MineBindPhoneActivity::class.java, app.activity.javaClass)
    }
}
