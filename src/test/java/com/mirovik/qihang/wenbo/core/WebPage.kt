package com.mirovik.qihang.wenbo.core

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mirovik.qihang.wenbo.jsbridge.WBWebView
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/**
 * What a loaded page does through the app's bridge script (Robolectric's WebView runs no script):
 * the script queues a message and navigates to the queue URL, the app asks for the queue and the
 * script hands it back as a return URL; the app's answers are the scripts it evaluates.
 */
class WebPage(private val view: WBWebView) {
    private val client get() = shadowOf(view).webViewClient

    val url: String? get() = shadowOf(view).lastLoadedUrl

    /** The page finishes loading (the app then injects the bridge script). */
    fun finish() {
        client.onPageStarted(view, url, null)
        client.onPageFinished(view, url)
    }

    /** The page calls a native handler, as WebViewJavascriptBridge.callHandler does. */
    fun call(name: String, payload: String, callbackId: String? = null) {
        val message = JsonObject()
        message.addProperty("name", name)
        message.addProperty("payload", payload)
        callbackId?.let { message.addProperty("callbackId", it) }
        val queue = JsonArray()
        queue.add(message)
        client.shouldOverrideUrlLoading(view, "wb://__QUEUE_MESSAGE__/")
        client.shouldOverrideUrlLoading(view, "wb://return/_fetchQueue/" + URLEncoder.encode(queue.toString(), "UTF-8"))
    }

    /** The last message the app sent to the page (the argument of _handleMessageFromNative). */
    fun lastMessage(): JsonObject {
        val script = shadowOf(view).lastEvaluatedJavascript
        val quoted = script.substringAfter("_handleMessageFromNative(").substringBeforeLast(");")
        return JsonParser.parseString(JsonParser.parseString(quoted).asString).asJsonObject
    }

    val lastScript: String? get() = shadowOf(view).lastEvaluatedJavascript
}
