/*
 * Drives the app through AppDriver and AppRouter to check its dialogs end to end: the comment and
 * reply inputs, the complaint form, deleting a post, the post type chooser and the upgrade
 * dialogs. Each test opens a screen with the router, lets the app settle, acts through view names
 * or texts, and checks both what is shown and what the fake server or the API then holds. The
 * dialog helper looks a DialogFragment up by type among the current activity's fragments, so a
 * null result means none is attached.
 */
package com.mirovik.qihang.wenbo.global

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.allTexts
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetailsActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublishActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetail3Activity
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetailActivity
import com.mirovik.qihang.wenbo.blog.ui.activity.TopicDetailActivity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.fragment.AppUpgradeDialogFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.Comment2DialogFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.CommentDialogFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.CommonDialogFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.ComplaintDialogFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.DeleteDialogFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.TopicTypeDialogFragment
import com.mirovik.qihang.wenbo.goods.latestToast
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.ui.activity.MinePublishedDetail3Activity
import com.mirovik.qihang.wenbo.mine.ui.activity.MineSettingActivity
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J31-J35: the comment inputs, the complaint, delete, post type and app upgrade dialogs. */
@RunWith(RobolectricTestRunner::class)
class DialogJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, which close()
     * releases afterwards.
     */
    private val app = AppDriver()
    private val router = AppRouter.getInstance()
    /**
     * A direct API client reads the server's state after the UI acts, without going through
     * screens.
     */
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /**
     * Returns null when no fragment of type T is attached, and also when more than one is.
     */
    private inline fun <reified T : DialogFragment> dialog(): T? =
        (app.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /**
     * Fires the keyboard's Done action on the comment field, which is how CommentDialogFragment
     * sends, then lets the request and the dismissal run.
     */
    private fun done() {
        (app.find("etContent") as TextView).onEditorAction(EditorInfo.IME_ACTION_DONE)
        app.settle()
    }

    /** J31a: an article comment is sent with Done. */
    @Test
    fun articleCommentIsSentWithDone() {
        app.signIn()
        // Opening 20001 as a BLOG item lands on BlogDetailsActivity.
        router.openBlogDetails(20001, ItemType.BLOG.value)
        app.settle()
        assertTrue(app.activity is BlogDetailsActivity)
        app.click("tvComment")
        assertTrue(dialog<CommentDialogFragment>() != null)
        app.type("etContent", "定窑的白也很耐看")
        done()
        assertEquals("评论成功", latestToast())
        assertTrue(dialog<CommentDialogFragment>() == null)
        // The comments are read back from the API, so the check doesn't depend on the screen
        // refreshing.
        val comments = api.querySubjectComments("20001", 1, 20).blockingFirst().data.commentList
        assertTrue(comments.map { it.content }.toString(), comments.any { it.content == "定窑的白也很耐看" })
    }

    /** J31a: an empty comment is not sent. */
    @Test
    fun emptyCommentIsNotSent() {
        app.signIn()
        router.openBlogDetails(20001, ItemType.BLOG.value)
        app.settle()
        app.click("tvComment")
        // Done on an empty field only shows a toast, and the server still holds the single comment
        // subject 20001 starts with.
        done()
        assertEquals("请先填写评论信息", latestToast())
        assertEquals(1, api.querySubjectComments("20001", 1, 20).blockingFirst().data.commentList.size)
    }

    /** J31b: a reply is sent from the reply input. */
    @Test
    fun replyIsSentFromTheReplyInput() {
        app.signIn()
        router.openCommentDetail3("40006", 30001, ItemType.FEED.value, 0)
        app.settle()
        assertTrue(app.activity is CommentDetail3Activity)
        app.click("tvComment")
        assertTrue(dialog<Comment2DialogFragment>() != null)
        app.type("etContent", "下次一起去看")
        // This input sends with its tvSend button rather than with Done.
        app.click("tvSend")
        assertTrue(dialog<Comment2DialogFragment>() == null)
        val reply = app.server.rows("comments").last()
        assertEquals("下次一起去看", reply.get("content").asString)
        // The reply must point at 40006, the comment the screen was opened on.
        assertEquals("40006", reply.get("refCommentId").asString)
    }

    /** J31c: a reply to a collection comment names its author. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun replyToANamedCollectionCommentNamesItsAuthor() {
        // This test runs on a 360dp by 1600dp screen, so more of the detail list is laid out.
        app.signIn()
        router.openCommentDetail("40004", 50001, ItemType.COLLECTION.value, 0)
        app.settle()
        assertTrue(app.activity is CommentDetailActivity)
        // the reply's own comment button
        app.click("mTvCommentItem")
        // The hint carries the handle of the author being replied to. The stored content is 回复,
        // then that hint, then the typed words.
        assertEquals("@拾贝者：", (app.find("etContent") as TextView).hint.toString())
        app.type("etContent", "长见识了")
        app.click("tvSend")
        val reply = app.server.rows("comments").last()
        assertEquals("回复@拾贝者：长见识了", reply.get("content").asString)
        assertEquals("40004", reply.get("refCommentId").asString)
        // masterId is 50001, the collection the comment thread was opened from.
        assertEquals("50001", reply.get("masterId").asString)
    }

    /** J32: a complaint of type other sends the user's reason. */
    @Test
    fun otherComplaintTakesTheUsersReason() {
        app.signIn("13800000002")
        router.openCollectionDetail(50001)
        app.settle()
        // a long press on a comment of the relic offers to report it
        (app.find("recycler") as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        // Walks up from the comment's text to its enclosing ll_comment row, the view that takes
        // the long press. first throws if no ancestor has that id.
        generateSequence(app.find("釉面开片很美。")) { it.parent as? View }.first { it.id == R.id.ll_comment }.performLongClick()
        app.settle()
        app.click("举报")
        app.click("其他")
        assertTrue(dialog<ComplaintDialogFragment>() != null)
        app.type("etContent", "评论与藏品无关")
        app.click("btnConfirmed")
        assertEquals("举报成功", latestToast())
        val complaint = app.server.rows("complaints").last()
        // The type other is sent as complaint type 99, with the typed reason as content and the
        // collection and comment ids as references.
        assertEquals("99", complaint.get("complaintType").asString)
        assertEquals("评论与藏品无关", complaint.get("content").asString)
        assertEquals("50001", complaint.get("refItemId").asString)
        assertEquals("40004", complaint.get("refCommentId").asString)
    }

    /** J33, M21: a post's own delete icon, confirmed, removes the post; with none left the home shows its word. */
    @Test
    fun confirmedDeleteRemovesThePost() {
        app.signIn()
        router.openMinePublishedDetail(UserInfoBo().apply { userId = 10001 })
        app.settle()
        assertTrue(app.activity is MinePublishedDetail3Activity)
        // ivDelete opens DeleteDialogFragment and tvDelete confirms it, after which the dialog is
        // gone.
        app.click("ivDelete")
        app.click("tvDelete")
        assertTrue(dialog<DeleteDialogFragment>() == null)
        // The user starts with two posts, so one delete leaves 1 on the server and the header
        // reads 全部博文(1).
        assertEquals(1, api.userPublishDocumentList(null, 20, 1, 0).blockingFirst().data.list.size)
        assertTrue(app.texts().toString(), app.texts().contains("全部博文(1)"))
        app.click("ivDelete")
        app.click("tvDelete")
        // With no post left the list shows its empty word while the profile header stays.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("暂无数据", "青瓷小舍", "全部博文(0)", "原创")))
    }

    /** J34: the post type choice opens its editor; the post published there joins the topic. */
    @Test
    fun postTypeChoiceOpensItsEditor() {
        app.signIn()
        router.openTopic("看展日记", "70001")
        app.settle()
        // Kept so the test can later check that choosing a type finishes the topic screen.
        val topic = app.activity as TopicDetailActivity
        app.click("ivPublishTopic")
        assertTrue(dialog<TopicTypeDialogFragment>() != null)
        // llSimpleText picks the plain text post. The editor receives the topic as an extra that
        // contains its id, 70001.
        app.click("llSimpleText")
        assertTrue(app.activity is BlogPublishActivity)
        assertTrue(app.activity.intent.getStringExtra("topic")!!.contains("70001"))
        assertTrue(topic.isFinishing)
        // the post, its topic written in its text, stands on the topic's page, which counts it
        assertEquals("#看展日记#", (app.find("etContent") as TextView).text.toString())
        // The topic tag has to stay in the typed text, and the topic page afterwards shows 3
        // participants.
        app.type("etContent", "#看展日记#越窑青瓷一瞥")
        app.click("tvPublish")
        // Reopening the topic loads a fresh page, which must list the new post.
        router.openTopic("看展日记", "70001")
        app.settle()
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("参与人数：3人", "#看展日记#越窑青瓷一瞥")))
    }

    /** J35: a forced upgrade can't be dismissed. */
    @Test
    fun forcedUpgradeCannotBeDismissed() {
        router.openMineSetting()
        app.settle()
        val setting = app.activity as MineSettingActivity
        // what the screen shows when the server reports a newer, forced version
        setting.showUpdateAppDialog(AppVersionBo().apply { version = 2; versionDisplay = "1.1.0"; force = 1 }, "修复已知问题\n")
        app.settle()
        val upgrade = dialog<AppUpgradeDialogFragment>()!!
        assertEquals("发现新版本  1.1.0", (app.find("tvTitle") as TextView).text.toString())
        assertEquals(listOf("立即升级", "退出应用"), listOf((app.find("tvLeft") as TextView).text.toString(), (app.find("tvRight") as TextView).text.toString()))
        // A full Back press, down then up, is sent straight to the dialog, which must stay
        // showing.
        upgrade.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        upgrade.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        app.settle()
        assertTrue(upgrade.dialog!!.isShowing)
        // tvLeft reads 立即升级, and clicking it also leaves the dialog up.
        app.click("tvLeft")
        assertTrue(upgrade.dialog!!.isShowing)
    }

    /** J35: the main screen's forced upgrade can't be closed with Back, and offers no "not now". */
    @Test
    fun mainForcedUpgradeIsNotClosedByBack() {
        app.start(MainActivity::class.java)
        (app.activity as MainActivity).showAppVersion(AppVersionBo().apply { version = 2; versionDisplay = "1.1.0"; force = 1 }, "修复已知问题\n")
        app.settle()
        val upgrade = dialog<CommonDialogFragment>()!!
        // Here Back goes through the driver's key method, unlike the direct dispatch in the test
        // above.
        app.key("BACK")
        assertTrue(upgrade.dialog?.isShowing == true)
        assertFalse(app.texts().toString(), app.texts().contains("暂不更新"))
    }

    /** J35: the main screen's upgrade dialog confirms with its button. */
    @Test
    fun mainUpgradeDialogConfirmsWithItsButton() {
        val confirmed = ArrayList<Any>()
        // Subscribed before the screen starts and disposed right after the click, so exactly the
        // event from that click is counted.
        val subscription = EventBus.observe(arrayOf("event_dialog_confirm_main"), Any::class.java).subscribe { confirmed.add(it) }
        app.start(MainActivity::class.java)
        // what the main screen shows when the server reports a newer, optional version
        (app.activity as MainActivity).showAppVersion(AppVersionBo().apply { version = 2; versionDisplay = "1.1.0"; force = 1 }, "修复已知问题\n")
        app.settle()
        // The dialog shows its title, the release notes as given (newline included) and the 马上更新
        // button.
        assertTrue(app.texts().containsAll(listOf("发现新版本", "修复已知问题\n", "马上更新")))
        app.click("马上更新")
        subscription.dispose()
        assertEquals(1, confirmed.size)
    }
}
