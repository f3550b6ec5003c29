package com.mirovik.qihang.wenbo.mine

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassifyActivity
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsDetailsActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.ui.activity.AddressActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.AddressManagerActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.CouponActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.CouponSelectActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.FavoriteActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.GoodsMatchingListActivity
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of addresses, coupons and favourites. */
@RunWith(RobolectricTestRunner::class)
class MineShopJobsTest {
    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun userCoupons(status: Int) =
        api().queryCouponListByUser(status, 1, 20).blockingFirst().data.list.map { it.couponId }

    /** M12: the address book lists the addresses and sets the default. */
    @Test
    fun addressBookSetsTheDefault() {
        app.openMineTab()
        app.click("rlAddress")
        assertTrue(app.allTexts().toString(), listOf("浙江省杭州市西湖区文三路 100 号", "北京市朝阳区建国路 8 号").all { app.shows(it) })
        app.clickInItem("recycler", 1, "cbDefault")
        val addresses = api().queryAddressList().blockingFirst().data.list
        assertEquals(1, addresses.first { it.userAddreesId == 90002 }.isDefault)
        assertEquals(0, addresses.first { it.userAddreesId == 90001 }.isDefault)
    }

    /** M13: a new address is saved with its region codes; an edited one keeps its region. */
    @Test
    fun newAddressIsSavedWithTheRegionCodes() {
        app.openMineTab()
        app.click("rlAddress")
        app.click("llAdd")
        assertEquals(AddressActivity::class.java, app.activity.javaClass)
        assertTrue(app.shows("新增收货地址"))
        app.type("etName", "林青")
        app.type("etPhone", "13800000001")
        app.click("tvArea")
        app.click("tvConfirm")
        app.type("etStreet", "东四十条 5 号")
        app.click("btnSave")
        assertEquals(AddressManagerActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.shows("北京市北京市东城区东四十条 5 号"))

        // the seeded default address, edited: its region stays apart from the street and is kept
        app.clickInItem("recycler", 0, "ivEdit")
        assertTrue(app.shows("编辑收货地址"))
        assertEquals(listOf("浙江省杭州市西湖区", "文三路 100 号"), listOf("tvArea", "etStreet").map { (app.find(it) as TextView).text.toString() })
        app.type("etStreet", "文三路 200 号")
        app.click("btnSave")
        assertTrue(app.allTexts().toString(), app.shows("浙江省杭州市西湖区文三路 200 号"))
        val codes = api().queryAddressList().blockingFirst().data.list.map { listOf(it.provinceCode, it.cityCode, it.areaCode) }
        assertTrue(codes.toString(), codes.containsAll(listOf(listOf("110000", "110100", "110101"), listOf("330000", "330100", "330106"))))
    }

    /** M14: the user's coupons are listed and a code is redeemed. */
    @Test
    fun couponCodeIsRedeemed() {
        app.openMineTab()
        app.click("rlCoupon")
        assertEquals(CouponActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), listOf("全场满199减20", "茶器满300减30").all { app.shows(it) })
        app.type("etCode", "WENBO2026")
        app.click("tvExchange")
        assertTrue(userCoupons(0).contains("68004"))
        assertTrue(app.allTexts().toString(), app.shows("新人满99减10"))
    }

    /** M15: a coupon is received from the coupons sheet. */
    @Test
    fun couponIsReceivedFromTheSheet() {
        app.openMineTab()
        app.click("rlCoupon")
        app.click("rlObtain")
        // only the shop-wide coupon for new users is not received yet
        assertEquals(listOf("立即领取"), app.allTexts().filter { it == "立即领取" })
        app.clickText("立即领取")
        assertTrue(userCoupons(0).contains("68004"))
        assertFalse(app.shows("立即领取"))
    }

    /** M16: the coupon promotion popup opens its page. */
    @Test
    fun promotionPopupOpensItsPage() {
        app.signIn()
        val main = app.start(MainActivity::class.java)
        val banner = GsonUtils.getInstance().fromJson(
            "{\"redirectType\": 11, \"picUrl\": \"{\\\"m\\\":\\\"${app.server.url()}files/banner-coupon.jpg\\\"}\"}", BannerBo::class.java)
        AppRouter.getInstance().showCouponPromotionDialog(banner, main)
        app.settle()
        app.click("ivImage")
        assertEquals(CouponActivity::class.java, app.activity.javaClass)
    }

    /** M17: a coupon shows the goods it applies to. */
    @Test
    fun couponShowsTheGoodsItAppliesTo() {
        app.openMineTab()
        app.click("rlCoupon")
        app.clickText("茶器满300减30")
        assertEquals(GoodsMatchingListActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), listOf("梅子青品茗杯", "青瓷香插").all { app.shows(it) })
        assertFalse(app.shows("苏绣团扇·荷塘"))
    }

    /** M18: the favourites are listed, a goods is unfavoured and the one left opens; the 专题 tab opens the favourite articles, and one opens. */
    @Test
    fun favouriteGoodsIsRemoved() {
        app.openMineTab()
        app.click("rlFavorite")
        assertEquals(FavoriteActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), listOf("苏绣团扇·荷塘", "梅子青品茗杯").all { app.shows(it) })
        app.click("tvGoodsView")
        val left = api().queryGoodsFavoriteList("", 1, 20).blockingFirst().data.list.map { it.productName }
        assertEquals(listOf("梅子青品茗杯"), left)
        assertFalse(app.shows("苏绣团扇·荷塘"))
        // the goods left opens
        app.click("梅子青品茗杯")
        assertEquals(GoodsDetailsActivity::class.java, app.activity.javaClass)
        app.back()
        // the second tab, labelled 专题, opens the favourite articles: each with its subtitle, 走进青禾窑 opens its article
        app.click("专题")
        assertTrue(app.allTexts().toString(), app.shows("一只杯子的七十二道工序"))
        app.click("走进青禾窑")
        assertEquals(GoodsClassifyActivity::class.java, app.activity.javaClass)
        assertTrue(app.allTexts().toString(), app.shows("从练泥、拉坯、修坯到施釉、装窑"))
    }

    /** O2: the order's coupon picker lists the usable coupons. */
    @Test
    fun orderCouponPickerListsTheUsableCoupons() {
        app.signIn()
        app.start(MainActivity::class.java)
        // two cups of 168 yuan: the shop-wide coupon and the cup coupon apply, the used one does not
        AppRouter.getInstance().openCouponSelectActivity("event_coupon_select_order_confirm",
            "[{\"skuId\": 63001, \"num\": 2}]", null)
        app.settle()
        assertEquals(CouponSelectActivity::class.java, app.activity.javaClass)
        val list = app.find("recycler") as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(app.shows("青禾窑满100减15"))
        app.item("recycler", 0)
        assertEquals(MainActivity::class.java, app.activity.javaClass)
    }
}
