package com.mirovik.qihang.wenbo.global

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.allTexts
import com.mirovik.qihang.wenbo.blog.fragmentView
import com.mirovik.qihang.wenbo.blog.ui.fragment.PlazaTabFragment
import com.mirovik.qihang.wenbo.collection.closeGuide
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionDetailActivity
import com.mirovik.qihang.wenbo.core.WebPage
import com.mirovik.qihang.wenbo.global.ui.activity.CollectionShareActivity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.WBShareActivity
import com.mirovik.qihang.wenbo.global.ui.fragment.ComplaintDialogFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.SocialShareDialog2Fragment
import com.mirovik.qihang.wenbo.global.ui.fragment.SocialShareDialogFragment
import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsDetailsActivity
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.nlf.calendar.Solar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** J27-J30: the share sheets, the repost to the community and the collection poster. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    private val app = AppDriver()
    private val router = AppRouter.getInstance()

    @After
    fun close() = app.close()

    /** The H5 activity page asks the app to share it. */
    private fun pageShares() {
        router.openCommonWebView(JsCallData(WebUrls.springFestivalUrl))
        app.settle()
        val page = WebPage((app.activity as CommonWebViewActivity).getWebView()!!)
        page.finish()
        page.call("share", """{"title":"纹样定制季","desc":"选一款文物纹样","imgUrl":"${app.server.url()}files/diy-82002.jpg","link":"${app.server.url()}h5/customize","activityId":82002}""", "page_cb_1")
        app.settle()
    }

    private inline fun <reified T : DialogFragment> sheet(): T =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun model(dialog: DialogFragment) =
        GsonUtils.getInstance().fromJson(dialog.requireArguments().getString("share_model"), ShareParamsBo::class.java)

    /** J27: the page's share opens the sheet with its link. */
    @Test
    fun pageShareOpensTheSheetWithThePageLink() {
        pageShares()
        val shared = model(sheet<SocialShareDialogFragment>())
        assertEquals("纹样定制季", shared.title)
        assertEquals("${app.server.url()}h5/customize", shared.url)
        assertEquals("82002", shared.id)
        assertEquals("17", shared.sourceType)
        // the share service (a stand-in here) ends the share without sharing
        app.click("rlWX")
        assertEquals("取消分享", latestToast())
    }

    /** J29: the repost goes to the community with the comment. */
    @Test
    fun repostGoesToTheCommunityWithTheComment() {
        app.signIn()
        pageShares()
        app.click("rlBlogGarden")
        assertTrue(app.activity is WBShareActivity)
        app.type("etContent", "这个纹样好看")
        app.click("tvRightTwoId")
        assertEquals("发布成功", latestToast())
        // the post is the user's newest, and refers to the shared activity
        val api = ServiceFactory.getInstance().create(NetInterface::class.java)
        val newest = api.userPublishDocumentList(null, 20, 1, 0).blockingFirst().data.list.first()
        assertEquals("这个纹样好看", newest.content)
        val row = app.server.rows("feeds").last()
        assertEquals("82002", row.getAsJsonObject("refItem").get("refId").asString)
        assertEquals(17, row.getAsJsonObject("refItem").get("refType").asInt)
    }

    /** J28, J32, J29: the goods sheet offers report, not delete; a report opens the complaint dialog; the repost card shows the goods. */
    @Test
    fun goodsSheetOffersReportButNotDeleteToOthers() {
        app.signIn()
        router.openGoodsDetails(62002)
        app.settle()
        assertTrue(app.activity is GoodsDetailsActivity)
        app.click("ivRightOneId")
        val dialog = sheet<SocialShareDialog2Fragment>()
        val shared = model(dialog)
        assertEquals("青瓷香插", shared.title)
        assertEquals(String.format(WebUrls.productDetailUrl, 62002), shared.url)
        val view = dialog.requireView()
        assertTrue(view.findViewById<View>(R.id.rlReport).isShown)
        assertFalse(view.findViewById<View>(R.id.rlDelete).isShown)
        assertFalse(view.findViewById<View>(R.id.rlCard).isShown)
        app.click("rlQQ")
        assertEquals("取消分享", latestToast())
        app.click("rlReport")
        app.click("其他")
        val complaint = sheet<ComplaintDialogFragment>().requireArguments()
        assertEquals(listOf(62002, 2), listOf(complaint.getInt("id"), complaint.getInt("source_type")))
        app.back()
        app.click("ivRightOneId")
        app.click("rlBlogGarden")
        assertTrue(app.activity is WBShareActivity)
        assertEquals(listOf("长文", "青瓷香插"), listOf("tvStatus", "tvItem").map { (app.find(it) as TextView).text.toString() })
    }

    /** J27, J29: the repost card of a cultural material, a heritage work, a topic, a master's custom work and a catalogue work names it. */
    @Test
    fun repostCardNamesWhatIsShared() {
        app.signIn()
        listOf<Triple<() -> Unit, String, String>>(Triple({ router.openCulturalElementDetails("75001") }, "ivRightOneId", "千里江山图局部"),
                Triple({ router.openRelicDetail(55001) }, "ivRightOneId", "龙泉青瓷烧制技艺"),
                Triple({ router.openTopic("看展日记", "70001") }, "ivRightTwoId", "看展日记"),
                Triple({ router.openMasterCustomDetail("76001") }, "ivShare", "沈青禾"),
                Triple({ router.openGoodsClassify2(53002) }, "ivShare", "梅子青茶盏")).forEach { (open, share, name) ->
            open()
            app.settle()
            app.click(share)
            app.click("rlBlogGarden")
            assertTrue(app.activity is WBShareActivity)
            assertEquals(name, (app.find("tvItem") as TextView).text.toString())
        }
    }

    /** B1, J29: the plaza's card of a repost quotes the item reposted: its name, picture and owner, or the post. */
    @Test
    fun plazaQuotesWhatIsReposted() {
        app.signIn()
        listOf<Pair<() -> Unit, String>>({ router.openMasterCustomDetail("76001") } to "大师作品",
                { router.openCreationDetail("64002") } to "扇面好看").forEach { (open, words) ->
            open()
            app.settle()
            app.click("ivShare")
            app.click("rlBlogGarden")
            app.type("etContent", words)
            app.click("tvRightTwoId")
        }
        val api = ServiceFactory.getInstance().create(NetInterface::class.java)
        api.publishBlog(mapOf("content" to "[{\"content\":\"转一篇\",\"type\":1}]", "feedType" to "3", "refId" to "30004", "refType" to "3")).blockingFirst()
        app.start(MainActivity::class.java)
        app.click("文博")
        app.click("最新")
        val plaza = app.allTexts(app.fragmentView(PlazaTabFragment::class.java))
        assertTrue(plaza.toString(), plaza.containsAll(listOf("大师作品", "@：沈青禾", "扇面好看", "@墨池：兰亭序折扇", "转一篇", "@墨池：雨天研墨，写了一张小楷。")))
        assertEquals("${app.server.url()}files/artist-52001.jpg", app.server.rows("feeds")[5].getAsJsonObject("refItem").getAsJsonArray("coverUrlsMeta")[0].asString)
    }

    // the gallery decodes the saved image with the platform's own decoder
    /** J30: the collection poster shows the relic and saves to the gallery. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun collectionPosterShowsTheRelicAndSavesToTheGallery() {
        DeviceMedia.photos()
        router.openCollectionDetail(50001)
        app.settle()
        assertTrue(app.activity is CollectionDetailActivity)
        app.closeGuide()
        app.click("ivRightTwoId")
        assertTrue(app.activity is CollectionShareActivity)
        val poster = app.texts()
        assertTrue(poster.toString(), poster.containsAll(listOf("南宋官窑青釉弦纹瓶", "宋", "一级文物", "现收藏于浙江省博物馆")))
        // today's lunar date in the device's zone (fromDate reads the day in China's), a leap month
        // named as the month itself
        val now = Calendar.getInstance()
        val lunar = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).lunar
        assertEquals("农历" + lunar.monthInChinese.removePrefix("闰") + "月" + lunar.dayInChinese, (app.find("tvLunarCalendar") as TextView).text.toString())
        app.click("ivSave")
        assertTrue(latestToast(), latestToast()!!.startsWith("保存成功"))
        assertEquals(1, DeviceMedia.added.size)
    }
}
