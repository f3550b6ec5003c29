/*
 * Tests the network layer against the driver's local server: the session after a login, how server
 * rejections and unreachable hosts reach NetCallback, the base URL read from SPUtils, the
 * reconnect broadcast and a raw JSON reply. Outcome records which callback fired, and call()
 * subscribes one to a request. The tests read those fields right after subscribing, with no
 * settle, so they count on the callback having run by then. close clears both managers so that a
 * session made in one test does not carry into the next.
 */
package com.mirovik.qihang.wenbo.network

import android.content.Intent
import android.net.ConnectivityManager
import com.blankj.utilcode.util.SPUtils
import com.mirovik.qihang.wenbo.global.ui.activity.LoginActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.search.presenter.LoginPresenter
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's side of the network layer against the local server: the session token, the reply
 * codes reaching the callbacks, the server address setting and the raw JSON replies.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private val app = AppDriver()

    @After
    fun close() {
        // Cleared before the driver closes so that no token or user info is left for the next
        // test.
        AuthorManager.getInstance().clear()
        UserManager.getInstance().clear()
        app.close()
    }

    /** Which callback a call reached, and with what. */
    private class Outcome<T : BaseNo> : NetCallback<T>() {
        var success: T? = null
        /**
         * Kept apart from failure because onFail can receive null when no reply arrives, as the
         * unreachable-address test shows.
         */
        var failed = false
        var failure: T? = null

        override fun onSuccess(t: T) {
            success = t
        }

        override fun onFail(t: T?) {
            failed = true
            failure = t
        }
    }

    private fun api(): NetInterface = ServiceFactory.getInstance().create(NetInterface::class.java)

    /**
     * Subscribes and returns at once; the fields are filled only when a callback runs.
     */
    private fun <T : BaseNo> call(request: Observable<T>): Outcome<T> = Outcome<T>().also { request.subscribe(it) }

    @Test
    fun afterLoginThroughThePresenterLaterCallsCarryTheSession() {
        val activity = app.start(LoginActivity::class.java)
        val presenter = LoginPresenter(activity, activity)
        // Asks for a code first so that the server has one to read back in the login step.
        presenter.sendVCode("13800000002", "+86", "")
        app.settle()
        // The code the server recorded for this phone; it is non-null once the send has settled.
        presenter.login("13800000002", app.server.smsCode("13800000002")!!, "+86")
        app.settle()

        assertTrue(AuthorManager.getInstance().isLogin)
        assertEquals("10002", UserManager.getInstance().userInfo.userId)
        val info = call(api().queryECommerceUserInfo())
        assertEquals("拾贝者", info.success!!.data.userInfo.nickName)
    }

    @Test
    fun aRejectedSessionReachesOnFailWithItsCode() {
        // There was no signIn, so the request carries no accepted session.
        val info = call(api().queryECommerceUserInfo())
        assertNull(info.success)
        // The server's reply code and message reach onFail unchanged.
        assertEquals(-10250003, info.failure!!.returnCode)
        assertEquals("请先登录", info.failure!!.returnMessage)
    }

    @Test
    fun theServerAddressSettingIsReadForEveryServiceAndNoReplyGivesOnFailNull() {
        // Points the setting at a loopback port where nothing answers; the api() call that follows
        // builds its service from this value.
        SPUtils.getInstance().put("sp_web_base_url", "http://127.0.0.1:1/")
        val unreachable = call(api().smsCode("13800000003", "+86", "", "", 2))
        assertTrue(unreachable.failed)
        // failed but with a null body: no reply means onFail(null).
        assertNull(unreachable.failure)

        // Restores the local server's address, and the next service picks it up.
        SPUtils.getInstance().put("sp_web_base_url", app.server.url())
        val sent = call(api().smsCode("13800000003", "+86", "", "", 2))
        assertNotNull(sent.success)
        assertNotNull(app.server.smsCode("13800000003"))
    }

    @Test
    fun aFollowShowsInTheNextFollowListAndAnUnfollowRemovesIt() {
        app.signIn("13800000001")
        fun followed() = call(api().myFollowList("", 20, 1)).success!!.data.list.map { it.nickName }
        assertNotNull(call(api().follow(10002)).success)
        assertTrue(followed().contains("拾贝者"))
        assertNotNull(call(api().unFollow(10002)).success)
        assertFalse(followed().contains("拾贝者"))
    }

    @Test
    fun reconnectingKeepsAValidSessionAndClearsARejectedOne() {
        val connected = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        app.signIn("13800000001")
        RuntimeEnvironment.getApplication().sendBroadcast(connected)
        app.settle()
        assertTrue(AuthorManager.getInstance().isLogin)

        // Replaces the session with a token the server does not accept.
        AuthorManager.getInstance().setToken("expired-session")
        RuntimeEnvironment.getApplication().sendBroadcast(connected)
        app.settle()
        // After the reconnect broadcast, the rejected session is cleared from both managers.
        assertFalse(AuthorManager.getInstance().isLogin)
        assertNull(UserManager.getInstance().userInfo)
    }

    @Test
    fun aRawJsonReplyIsReadIntoAJsonObject() {
        // blockingFirst waits for the reply, which is read as a JSONObject rather than a typed
        // BaseNo.
        val reply = api().queryArObject("ar-50001").blockingFirst()
        assertEquals(0, reply.getInt("returnCode"))
        assertEquals("南宋官窑青釉弦纹瓶", reply.getJSONObject("data").getJSONObject("ArRelic").getString("title"))
    }
}
