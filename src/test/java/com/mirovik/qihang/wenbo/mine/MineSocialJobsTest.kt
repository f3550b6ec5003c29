package com.mirovik.qihang.wenbo.mine

import android.widget.ImageView
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.ui.activity.BrowseTrack2Activity
import com.mirovik.qihang.wenbo.mine.ui.activity.CrowdFundingActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.MineFocusFans2Activity
import com.mirovik.qihang.wenbo.mine.ui.activity.MinePublishedDetail3Activity
import com.mirovik.qihang.wenbo.mine.ui.activity.MuseumListActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.UserCollectActivity
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the user's pages: history, follows, the user home, likes, crowdfunding and museums. */
@RunWith(RobolectricTestRunner::class)
class MineSocialJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** M19: the browsing history is shown and cleared. */
    @Test
    fun browsingHistoryIsShownAndCleared() {
        app.openMineTab()
        app.click("rlTrack")
        assertEquals(BrowseTrack2Activity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), listOf("苏绣团扇·荷塘", "青瓷香插").all { app.shows(it) })
        app.click("藏品")
        assertTrue(app.allTexts().toString(), listOf("南宋官窑青釉弦纹瓶", "商后母戊鼎（复制品）").all { app.shows(it) })
        // a relic row loads its picture (the large size) from the server
        val picture = app.find("ivImage") as ImageView
        val end = System.currentTimeMillis() + 5000
        while (picture.drawable == null && System.currentTimeMillis() < end) app.waitFor(50)
        assertNotNull(picture.drawable)
        // a heart tap reads the list again: each relic once
        app.click("ivCollection")
        assertEquals(app.allTexts().toString(), 1, app.allTexts().count { it == "商后母戊鼎（复制品）" })
        app.click("清空")
        // the screen builds its dialog with 取消 and 确认 (WBGlobalDialog subtitle and description)
        app.click("确认")
        assertEquals(0, api().queryCollectionWithViewList("", 1, 20).blockingFirst().data.list.size)
        // the emptied list says so
        assertTrue(app.allTexts().toString(), app.shows("暂无数据"))
        assertEquals(2, api().queryGoodsWithViewList("", 1, 20).blockingFirst().data.list.size)
    }

    /** M20: a followed user is unfollowed from the list. */
    @Test
    fun followedUserIsUnfollowedFromTheList() {
        app.openMineTab()
        app.click("rlBlog")
        app.click("rlFocus")
        assertEquals(MineFocusFans2Activity::class.java, app.activity.javaClass)
        // the only user followed, who follows back
        assertTrue(app.allTexts().toString(), listOf("墨池", "互相关注").all { app.shows(it) })
        app.click("btnFocus")
        assertEquals(0, api().myFollowList("", 20, 1).blockingFirst().data.list.size)
    }

    /** M21: another user's home shows the posts and is followed. */
    @Test
    fun otherUsersHomeShowsPostsAndIsFollowed() {
        app.openMineTab()
        val other = UserInfoBo()
        other.userId = 10002
        AppRouter.getInstance().openMinePublishedDetail(other)
        app.settle()
        assertEquals(MinePublishedDetail3Activity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), listOf("拾贝者", "跟拍了一位古籍修复师").all { app.shows(it) })
        app.click("cbIsFocus")
        assertEquals(listOf(10002), api().myFollowList("", 20, 1).blockingFirst().data.list.map { it.userId }.filter { it == 10002 })
        assertTrue(app.shows("取消关注"))
    }

    /** M21: on one's own home, a post picked by its checkbox is deleted. */
    @Test
    fun ownPostPickedByItsCheckboxIsDeleted() {
        app.openMineTab()
        app.click("rlBlog")
        // a post's row names its author, as the header does
        assertEquals(app.allTexts().toString(), 2, app.allTexts().count { it == "青瓷小舍" })
        app.click("ivRightTwoId")
        app.clickInItem("recycler", 1, "cbBlogSelected")
        app.click("tvRightOneId")
        assertTrue(app.shows("确认删除1条？"))
        app.click("tvConfirm")
        assertEquals(1, api().userPublishDocumentList(null, 20, 1, 0).blockingFirst().data.list.size)
    }

    /** M21: one's own home under 原创 lists the posts only. */
    @Test
    fun ownHomeOriginalListsThePostsOnly() {
        app.openMineTab()
        app.click("rlBlog")
        assertTrue(app.shows("评论了"))
        app.click("原创")
        assertTrue(app.shows("今天终于在展柜前看到了秘色瓷"))
        assertFalse(app.shows("评论了"))
    }

    /** M22: the liked relics and posts are listed. */
    @Test
    fun likedRelicsAndPostsAreListed() {
        app.openMineTab()
        AppRouter.getInstance().openUserCollect(null)
        app.settle()
        assertEquals(UserCollectActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), listOf("南宋官窑青釉弦纹瓶", "唐三彩骆驼载乐俑").all { app.shows(it) })
        app.click("博文")
        assertTrue(app.allTexts().toString(), app.shows("临《兰亭序》第三十遍"))
    }

    /** M23: a followed crowdfunding project is dropped. */
    @Test
    fun followedCrowdfundingIsDropped() {
        app.openMineTab()
        app.click("rlCrowFunding")
        assertEquals(CrowdFundingActivity::class.java, app.activity.javaClass)
        app.click("关注的")
        assertTrue(app.allTexts().toString(), listOf("复烧宋代斗笠盏", "苏绣非遗课堂").all { app.shows(it) })
        app.click("deleteView")
        assertEquals(1, api().queryCrowdFundingCareList("", 1, 20).blockingFirst().data.list.size)
    }

    /** M24: the private museums are listed. */
    @Test
    fun privateMuseumsAreListed() {
        app.openMineTab()
        AppRouter.getInstance().openMuseumList()
        app.settle()
        assertEquals(MuseumListActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.shows("我的青瓷杯垫"))
        // each hall counts its own items and their points
        assertTrue(app.allTexts().toString(), app.shows("我已经认筹了1件物品获得了5成长值") && app.shows("我私人收藏0件物品获得了0成长值"))
    }
}
