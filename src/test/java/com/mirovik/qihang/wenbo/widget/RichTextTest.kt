/*
 * Robolectric tests that set marked-up strings on a WBRichTextView and inspect the spans of the
 * resulting text. The helpers text, covered and click read the view's current text, list what each
 * span type covers in reading order, and fire the one ClickableSpan of a type. Click results are
 * checked through a SpecialSignClickListener or through the intents that the shadow application
 * records.
 */
package com.mirovik.qihang.wenbo.widget

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.ContextCompat
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.blog.ui.activity.TopicDetailActivity
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richtext.CustomSpan
import com.mirovik.qihang.wenbo.widget.richtext.MentionSpan
import com.mirovik.qihang.wenbo.widget.richtext.TopicSpan
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView
import com.mirovik.qihang.wenbo.widget.richtext.WebLinkSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rich text of posts and comments: marks become styles, topics, mentions and links are clickable. */
@RunWith(RobolectricTestRunner::class)
class RichTextTest {
    /**
     * AppTheme is applied over the Robolectric application so the view and ContextCompat.getColor
     * resolve app resources; JUnit builds a new instance for each test, so each test gets a fresh
     * view.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val view = WBRichTextView(context)

    private fun text() = view.text as Spanned

    /** The text each span of the type covers. */
    private fun <T> covered(type: Class<T>): List<String> =
        text().getSpans(0, text().length, type).sortedBy { text().getSpanStart(it) }
            .map { text().subSequence(text().getSpanStart(it), text().getSpanEnd(it)).toString() }

    /**
     * single() fails the test unless exactly one span of the type exists.
     */
    private fun click(type: Class<out ClickableSpan>) = text().getSpans(0, text().length, type).single().onClick(view)

    @Test
    fun marksAreDroppedAndTheirTextStyled() {
        // The 12 mark characters (4, 2, 2 and 4 of the **, *, ` and ** pairs) vanish, while # and
        // @ stay in the text.
        view.setTextToRich("看#汝窑#和@青瓷小舍 的**开片**与*釉色*，`限时`**包邮**")
        assertEquals("看#汝窑#和@青瓷小舍 的开片与釉色，限时包邮", view.text.toString())
        // The topic span includes both # signs; the mention span stops before the space, which
        // stays in the text.
        assertEquals(listOf("#汝窑#"), covered(TopicSpan::class.java))
        assertEquals(listOf("@青瓷小舍"), covered(MentionSpan::class.java))
        assertEquals(listOf("开片", "包邮"), covered(CustomSpan::class.java))
        val italic = text().getSpans(0, text().length, StyleSpan::class.java).filter { it.style == Typeface.ITALIC }
        assertEquals(listOf("釉色"), italic.map { text().subSequence(text().getSpanStart(it), text().getSpanEnd(it)).toString() })
        // single() shows that the topic and mention spans add no ForegroundColorSpan, so only the
        // backtick run is coloured.
        val colored = text().getSpans(0, text().length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(context, R.color.c_af2920), colored.foregroundColor)
        assertEquals("限时", covered(ForegroundColorSpan::class.java).single())
    }

    @Test
    fun aListenerGetsTopicAndMentionNamesWithoutMarks() {
        val clicks = ArrayList<String>()
        view.setOnSpecialSignClickListener(object : WBRichTextView.SpecialSignClickListener {
            override fun onClick(v: View?) {}

            override fun onUserNameClick(url: String?, nickName: String?) {
                clicks.add("user $nickName")
            }

            override fun onTopicMentioned(url: String?, topicName: String?) {
                clicks.add("topic $topicName")
            }
        })
        view.setTextToRich("看#汝窑#和@青瓷小舍")
        click(TopicSpan::class.java)
        click(MentionSpan::class.java)
        // Names arrive bare, 汝窑 without # and 青瓷小舍 without @, in click order.
        assertEquals(listOf("topic 汝窑", "user 青瓷小舍"), clicks)
        // With a listener set, neither click starts an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun withoutAListenerATopicOpensItsPageAndALinkTheWebPage() {
        view.setTextToURLAndRich("#汝窑# 见 https://example.com/ru?id=3")
        val app = shadowOf(RuntimeEnvironment.getApplication())

        click(TopicSpan::class.java)
        // nextStartedActivity removes the intent from the queue, so the later call returns the web
        // page's intent.
        val topic = app.nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, topic.component!!.className)
        assertEquals("汝窑", (topic.getSerializableExtra("source_type") as TopicBo).topicName)

        // The link span includes the query ?id=3.
        assertEquals(listOf("https://example.com/ru?id=3"), covered(WebLinkSpan::class.java))
        click(WebLinkSpan::class.java)
        val web = app.nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, web.component!!.className)
        // The URL travels as JSON in the route_card extra, decoded into JsCallData.
        assertEquals("https://example.com/ru?id=3",
            GsonUtils.getInstance().fromJson(web.getStringExtra("route_card"), JsCallData::class.java).url)
    }

    @Test
    fun aReplyShowsTheNameInItsColourBeforeTheRichContent() {
        view.setTextWithName("拾贝者：", "同去**故宫**", R.color.c_0066ff)
        assertEquals("拾贝者：同去故宫", view.text.toString())
        val colored = text().getSpans(0, text().length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(context, R.color.c_0066ff), colored.foregroundColor)
        // Only the name, colon included, is coloured; the content's bold text gets a CustomSpan
        // instead.
        assertEquals("拾贝者：", covered(ForegroundColorSpan::class.java).single())
        assertEquals(listOf("故宫"), covered(CustomSpan::class.java))
    }
}
