package com.mirovik.qihang.wenbo.message

import android.content.ComponentName
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mirovik.qihang.wenbo.database.DatabaseManager
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService
import com.mirovik.qihang.wenbo.util.IntervalQueue
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for Android's service manager, which Robolectric doesn't run: the chat service (and the
 * audio player that the chat list binds) are created once, bound as BIND_AUTO_CREATE would, and
 * get the intents the app starts them with. The device plays any sound it is given (the new
 * message sound). Like a fresh process, the app starts without the socket manager, the chat
 * configuration and the open local database that an earlier test left in memory.
 */
class ChatServices(private val app: AppDriver) {
    private val context = RuntimeEnvironment.getApplication()
    val chat: ChatService = Robolectric.buildService(ChatService::class.java).create().get()
    private var startId = 0

    init {
        for (cls in listOf(ChatSocketManager::class.java, DatabaseManager::class.java)) {
            cls.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        for (field in listOf("mChatConfigNo", "mServiceConfig")) {
            AppConfigManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(AppConfigManager.getInstance(), null)
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val player = Robolectric.buildService(AudioPlayService::class.java).create().get()
        bind(ChatService::class.java, chat.onBind(null))
        bind(AudioPlayService::class.java, player.onBind(null))
    }

    private fun bind(cls: Class<*>, binder: android.os.IBinder?) {
        val name = ComponentName(context, cls)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(name), name, binder)
    }

    /**
     * Ends the chat service as Android does when the app goes; its notification queue waits for
     * an item on a shared Rx thread, so the wait is ended with an empty item.
     */
    @Suppress("UNCHECKED_CAST")
    fun close() {
        val queue = ChatService::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(chat)
        val waiting = IntervalQueue::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(queue) as BlockingQueue<Any>
        chat.onDestroy()
        waiting.put("")
    }

    /** Runs the app (its looper and its started services) until the condition holds or time is up. */
    fun await(millis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (true) {
            app.settle()
            while (true) {
                val intent = shadowOf(context).nextStartedService ?: break
                if (intent.component?.className == ChatService::class.java.name && intent.action != null) {
                    chat.onStartCommand(intent, 0, ++startId)
                }
            }
            app.settle()
            if (condition() || System.currentTimeMillis() > end) return condition()
            Thread.sleep(30)
        }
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
