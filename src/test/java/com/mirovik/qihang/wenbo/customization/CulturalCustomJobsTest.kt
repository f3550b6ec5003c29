package com.mirovik.qihang.wenbo.customization

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.jaygoo.widget.RangeSeekBar
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalElementDetailsActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalElementListActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalJointActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalPainterActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalPlanListActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalPlanOptionActivity
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalStickerActivity
import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.CustomGoodsDetailsActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.widget.sticker.ImageEditorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the cultural-creative customization: materials, the DIY editor, designers and plans. */
@RunWith(RobolectricTestRunner::class)
class CulturalCustomJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    /** The hub tab's cultural entry, then the "more" of one of its material rows. */
    private fun openMaterials(row: Int) {
        app.openCustomizationTab()
        app.click("tvEnterCultural")
        val list = app.find("recycler")
        textsIn(list)
        val more = ArrayList<View>()
        list.findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT)
        more[row].performClick()
        app.settle()
    }

    private fun pageTexts(position: Int): List<String> {
        val pager = app.find("viewPager") as ViewPager
        return textsIn((pager.adapter as FragmentPagerAdapter).getItem(position).requireView())
    }

    /** U3: materials are listed by category. */
    @Test
    fun materialsAreListedByCategory() {
        openMaterials(0)
        assertEquals(CulturalElementListActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().containsAll(listOf("全部", "山水", "花鸟")))
        assertEquals(listOf("千里江山图局部", "百花图卷·牡丹"), pageTexts(0).filter { it == "千里江山图局部" || it == "百花图卷·牡丹" })
        (app.find("tabLayout") as TabLayout).getTabAt(2)!!.select()
        app.settle()
        assertEquals(2, (app.find("viewPager") as ViewPager).currentItem)
        assertTrue(pageTexts(2).contains("百花图卷·牡丹"))
        assertFalse(pageTexts(2).contains("千里江山图局部"))
    }

    /** U4: a free material's detail opens the editor with it placed on the design. */
    @Test
    fun freeMaterialOpensTheEditorWithIt() {
        openMaterials(0)
        app.click("百花图卷·牡丹")
        assertEquals(CulturalElementDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("百花图卷·牡丹"))
        app.click("tvUse")
        assertEquals(CulturalStickerActivity::class.java, app.activity.javaClass)
        assertEquals("75003", app.activity.intent.extras!!.getString("id"))
        assertEquals(1, (app.find("imageEditor") as ImageEditorView).sticks.size)
    }

    /** U5: from the app's start, a bag design (a text, an element) is submitted and becomes the user's custom goods. */
    @Test
    fun designIsSubmittedAsACustomGoods() {
        app.signIn()
        app.start(SplashActivity::class.java)
        app.click("tvPositive")
        app.waitFor(4500)
        (app.find("tabLayout") as TabLayout).getTabAt(2)!!.select()
        app.settle()
        app.click("tvEnterCultural")
        app.click("llPackage")
        assertEquals(CulturalStickerActivity::class.java, app.activity.javaClass)
        app.click("llAddText")
        app.click("llAddImage")
        // the element's picture comes from the server first: a user taps the element it shows
        app.waitFor(1000)
        app.click("ivIcon")
        assertEquals(2, (app.find("imageEditor") as ImageEditorView).sticks.size)
        app.click("llSelectStyle")
        val swatches = app.find("recycler") as RecyclerView
        app.clickIn(swatches, 1, "ivItem")
        app.click("tvComplete")
        assertTrue(app.texts().toString(), app.texts().contains("来欣赏一下我创作的文创帆布袋"))
        app.click("tvBtn1")
        assertEquals(CustomGoodsDetailsActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().contains("文创帆布袋"))
        // the 文创馆 hall (type 1) places an item by its sourceType
        val mine = api().queryMuseumList(1, 20, 1).blockingFirst().data.list
        assertEquals("帆布袋", mine.first().title)
        assertEquals(1, mine.first().sourceType)
    }

    /** U5: an element tapped before its picture has come is passed over; once it shows, a tap adds it. */
    @Test
    fun elementTappedBeforeItsPictureIsPassedOver() {
        app.openCustomizationTab()
        app.click("tvEnterCultural")
        app.click("llPackage")
        // a slow network: the element's picture has not come when the user taps it
        val pictures = Glide.with(app.activity).apply { pauseRequests() }
        app.click("llAddImage")
        app.click("ivIcon")
        val editor = app.find("imageEditor") as ImageEditorView
        assertEquals(0, editor.sticks.size)
        assertTrue(app.texts().contains("素材选择"))
        pictures.resumeRequests()
        app.waitFor(1000)
        app.click("ivIcon")
        assertEquals(1, editor.sticks.size)
    }

    /** U6: the designer page shows the designer and unfollows. */
    @Test
    fun designerPageShowsTheDesignerAndUnfollows() {
        openMaterials(1)
        app.click("青瓷游鱼插画")
        assertEquals(CulturalElementDetailsActivity::class.java, app.activity.javaClass)
        app.click("墨池")
        assertEquals(CulturalPainterActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("墨池", "3", "已关注")))
        app.click("checkbox")
        assertEquals("+关注", (app.find("checkbox") as CheckBox).text.toString())
        assertFalse(api().myFollowList("", 20, 1).blockingFirst().data.list.any { it.userId == 10003 })
    }

    /** U7: joining as designer shows the terms. */
    @Test
    fun joiningAsDesignerShowsTheTerms() {
        app.openCustomizationTab()
        AppRouter.getInstance().openCulturalPainter(75004)
        app.settle()
        app.click("tvJoin")
        assertEquals(CulturalJointActivity::class.java, app.activity.javaClass)
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("入驻设计师素材中心") })
    }

    private fun slideToEnd(id: String, steps: Int) {
        val bar = app.find(id) as RangeSeekBar
        val x = bar.width * steps / 3f
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 10f, 0))
    }

    /** U8, U9: a plan request shows only the matching plans. */
    @Test
    fun planRequestShowsTheMatchingPlans() {
        app.openCustomizationTab()
        AppRouter.getInstance().openCulturalPlanOption()
        app.settle()
        assertEquals(CulturalPlanOptionActivity::class.java, app.activity.javaClass)
        slideToEnd("seekBarMoney", 3)
        slideToEnd("seekBarCount", 1)
        app.click("llDate")
        app.click("tvConfirm")
        app.click("btnCommit")
        app.click("确认")
        assertEquals(CulturalPlanListActivity::class.java, app.activity.javaClass)
        val texts = textsIn(app.find("recycler"))
        // only the gift plan starts at ten pieces; the tea plan needs twenty
        assertTrue(texts.toString(), texts.contains("青瓷香插"))
        assertFalse(texts.contains("刻字品茗杯"))
    }
}
