/*
 * Drives the app's singleton DAOs and converters against the shared database. It covers search
 * records with de-duplication and a limit, and the guest cart's SKU rows: merged counts, totals,
 * deletion, regrouping into brand and SKU nodes, and the upload payload. It also covers server
 * messages filtered by user, stored once and read in order. Every test starts from empty tables
 * and an empty identity cache and ends by clearing the signed-in user, because the DAOs and the
 * database outlive each test in the process.
 */
package com.mirovik.qihang.wenbo.data

import com.mirovik.qihang.wenbo.database.DatabaseManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.dao.Message2Dao
import com.mirovik.qihang.wenbo.pojo.dao.SearchRecordDao
import com.mirovik.qihang.wenbo.pojo.dao.SkuDao
import com.mirovik.qihang.wenbo.pojo.dbo.SKUDbo
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.pojo.dbo.WBMessage2Dbo
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord
import com.mirovik.qihang.wenbo.pojo.po.Sku
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.google.gson.reflect.TypeToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the jobs keep in the local database through the app's DAOs: search history, the cart of a
 * guest and the message time line.
 */
@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {

    @Before
    fun emptyTables() {
        // Deleting through every DAO empties all tables, and clearing the identity scopes drops
        // cached entities, so a loaded row can't come from an earlier test.
        DatabaseManager.getInstance().daoSession.allDaos.forEach { it.deleteAll() }
        DatabaseManager.getInstance().daoSession.clearAllIdentityScopes()
    }

    @After
    fun signOut() = UserManager.getInstance().clear()

    private fun search(content: String, time: String) {
        val record = SearchRecord()
        record.content = content
        record.createTime = time
        record.createUserId = ""
        SearchRecordDao.getInstance().saveRecord(record)
    }

    @Test
    fun searchHistoryListsEachTermOnceNewestFirstUpToTheCount() {
        // The same term saved twice must come back once, in the position of its newest save.
        search("故宫", "2024-05-01 09:00:00")
        search("故宫", "2024-05-01 09:30:00")
        search("青铜器", "2024-05-01 11:00:00")
        search("汝窑", "2024-05-01 12:00:00")
        val dao = SearchRecordDao.getInstance()
        // With a limit of 10 all three distinct terms come back, newest first. With 2 the oldest
        // term, 故宫, is cut.
        assertEquals(listOf("汝窑", "青铜器", "故宫"), dao.queryRecords(false, 10).map { it.content })
        assertEquals(listOf("汝窑", "青铜器"), dao.queryRecords(false, 2).map { it.content })
    }

    @Test
    fun searchHistoryDeletesOneTermOrAll() {
        search("故宫", "2024-05-01 09:00:00")
        search("青铜器", "2024-05-01 11:00:00")
        val dao = SearchRecordDao.getInstance()
        // delRecord is given an entity read back from the DAO, so it carries the stored key.
        dao.delRecord(dao.queryRecords(false, 10).first { it.content == "青铜器" })
        assertEquals(listOf("故宫"), dao.queryRecords(false, 10).map { it.content })
        dao.delRecords()
        assertTrue(dao.queryRecords(false, 10).isEmpty())
    }

    /**
     * Builds SKUBo through Gson, so only the JSON field names matter. marketPrice is price plus
     * 1000, and productId is the SKU id divided by 10: 300011 gives 30001.
     */
    private fun skuBo(skuId: Int, name: String, price: Int): SKUBo =
        GsonUtils.getInstance().fromJson("{\"productSkuId\":$skuId,\"productSkuName\":\"$name\",\"price\":$price," +
                "\"marketPrice\":${price + 1000},\"productId\":${skuId / 10},\"productName\":\"$name\",\"skuStatus\":1}", SKUBo::class.java)

    private fun brand(id: Int, name: String): BrandBo =
        GsonUtils.getInstance().fromJson("{\"brandId\":$id,\"merchantName\":\"$name\"}", BrandBo::class.java)

    @Test
    fun addingASkuAgainAddsToItsCountInOneRow() {
        val dao = SkuDao.getInstance()
        val vase = skuBo(300011, "青花瓷瓶", 12800)
        assertTrue(dao.save(vase, 2, brand(201, "景德镇窑")))
        // Saving the same SKU with 3 adds to the stored 2 in the existing row, giving 5. single()
        // below fails if a second row was inserted.
        assertTrue(dao.save(vase, 3, brand(201, "景德镇窑")))
        val stored = dao.queryAll().single()
        assertEquals(5, stored.num)
        assertEquals(300011, stored.skuId)
        assertEquals(12800, stored.price)
        // The brand's integer id comes back as a string.
        assertEquals("201", stored.brandId)
        assertEquals("景德镇窑", stored.brandName)
        // the cart screen changes the count by the difference to the new amount
        assertTrue(dao.updateSkuNum(vase, 1 - 5))
        assertEquals(1, dao.queryAll().single().num)
    }

    @Test
    fun guestCartTotalsAndRemovesTheChosenSkus() {
        val dao = SkuDao.getInstance()
        dao.save(skuBo(300011, "青花瓷瓶", 12800), 2, brand(201, "景德镇窑"))
        dao.save(skuBo(300021, "紫砂壶", 56000), 1, brand(202, "宜兴紫砂"))
        dao.save(skuBo(300031, "宣纸", 900), 4, brand(202, "宜兴紫砂"))
        // Only the listed SKU ids count: 2 × 12800 + 4 × 900 = 29200, leaving out the 56000 SKU.
        assertEquals(2 * 12800.0 + 4 * 900, dao.calculateTotalMoney(arrayListOf(300011, 300031)), 0.0)
        // delById removes every row whose SKU id is in the list, leaving only 300021.
        dao.delById(arrayListOf(300011, 300031))
        assertEquals(listOf(300021), dao.queryAll().map { it.skuId })
    }

    @Test
    fun guestCartShowsSkusUnderTheirBrandAndSendsIdsAndCounts() {
        val dao = SkuDao.getInstance()
        dao.save(skuBo(300011, "青花瓷瓶", 12800), 2, brand(201, "景德镇窑"))
        dao.save(skuBo(300021, "紫砂壶", 56000), 1, brand(202, "宜兴紫砂"))
        // what the cart screen does for a guest: the stored SKUs grouped by brand
        val byBrand = LinkedHashMap<String, ArrayList<Sku>>()
        // A LinkedHashMap keeps the brands in the order their first rows come back.
        dao.queryAll().forEach { byBrand.getOrPut(it.brandId) { ArrayList() }.add(it) }
        val nodes = ShoppingCartDbo.getInstance().convert2NodeList(byBrand)
        // Each brand gives a node of type 1000 followed by its SKUs as type 1001 nodes, so two
        // brands with one SKU each give 1000, 1001, 1000, 1001.
        assertEquals(listOf(1000, 1001, 1000, 1001), nodes.map { it.itemType })
        // convert2NodeList turns each stored Sku back into an SKUBo carrying its name, count and
        // price.
        val vase = nodes.map { it.bean }.filterIsInstance<SKUBo>().single { it.skuId == 300011 }
        assertEquals("青花瓷瓶", vase.skuName)
        assertEquals(2, vase.num)
        assertEquals(12800, vase.price)

        // after login the stored SKUs go up as [{skuId, num}]
        val sent: List<Map<String, String>> = GsonUtils.getInstance().fromJson(
            SKUDbo.getInstance().packAddSkuRequest(dao.queryAll()), object : TypeToken<List<Map<String, String>>>() {}.type)
        // The lists are compared as sets, so row order doesn't matter. Reading the values as
        // strings keeps the check the same whether the payload writes numbers or quoted strings.
        assertEquals(setOf(mapOf("skuId" to "300011", "num" to "2"), mapOf("skuId" to "300021", "num" to "1")), sent.toSet())
    }

    @Test
    fun messagesFromTheServerAreStoredOnceAndReadBackOldestFirst() {
        // With user 10001 signed in, the message addressed to 10002 must not appear in what is
        // stored or shown.
        UserManager.getInstance().setUserId("10001")
        val json = "[{\"id\":\"n2\",\"title\":\"订单已发货\",\"createTime\":\"2024-05-02 10:00:00\",\"targetUserId\":10001," +
                "\"messageType\":3,\"redirectType\":1,\"redirectUrl\":{\"text\":\"查看订单\",\"value\":70001}}," +
                "{\"id\":\"n1\",\"title\":\"新品上架\",\"createTime\":\"2024-05-01 10:00:00\",\"targetUserId\":10001,\"messageType\":2}," +
                "{\"id\":\"n3\",\"title\":\"别人的消息\",\"createTime\":\"2024-05-01 08:00:00\",\"targetUserId\":10002,\"messageType\":1}]"
        val fromServer: List<Message2Bo> = GsonUtils.getInstance().fromJson(json, object : TypeToken<List<Message2Bo>>() {}.type)
        val store = Message2Dao.getInstance()
        val dbo = WBMessage2Dbo.getInstance()
        // the same list comes with every user-info reply; what is stored already is not stored again
        repeat(2) { store.saveMessage(dbo.subList(store.queryAllMessageList(), fromServer)) }

        // true reads ascending by create time, so n1 comes before n2 although the server sent n2
        // first.
        val timeLine = dbo.convertWBCommerceMessageList(store.queryMessagesByCreateTime(true))
        assertEquals(listOf("新品上架", "订单已发货"), timeLine.map { it.title })
        // The nested redirectUrl object survives storage and conversion back, with its text and
        // its numeric value.
        assertEquals("查看订单", timeLine[1].redirectUrl.text)
        assertEquals(70001, timeLine[1].redirectUrl.value)
        // Both stored messages are unread and come back oldest first, within the limit of 10.
        assertEquals(listOf("n1", "n2"), store.queryUnreadMessageByAsc(10).map { it.id })
    }
}
