/*
 * Exercises GsonUtils and ArticleDao conversions. toMap flattens an object into form fields,
 * article2HttpParam builds a post's publish parameters from picture strings and editor content,
 * and fromJson is fed truncated input. Each assertion fixes the exact shape of a result, so a
 * change in number handling, null handling or @Expose filtering shows up here.
 */
package com.mirovik.qihang.wenbo.data

import com.google.gson.reflect.TypeToken
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.pojo.dao.ArticleDao
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's JSON conversions: objects sent as form fields, the publish parameters of a post, and
 * malformed text.
 */
@RunWith(RobolectricTestRunner::class)
class JsonConversionTest {

    @Test
    fun anObjectSentAsFormFieldsKeepsWholeNumbersWhole() {
        // the invoice screen sends its InvoiceBo through toMap as the form of invoice/add
        val invoice = GsonUtils.getInstance().fromJson("{\"title\":\"青瓷小舍文化有限公司\",\"invoiceType\":2," +
                "\"taxCode\":\"91110105MA01ABCD3X\"}", InvoiceBo::class.java)
        // A field that is absent from the JSON, like receiveEmail, is left out of the map.
        // invoiceType is compared through toString, so it passes whether it comes back as 2 or 2L,
        // but not as 2.0.
        val fields = GsonUtils.getInstance().toMap<Any>(invoice)
        assertEquals("2", fields["invoiceType"].toString())
        assertEquals("青瓷小舍文化有限公司", fields["title"])
        assertFalse(fields.containsKey("receiveEmail"))
        // On a plain map each number keeps its kind: 12.5 stays a Double and 3 comes back as the
        // Long 3, not 3.0.
        val values = GsonUtils.getInstance().toMap<Any>(mapOf("price" to 12.5, "count" to 3))
        assertEquals(12.5, values["price"])
        assertEquals(3L, values["count"])
    }

    @Test
    fun aPostIsPublishedWithItsPicturesAsOneJsonListAndItsSummaryAsExposedFields() {
        val article = Article()
        article.title = "雨后天青"
        article.type = 1
        article.categoryId = 7
        // Each picture is its own JSON string with keys s and l, and the second one has no l.
        article.picList = arrayListOf("{\"s\":\"http://h/1s.jpg\",\"l\":\"http://h/1l.jpg\"}", "{\"s\":\"http://h/2s.jpg\"}")
        // The second argument of SummaryMeta is the field that must not reach the content sent to
        // the server.
        article.content = ArticleDao.getInstance().obj2Content(SummaryMeta("汝窑的颜色", "写点什么"))
        val params = ArticleDao.getInstance().article2HttpParam(article)

        // picUrlsMeta joins the separate picture strings into one JSON array of ImageBo.
        val pictures: List<ImageBo> = GsonUtils.getInstance().fromJson(params["picUrlsMeta"] as String,
            object : TypeToken<List<ImageBo>>() {}.type)
        assertEquals(listOf("http://h/1s.jpg", "http://h/2s.jpg"), pictures.map { it.s })
        assertEquals("http://h/1l.jpg", pictures[0].l)
        // With no video the key is still present as an empty string, while refId is left out
        // entirely.
        assertEquals("", params["videoUrlMeta"])
        assertFalse(params.containsKey("refId"))
        // only the @Expose fields of the summary go into the content
        val content: List<Map<String, Any>> = GsonUtils.getInstance().fromJson(params["content"] as String,
            object : TypeToken<List<Map<String, Any>>>() {}.type)
        assertEquals("汝窑的颜色", content[0]["content"])
        assertFalse(content[0].containsKey("hint"))
    }

    @Test
    fun malformedJsonGivesNullRatherThanAnError() {
        // Both inputs stop in the middle of a value, and fromJson returns null instead of
        // throwing, so its callers must check for null.
        assertNull(GsonUtils.getInstance().fromJson("{\"title\": ", InvoiceBo::class.java))
        assertNull(GsonUtils.getInstance().fromJson<List<ImageBo>>("[{\"s\":", object : TypeToken<List<ImageBo>>() {}.type))
    }
}
