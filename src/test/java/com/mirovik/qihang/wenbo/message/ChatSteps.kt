package com.mirovik.qihang.wenbo.message

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mirovik.qihang.wenbo.database.DatabaseManager
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat's part of a fresh process, which tests of one sandbox don't get: the app starts without the
 * socket manager, the chat configuration and the open local database that an earlier test left in
 * memory.
 */
class FreshChat(private val app: AppDriver) {
    init {
        for (cls in listOf(ChatSocketManager::class.java, DatabaseManager::class.java)) {
            cls.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        for (field in listOf("mChatConfigNo", "mServiceConfig")) {
            AppConfigManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(AppConfigManager.getInstance(), null)
        }
    }

    /** Ends the chat service that the app started, so its socket leaves the server, as Android does when the app goes. */
    fun close() {
        app.service(ChatService::class.java)?.onDestroy()
    }
}

/** Runs the app until the condition holds or time is up (the chat socket answers in real time). */
fun AppDriver.await(millis: Long = 5000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (true) {
        settle()
        if (condition() || System.currentTimeMillis() > end) return condition()
        Thread.sleep(30)
    }
}

/** The number a badge field of the current screen shows (-1 a point, 0 nothing). */
fun AppDriver.badge(field: String): Int {
    val badge = activity.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(activity)
    return badge.javaClass.getDeclaredField("badgeNumber").apply { isAccessible = true }.getInt(badge)
}

/** Whether a view with the id name is on the screen. */
fun AppDriver.shows(id: String): Boolean = try {
    find(id).isShown
} catch (e: IllegalStateException) {
    false
}

/** Whether a text on the screen contains the text. */
fun AppDriver.shown(text: String): Boolean = texts().any { it.contains(text) }

/** The service side of a brand's chat, connected to the local server at /agent; keeps the frames it gets. */
class Agent(url: String, brandId: String) {
    val frames = CopyOnWriteArrayList<JsonObject>()
    private val client = OkHttpClient()
    val socket: WebSocket = client.newWebSocket(Request.Builder().url(url.replace("http", "ws") + "agent?brandId=" + brandId).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JsonParser.parseString(text).asJsonObject)
                }
            })

    init {
        // the server answers every frame (2199, a heartbeat, with 2299) once the agent is registered
        heartbeat()
        val end = System.currentTimeMillis() + 5000
        while (frames(2299).isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    private fun heartbeat() {
        val frame = JsonObject()
        frame.addProperty("cmd", 2199)
        socket.send(frame.toString())
    }

    fun frames(cmd: Int): List<JsonObject> = frames.filter { it.get("cmd").asInt == cmd }

    /** The token of the user's session, from the match (3101). */
    fun token(): String = frames(3101).last().get("token").asString

    /** Sends a message of the service side (2102, or 2104 for a rating request) to the matched user. */
    fun send(cmd: Int, type: Int, content: String) {
        val frame = JsonObject()
        frame.addProperty("cmd", cmd)
        frame.addProperty("token", token())
        frame.addProperty("messageId", "agent" + System.nanoTime())
        val body = JsonObject()
        body.addProperty("type", type)
        body.addProperty("content", content)
        frame.add("body", body)
        socket.send(frame.toString())
    }

    fun close() {
        socket.close(1000, null)
        client.dispatcher().executorService().shutdown()
    }
}
