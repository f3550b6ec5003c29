/*
 * Drives the app under Robolectric to check brand and series screens. Each test opens a screen
 * through AppRouter, waits with settle, checks the activity class, then compares the shown texts
 * from allTexts with the seeded goods and series. Changes the app makes are read back by calling
 * NetInterface directly and blocking on its first result. The driver is closed after every test.
 */
package com.mirovik.qihang.wenbo.brand

import com.mirovik.qihang.wenbo.blog.allTexts
import com.mirovik.qihang.wenbo.brand.ui.activity.BrandDetailsActivity
import com.mirovik.qihang.wenbo.brand.ui.activity.SpecialDetailActivity
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch4Activity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** R1-R3: a brand's page, a series and the series found by the search. */
@RunWith(RobolectricTestRunner::class)
class BrandJobsTest {
    private val app = AppDriver()
    /**
     * Queries through this service block on their first emission, so a check reads the state after
     * the app's call has finished.
     */
    private val api = ServiceFactory.getInstance().create(NetInterface::class.java)

    @After
    fun close() = app.close()

    /** R1: a brand's page. */
    @Test
    fun brandPageShowsGoodsAndCrowdfundingAndTakesAFavourite() {
        // Only this test signs in; the other two open their screens without a user.
        app.signIn()
        AppRouter.getInstance().openBrandDetail(60001)
        app.settle()
        assertEquals(BrandDetailsActivity::class.java, app.activity.javaClass)
        // allTexts lays each list out tall enough for all its rows, so goods below the fold are
        // counted too.
        val goods = app.allTexts()
        assertTrue(goods.toString(), goods.containsAll(listOf("梅子青品茗杯", "青瓷香插")) && !goods.contains("苏绣团扇·荷塘"))
        app.click("tvCatalog2")
        assertTrue(app.allTexts().toString(), app.allTexts().any { it.contains("复烧宋代斗笠盏") })
        // the user has the brand among the favourites; the heart takes it out
        app.click("ivRightTwoId")
        // An isFavorite of 0 after the tap shows the heart removed the brand that the comment
        // above says starts as a favourite.
        assertEquals(0, api.queryBrandDetail(60001).blockingFirst().data.merchant.isFavorite)
    }

    /** R2: a series with its goods. */
    @Test
    fun seriesShowsItsGoods() {
        AppRouter.getInstance().openSpecialDetail("72002")
        app.settle()
        assertEquals(SpecialDetailActivity::class.java, app.activity.javaClass)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("指尖苏绣", "苏绣团扇·荷塘")) && !texts.contains("梅子青品茗杯"))
    }

    /** R3: the series search. */
    @Test
    fun seriesSearchListsTheMatchingSeriesAndOpensOne() {
        AppRouter.getInstance().openGlobalSearch4("茶")
        app.settle()
        assertEquals(GlobalSearch4Activity::class.java, app.activity.javaClass)
        app.click("系列专题")
        // the series search answers after a short delay of its own
        app.waitFor(400)
        val texts = app.allTexts()
        assertTrue(texts.toString(), texts.contains("一席茶") && !texts.contains("指尖苏绣"))
        app.click("一席茶")
        assertEquals(SpecialDetailActivity::class.java, app.activity.javaClass)
        // Series 72002 must not list 梅子青品茗杯, but this one must, so the opened page belongs to the
        // series that was found.
        assertTrue(app.allTexts().toString(), app.allTexts().containsAll(listOf("梅子青品茗杯", "青瓷香插")))
    }
}
