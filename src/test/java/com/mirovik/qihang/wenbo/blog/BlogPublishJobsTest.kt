package com.mirovik.qihang.wenbo.blog

import android.widget.EditText
import android.widget.TextView
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublish2Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublish3Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublishActivity
import com.mirovik.qihang.wenbo.blog.ui.fragment.Blog2Fragment
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richeditor.widget.RichEditor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** B5: publishing a short post with photos, a video post and a long article, through the publish entrance. */
// the start command's screen: the publish entrance shows its choices under the day
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BlogPublishJobsTest {
    private val app = AppDriver()
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /** From the community tab through the publish entrance to the chosen editor. */
    private fun openEditor(entry: String) {
        app.signIn()
        app.start(MainActivity::class.java)
        app.click("文博")
        app.clickIn(app.fragmentView(Blog2Fragment::class.java), "ivRight2")
        app.click(entry)
    }

    /** The slot opens the album, where the device's first photo (or, for a video post, its video) is picked. */
    private fun pick(slot: String) {
        app.click(slot)
        app.click("tvIsChoose")
        app.click("确定(1)")
    }

    private fun newestFeed(): Article2Bo = api.plazaInfoListByCategory(0, 1, 20, 0, 1).blockingFirst().data.list[0]

    /** B5: a short post with a photo. */
    @Test
    fun shortPostWithAPhotoIsUploadedAndPublished() {
        openEditor("llSimpleText")
        assertEquals(BlogPublishActivity::class.java, app.activity.javaClass)
        app.type("etContent", "今天在省博看了越窑青瓷")
        pick("ivItem")
        app.click("tvPublish")
        assertEquals(MainActivity::class.java, app.activity.javaClass)
        val feed = newestFeed()
        assertEquals("今天在省博看了越窑青瓷", feed.summary)
        assertTrue(feed.coverUrlsMeta.toString(), feed.coverUrlsMeta.single().startsWith(app.server.url() + "files/"))
    }

    /** B5: a post in a topic made with 新建话题 makes that topic, the user its creator. */
    @Test
    fun postInANewTopicMakesTheTopic() {
        openEditor("llTopic")
        app.type("etContent", "青瓷札记")
        // the topics are looked up once the typing stops
        app.waitFor(1000)
        app.click("#青瓷札记#")
        app.click("llSimpleText")
        assertEquals("#青瓷札记#", (app.find("etContent") as TextView).text.toString())
        app.type("etContent", "#青瓷札记#梅子青像一汪春水")
        app.click("tvPublish")
        AppRouter.getInstance().openTopicByName("青瓷札记")
        app.settle()
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("创建人：青瓷小舍", "参与人数：1人", "#青瓷札记#梅子青像一汪春水")))
    }

    /** B5: a video post. */
    @Test
    fun videoPostIsUploadedAndPublished() {
        openEditor("llVideo")
        assertEquals(BlogPublish2Activity::class.java, app.activity.javaClass)
        app.type("etContent", "修复师的第二天")
        pick("ivItem")
        app.click("tvPublish")
        assertEquals(MainActivity::class.java, app.activity.javaClass)
        val feed = newestFeed()
        assertEquals("修复师的第二天", feed.summary)
        assertEquals(1, feed.withVideo)
        assertTrue(feed.videoData.toString(), feed.videoData.single().contains(app.server.url() + "files/"))
    }

    /** W1: the long-article editor's photo button places the picked photo in the article. */
    @Test
    fun longArticlePhotoButtonPlacesThePickedPhoto() {
        openEditor("llLongText")
        pick("ivPhoto")
        assertEquals(BlogPublish3Activity::class.java, app.activity.javaClass)
        assertTrue(app.find("ivDel").isShown)
        val photo = (app.find("richEditor") as RichEditor).getCopyData()!!.filterIsInstance<ImageMeta>().single { it.itemType == 1003 }
        assertTrue(photo.content.o.isNotEmpty())
    }

    /** B5: a long article with a cover. */
    @Test
    fun longArticleWithCoverTitleAndTextIsPublished() {
        openEditor("llLongText")
        assertEquals(BlogPublish3Activity::class.java, app.activity.javaClass)
        app.allTexts()
        // the cover's slot opens the album, which hands the picked photo back
        pick("ivLabel")
        assertEquals(BlogPublish3Activity::class.java, app.activity.javaClass)
        app.allTexts()
        val fields = ArrayList<EditText>()
        fun collect(v: android.view.View) {
            if (v is EditText) fields.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(app.find("richEditor"))
        fields[0].requestFocus()
        fields[0].setText("龙泉窑的梅子青")
        fields[1].requestFocus()
        fields[1].setText("梅子青是龙泉窑最好的釉色之一。")
        app.click("tvPublish")
        assertEquals(MainActivity::class.java, app.activity.javaClass)
        val feed = newestFeed()
        assertEquals("龙泉窑的梅子青", feed.title)
        assertTrue(feed.content, feed.content.contains("梅子青是龙泉窑最好的釉色之一。"))
        assertTrue(feed.coverUrlsMeta.toString(), feed.coverUrlsMeta.single().startsWith(app.server.url() + "files/"))
    }
}
