package com.mirovik.qihang.wenbo.goods

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.customization.clickIn
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.dao.SkuDao
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CartJobsTest {
    private val app = AppDriver()

    @Before
    fun guest() {
        // the login and the local cart live in process-wide stores that outlast a test
        AuthorManager.getInstance().clear()
        SkuDao.getInstance().delAll()
    }

    @After
    fun close() = app.close()

    /** G4 (guest): the cart shows the SKUs kept in the app's database; the selected ones can be deleted. */
    @Test
    fun guestCartShowsLocalSkusAndDeletesSelected() {
        keepLocally(63005, "苏绣团扇·荷塘", "荷塘", 38800, 60002, "兰亭绣坊")
        AppRouter.getInstance().openShoppingList()
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("兰亭绣坊", "苏绣团扇·荷塘", "荷塘")))
        app.click("ivItem")
        assertEquals("776.00", (app.find("tvTotal") as TextView).text.toString())
        // the manage toggle shows the mode it is in
        app.click("管理")
        assertEquals("完成", (app.find("tvRightTwoId") as TextView).text.toString())
        app.click("ivItem")
        app.click("删除所选")
        app.click("确定")
        assertTrue(SkuDao.getInstance().queryAll().isEmpty())
        assertTrue(app.texts().contains("去逛逛"))
    }

    /** G4 (guest): once the only row is ticked by hand, select-all clears the selection and the total. */
    @Test
    fun selectAllClearsAfterTheOnlyRowIsTicked() {
        keepLocally(63005, "苏绣团扇·荷塘", "荷塘", 38800, 60002, "兰亭绣坊")
        AppRouter.getInstance().openShoppingList()
        app.settle()
        app.clickIn(app.find("recycler") as RecyclerView, 1, "ivStatus")
        assertEquals("776.00", (app.find("tvTotal") as TextView).text.toString())
        app.click("ivItem")
        assertEquals("0.00", (app.find("tvTotal") as TextView).text.toString())
    }

    /** G4 (signed in): the local SKUs are synced to the server's cart, which the screen then shows with its invalid group; a count typed into a row is taken. */
    @Test
    fun signedInCartSyncsLocalSkus() {
        keepLocally(63005, "苏绣团扇·荷塘", "荷塘", 38800, 60002, "兰亭绣坊")
        app.signIn()
        AppRouter.getInstance().openShoppingList()
        app.settle()
        assertTrue(SkuDao.getInstance().queryAll().isEmpty())
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("青瓷香插", "单支", "苏绣团扇·荷塘", "荷塘", "梅花", "宝贝已不能购买，如有疑问请联系店家")))
        val cart = api().queryShoppingCart("", "").blockingFirst().data
        assertEquals(listOf(63003, 63006, 63005), cart.sku.flatMap { it.skuList }.map { it.skuId })
        assertEquals(listOf(63004), cart.invalidSkuList.map { it.skuId })

        app.click("tvPlus")
        app.click("清除")
        val changed = api().queryShoppingCart("", "").blockingFirst().data
        assertEquals(2, changed.sku.flatMap { it.skuList }.single { it.skuId == 63003 }.num)
        assertTrue(changed.invalidSkuList.isEmpty())
        assertTrue(!app.texts().contains("宝贝已不能购买，如有疑问请联系店家"))

        // a count typed into the row's amount field is taken
        app.click("edt_amount")
        app.type("edt_amount", "3")
        assertEquals("204.00", (app.find("tvTotal") as TextView).text.toString())
        val typed = api().queryShoppingCart("", "").blockingFirst().data
        assertEquals(3, typed.sku.flatMap { it.skuList }.single { it.skuId == 63003 }.num)
    }

    /** G4 (signed in): a local SKU that the server refuses stays in the local cart. */
    @Test
    fun refusedSyncKeepsLocalSkus() {
        keepLocally(69999, "青瓷香插", "单支", 6800, 60001, "青禾窑")
        app.signIn()
        AppRouter.getInstance().openShoppingList()
        app.settle()
        assertEquals(listOf(69999), SkuDao.getInstance().queryAll().map { it.skuId })
    }

    private fun keepLocally(skuId: Int, productName: String, skuName: String, price: Int, brandId: Int, brandName: String) {
        val sku = SKUBo()
        sku.skuId = skuId
        sku.productName = productName
        sku.skuName = skuName
        sku.price = price
        sku.skuStatus = 1
        val brand = BrandBo()
        brand.merchantId = brandId
        brand.merchantName = brandName
        assertTrue(SkuDao.getInstance().save(sku, 2, brand))
    }

    private fun api() = ServiceFactory.getInstance().create(NetInterface::class.java)
}
