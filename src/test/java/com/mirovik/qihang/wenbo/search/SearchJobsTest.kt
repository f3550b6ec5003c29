package com.mirovik.qihang.wenbo.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch3Activity
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch4Activity
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch5Activity
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch6Activity
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch7Activity
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassifyActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.dao.SearchRecordDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search screens: global search with tabs (9), entries 3 and 6 (10, 11), results 7 and 4 (12, 13), categories 5 (14). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class SearchJobsTest {
    private val app = AppDriver()

    init {
        // the search history lives in the app's database, which outlives a test
        SearchRecordDao.getInstance().delRecords()
    }

    @After
    fun close() = app.close()

    /** Types into the search box and presses the keyboard's search key. */
    private fun search(text: String) {
        val box = app.find("etContent") as EditText
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.settle()
        app.frames()
    }

    /** The texts of the page the screen's pager shows. */
    private fun pageTexts(): List<String> {
        val pager = app.activity.findViewById<ViewPager>(R.id.viewPager)
        val page = (app.activity as FragmentActivity).supportFragmentManager.fragments
            .first { it.view?.parent === pager && it.view!!.left == pager.scrollX }
        return texts(page.view)
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun selectTab(index: Int) {
        app.activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        app.frames()
    }

    /** J9: global search finds topics, articles and users on their tabs. */
    @Test
    fun globalSearchFindsTopicsArticlesAndUsers() {
        app.start(MainActivity::class.java)
        app.frames()
        app.click("ivRightTwoId")
        assertEquals(GlobalSearch2Activity::class.java, app.activity.javaClass)
        app.frames()
        // hot topics before any search
        assertTrue(pageTexts().toString(), pageTexts().containsAll(listOf("#看展日记#", "#书法日课#")))

        search("书法")
        assertTrue(pageTexts().toString(), pageTexts().contains("#书法日课#") && !pageTexts().contains("#看展日记#"))
        // a found topic counts its posts, as the hot list does
        assertTrue(pageTexts().toString(), pageTexts().contains("2人参与"))
        selectTab(1)
        search("秘色")
        assertTrue(pageTexts().toString(), pageTexts().contains("今天终于在展柜前看到了秘色瓷，颜色比图片更含蓄。"))
        selectTab(3)
        search("青瓷")
        assertTrue(pageTexts().toString(), pageTexts().contains("青瓷小舍"))
    }

    /** J9: a praise the server refuses (signed out) is taken back on the article's row; a favourite counts apart. */
    @Test
    fun refusedPraiseIsTakenBackOnTheArticleRow() {
        app.start(MainActivity::class.java)
        app.frames()
        app.click("ivRightTwoId")
        selectTab(1)
        search("兰亭")
        app.click("llPraise")
        // the praise is sent once its animation has played
        app.waitFor(1500)
        assertEquals(listOf("0", "1"), listOf("tvLike", "tvPraise").map { (app.find(it) as TextView).text.toString() })
        assertEquals(R.drawable.quan_btn_zan_large_nor, shadowOf(app.find("cbPraise").background).createdFromResId)
        // a favourite moves its own count, not the praise's
        app.click("cbFavorite")
        app.waitFor(1500)
        assertEquals(listOf("1", "1"), listOf("tvLike", "tvPraise").map { (app.find(it) as TextView).text.toString() })
    }

    /** J10, J13: the search entry keeps its history and opens the goods results. */
    @Test
    fun searchEntryKeepsHistoryAndOpensGoodsResults() {
        app.start(MainActivity::class.java)
        app.frames()
        app.activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        app.frames()
        app.click("ivSearch")
        assertEquals(GlobalSearch3Activity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("青瓷", "苏绣", "秘色瓷", "兰亭序")))

        search("苏绣")
        assertEquals(GlobalSearch4Activity::class.java, app.activity.javaClass)
        assertEquals("苏绣", (app.find("tvContent") as TextView).text.toString())
        assertTrue(pageTexts().toString(), pageTexts().contains("苏绣团扇·荷塘"))
        selectTab(2)
        // the series list arrives 100 ms after its reply
        app.waitFor(300)
        app.frames()
        assertTrue(pageTexts().toString(), pageTexts().contains("指尖苏绣"))

        app.back()
        assertEquals(GlobalSearch3Activity::class.java, app.activity.javaClass)
        val history = texts(app.find("historyFlowLayout"))
        assertEquals(listOf("苏绣"), history)
        app.click("tvClean")
        assertTrue(texts(app.find("historyFlowLayout")).isEmpty())
    }

    /** J11, J12: special words open their series, others the search results. */
    @Test
    fun searchEntrySixRedirectsSpecialWordsAndSearchesOthers() {
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openGlobalSearch6("", "秘色瓷")
        app.settle()
        assertEquals(GlobalSearch6Activity::class.java, app.activity.javaClass)
        // 青瓷 is a configured special word: it opens its goods article, not a search
        app.click("青瓷")
        assertEquals(GoodsClassifyActivity::class.java, app.activity.javaClass)
        assertEquals(61001, app.activity.intent.extras!!.getInt("id"))
        app.back()

        // an empty search takes the hint handed in
        search("")
        assertEquals(GlobalSearch7Activity::class.java, app.activity.javaClass)
        assertEquals("秘色瓷", (app.find("tvContent") as TextView).text.toString())
        selectTab(1)
        assertTrue(pageTexts().toString(), pageTexts().contains("今天终于在展柜前看到了秘色瓷，颜色比图片更含蓄。"))
        app.back()
        assertEquals(setOf("秘色瓷", "青瓷"), texts(app.find("historyFlowLayout")).toSet())
        // the words flow on one row, and the empty list over them takes no room
        app.frames()
        val history = app.find("historyFlowLayout") as ViewGroup
        assertEquals(history.getChildAt(0).top, history.getChildAt(1).top)
        assertEquals(0, app.activity.findViewById<View>(R.id.recycler).height)
    }

    /** J12: 取消 on the results closes them, back to the search entry. */
    @Test
    fun cancelClosesSearchResults() {
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openGlobalSearch6("", "秘色瓷")
        app.settle()
        search("")
        assertEquals(GlobalSearch7Activity::class.java, app.activity.javaClass)
        app.click("tvCancel")
        assertEquals(GlobalSearch6Activity::class.java, app.activity.javaClass)
    }

    /** J13: 取消 on the goods results closes them, back to the search entry. */
    @Test
    fun cancelClosesGoodsResults() {
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openGlobalSearch3()
        app.settle()
        search("苏绣")
        assertEquals(GlobalSearch4Activity::class.java, app.activity.javaClass)
        app.click("tvCancel")
        assertEquals(GlobalSearch3Activity::class.java, app.activity.javaClass)
    }

    /** J14: the category browser lists sub-categories and opens them. */
    @Test
    fun categoryBrowserListsSubCategoriesAndOpensThem() {
        app.start(MainActivity::class.java)
        AppRouter.getInstance().openGlobalSearch5()
        app.settle()
        assertEquals(GlobalSearch5Activity::class.java, app.activity.javaClass)
        app.frames()
        assertTrue(texts(app.find("recyclerLeft")).containsAll(listOf("茶器", "织绣", "系列专题")))
        // the first category is picked at the start
        assertTrue(texts(app.find("recyclerRight")).containsAll(listOf("品茗杯", "香器")))
        app.click("织绣")
        app.frames()
        assertTrue(texts(app.find("recyclerRight")).contains("团扇"))
        app.click("团扇")
        assertEquals(ShellActivity::class.java, app.activity.javaClass)
    }
}
