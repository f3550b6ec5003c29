package com.mirovik.qihang.wenbo.mine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.global.DeviceMedia
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.mine.ui.activity.AddressManagerActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.MessageSettingActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.MineSettingActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.MineWealth2Activity
import com.mirovik.qihang.wenbo.mine.ui.activity.OpinionFeedbackActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.PersonalInformationActivity
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** Jobs of the mine tab: the hub, the profile, settings, privacy, messages, feedback and points. */
@RunWith(RobolectricTestRunner::class)
class MineProfileJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun text(id: String) = (app.find(id) as TextView).text.toString()

    /** M1: the mine tab shows the user's profile, counts and messages and opens its entries. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun hubShowsTheUserAndOpensTheAddressBook() {
        app.openMineTab()
        assertEquals("青瓷小舍", app.mineText("tvNickName"))
        assertEquals("成长值 30", app.mineText("tvWealth"))
        // two liked relics and two viewed goods in the seed
        assertEquals("2", app.mineText("tvBrand"))
        assertEquals("2", app.mineText("tvViews"))
        // one unpaid order: a badge of the count's red on the 订单 icon
        val root = app.activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        val icon = app.find("ivOrder")
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        val pixels = IntArray(icon.width * icon.height)
        screen.getPixels(pixels, 0, icon.width, at[0], at[1], icon.width, icon.height)
        assertTrue(pixels.any { it == Color.parseColor("#B41C12") })
        // the icon's tan and the badge's red are low in blue, the count's white is not
        assertTrue(pixels.any { Color.blue(it) > 0x80 })
        // the message line: the user's own notices
        assertTrue(app.shows("积分变动"))
        app.click("rlAddress")
        assertEquals(AddressManagerActivity::class.java, app.activity.javaClass)
    }

    /** M2, W3: the profile's region is picked with the area picker and saved. */
    @Test
    fun profileRegionIsPickedAndSaved() {
        app.openMineTab()
        app.click("ivHead")
        assertEquals(PersonalInformationActivity::class.java, app.activity.javaClass)
        assertEquals("浙江 杭州", text("tvAddress"))
        assertEquals("女", text("tvGender"))
        app.click("rlAddress")
        app.click("tvConfirm")
        assertEquals("北京市 北京市", text("tvAddress"))
        val user = api().queryECommerceUserInfo().blockingFirst().data.userInfo
        assertEquals("北京市", user.province)
        // the other fields are sent as unchanged
        assertEquals("青瓷小舍", user.nickName)
        assertEquals(0, user.gender)
    }

    /** M3: the nickname dialog saves the new name. */
    @Test
    fun nicknameDialogSavesTheNewName() {
        app.openMineTab()
        app.click("ivHead")
        app.click("rlNickName")
        app.type("etMineInfo", "青瓷新舍")
        (app.find("etMineInfo") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        app.settle()
        assertEquals(PersonalInformationActivity::class.java, app.activity.javaClass)
        assertEquals("青瓷新舍", text("tvNickName"))
        assertEquals("青瓷新舍", api().queryECommerceUserInfo().blockingFirst().data.userInfo.nickName)
    }

    /** M4: the settings show the version and log out. */
    // a phone-sized screen: 退出登录 is the last row
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    fun settingsShowTheVersionAndLogOut() {
        app.openMineTab()
        app.click("ivSetting")
        assertEquals(MineSettingActivity::class.java, app.activity.javaClass)
        assertEquals("1.0.0", text("tvVersion"))
        app.click("tvExitLogin")
        app.click("tvRight")
        assertEquals(MainActivity::class.java, app.activity.javaClass)
        assertFalse(AuthorManager.getInstance().isLogin)
        assertEquals("请登录", app.mineText("tvNickName"))
    }

    /** M7: a privacy switch saves only its own setting. */
    @Test
    fun privacySwitchSavesOnlyItsOwnSetting() {
        // this user hides the articles she liked
        app.openMineTab("13800000002")
        app.click("ivSetting")
        app.click("rlPrivacy")
        assertTrue((app.find("cbArticle") as CheckBox).isChecked)
        app.click("cbRelic")
        val privacy = api().myPrivacyCfg.blockingFirst().data
        assertEquals(1, privacy.hideLikedRelic)
        assertEquals(1, privacy.hideLikedArticle)
    }

    /** M8: the message settings are kept on the device. */
    @Test
    fun messageSettingsAreKeptOnTheDevice() {
        app.openMineTab()
        app.click("ivSetting")
        app.click("rlMsgSetting")
        assertEquals(MessageSettingActivity::class.java, app.activity.javaClass)
        val before = (app.find("cbSound") as CheckBox).isChecked
        app.click("cbSound")
        app.back()
        app.click("rlMsgSetting")
        assertEquals(!before, (app.find("cbSound") as CheckBox).isChecked)
    }

    /** M9: feedback with two photos (one upload token for both) is submitted and the screen closes. */
    @Test
    fun feedbackIsSubmittedAndTheScreenCloses() {
        app.openMineTab()
        app.click("ivSetting")
        app.click("rlFeedback")
        assertEquals(OpinionFeedbackActivity::class.java, app.activity.javaClass)
        app.type("etContent", "希望能按朝代筛选浏览记录")
        app.type("etContact", "13800000001")
        app.click("ivItem")
        app.click("tvIsChoose")
        app.clickInItem("recycler", 1, "tvIsChoose")
        app.click("确定(2)")
        app.click("btnCommit")
        assertEquals(MineSettingActivity::class.java, app.activity.javaClass)
        val photos = Regex("files/[^\"\\\\]+").findAll(app.server.rows("feedbacks").last().get("refPicUrls").asString).map { it.value }
        assertEquals(2, photos.toSet().size)
    }

    /** M9: a photo deleted while the upload of a new selection runs leaves the other photos shown. */
    @Test
    fun feedbackPhotoIsDeletedWhileANewSelectionUploads() {
        app.openMineTab()
        app.click("ivSetting")
        app.click("rlFeedback")
        app.click("ivItem")
        app.click("tvIsChoose")
        app.clickInItem("recycler", 1, "tvIsChoose")
        app.click("确定(2)")
        // the album hands back three photos, and the third is deleted before their upload answers
        val photos = DeviceMedia.photos("tea.jpg", "vase.jpg", "scroll.jpg").map { WBFile(it.path, "image/jpeg") }
        EventBus.post("event_photo_opinion_feedback", ArrayList(photos))
        EventBus.post("event_photo_preview_blog_publish_del", photos[2].path)
        app.settle()
        // two photos and the add slot
        assertEquals(3, (app.find("glPhotos") as ViewGroup).childCount)
    }

    /** M11: the points ledger is listed by month. */
    @Test
    fun pointsAreListedByMonth() {
        app.openMineTab()
        app.click("tvWealth")
        assertEquals(MineWealth2Activity::class.java, app.activity.javaClass)
        // the seed holds points of November and December of this year
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        repeat(12 - month) { app.click("ivSum") }
        assertEquals("12月", text("tvMonth"))
        assertEquals("30", text("tvWealthValue"))
        assertTrue(app.texts().containsAll(listOf("每日签到", "+5")))
        assertFalse(app.texts().contains("发布博文"))
        app.click("ivSub")
        assertEquals("11月", text("tvMonth"))
        assertTrue(app.texts().containsAll(listOf("每日签到", "发布博文", "+20")))
    }
}
