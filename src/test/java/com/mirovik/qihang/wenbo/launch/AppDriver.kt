package com.mirovik.qihang.wenbo.launch

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.Server
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Drives the app as a user would, under Robolectric: the local server (stubs/server) is started and
 * the app's base-URL setting points at it; activities that the app starts are launched in turn,
 * and finished ones are closed. Used by the start command (Launch) and by the tests.
 */
class AppDriver {
    /**
     * The local server, put back to its seed for each driver. One server serves all the tests of a
     * sandbox: app-wide singletons (AppConfigManager's service...) keep the base URL they first read.
     */
    val server: Server = shared.also { it.reset() }
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** Intents the app sent to other apps (camera, dialer, installer...), in order. */
    val external = ArrayList<Intent>()

    /** For an activity started for a result: its caller and the request code. */
    private val resultTargets = HashMap<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Int>>()
    private var pendingResult: Pair<ActivityController<out Activity>, Int>? = null

    /** Intents started and not yet launched, oldest first. */
    private val started = java.util.ArrayDeque<Intent>()

    init {
        // network calls run where they are subscribed, so a step ends when its replies are shown
        RxJavaPlugins.setIoSchedulerHandler { io -> InlineIoScheduler(io) }
        // a service that the app binds is created and bound as on a device (left to itself,
        // Robolectric connects the app with a null binder); tests may still bind their own
        System.setProperty("robolectric.bindRealServices", "true")
        // a fresh app: no settings, signed out (SPUtils and the managers keep their state in memory
        // from test to test)
        SPUtils.getInstance().clear()
        AuthorManager.getInstance().clear()
        UserManager.getInstance().clear()
        SPUtils.getInstance().put("sp_web_base_url", server.url())
        WebUrls.initUrls()
    }

    val activity: Activity get() = stack.last().get()

    /** Signs in as a seeded user through the app's own endpoints (what the login screen does). */
    fun signIn(phone: String = "13800000001") {
        val api = ServiceFactory.getInstance().create(NetInterface::class.java)
        api.smsCode(phone, "1", "", "", 0).blockingFirst()
        val login = api.userSmsLogin(mapOf("mobilePhone" to phone, "smsCode" to server.smsCode(phone))).blockingFirst()
        AuthorManager.getInstance().setToken(login.data.token)
        UserManager.getInstance().setUserId(login.data.userId)
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls))
        pendingResult?.let { resultTargets[controller] = it }
        pendingResult = null
        stack.lastOrNull()?.pause()?.stop()
        stack.add(controller)
        controller.setup().visible()
        settle()
        return controller.get()
    }

    /** Lets the screen draw some frames of 20 ms: layout passes fill lists and pagers, drawing runs animations. */
    fun frames(count: Int = 10) {
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        repeat(count) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            decor.draw(canvas)
        }
        settle()
    }

    /** Runs the main looper, launches what was started and closes what finished, until nothing changes. */
    fun settle() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric hands the started intents back newest first: take them in the order they
            // were started (a screen started together with others ends on top of them)
            generateSequence { app.nextStartedActivity }.toList().asReversed().forEach { started.addLast(it) }
            val next = started.pollFirst()
            if (next != null && next.component == null) {
                external.add(next)
                return@repeat
            }
            if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                val caller = stack.lastOrNull()
                val forResult = caller?.let { shadowOf(it.get()).peekNextStartedActivityForResult() }
                if (caller != null && forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(caller.get()).nextStartedActivityForResult
                    pendingResult = Pair(caller, forResult.requestCode)
                }
                start(cls, next)
                return
            }
            val top = stack.lastOrNull() ?: return
            if (top.get().isFinishing) {
                stack.removeAt(stack.size - 1)
                top.pause().stop().destroy()
                resultTargets.remove(top)?.let { (caller, requestCode) ->
                    if (stack.lastOrNull() == caller) {
                        shadowOf(caller.get()).callOnActivityResult(requestCode, shadowOf(top.get()).resultCode, shadowOf(top.get()).resultIntent)
                    }
                }
                stack.lastOrNull()?.restart()?.resume()?.visible() ?: return
            } else {
                return
            }
        }
    }

    /** Waits real time (timers run on their own threads) while the main looper runs. */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            settle()
        }
    }

    /** A view of the current screen (dialogs first) by id name, or else by its text. */
    fun find(key: String): View {
        for (root in roots()) {
            val id = root.resources.getIdentifier(key, "id", root.context.packageName)
            val byId = if (id != 0) root.findViewById<View>(id) else null
            if (byId != null && byId.isShown) return byId
            findText(root, key)?.let { return it }
        }
        error("no view \"$key\" on ${activity.javaClass.simpleName}")
    }

    fun click(key: String) {
        val view = find(key)
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        settle()
    }

    fun type(key: String, text: String) {
        (find(key) as TextView).text = text
        settle()
    }

    /** Clicks the item at a position of a list. */
    fun item(key: String, position: Int) {
        val list = find(key) as RecyclerView
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    fun back() {
        val dialog = showingDialog()
        if (dialog != null) dialog.dismiss() else activity.onBackPressed()
        settle()
    }

    /** One step of the start command: click:X, type:X=text, item:X=n, back, wait:ms. */
    fun step(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "click" -> click(arg)
            "type" -> type(arg.substringBefore('='), arg.substringAfter('='))
            "item" -> item(arg.substringBefore('='), arg.substringAfter('=').toInt())
            "back" -> back()
            "wait" -> waitFor(arg.toLong())
            else -> error("unknown step $step")
        }
    }

    fun texts(): List<String> = roots().flatMap { root -> ArrayList<String>().also { collect(root, it) } }

    /** Prints the screen (view ids and texts) and saves a PNG of it. */
    fun show(name: String): String {
        val out = StringBuilder("== $name (${activity.javaClass.simpleName})\n")
        roots().forEach { dump(it, 1, out) }
        val root = roots().first()
        if (root.width > 0 && root.height > 0) {
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            activity.window.decorView.draw(Canvas(bmp))
            showingDialog()?.window?.decorView?.let { if (it.width > 0 && it.height > 0) it.draw(Canvas(bmp)) }
            val file = File("target/screens/$name.png")
            file.parentFile.mkdirs()
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out.append("   screenshot ${file.path}\n")
        }
        return out.toString()
    }

    fun close() {
        // screens left open are destroyed, so their presenters leave the app-wide event bus
        stack.lastOrNull()?.pause()?.stop()
        stack.reversed().forEach { it.destroy() }
        stack.clear()
        RxJavaPlugins.reset()
    }

    companion object {
        private val shared: Server by lazy { Server.start(0) }
    }

    private fun roots(): List<View> = listOfNotNull(showingDialog()?.window?.decorView, activity.window.decorView)

    private fun showingDialog(): Dialog? {
        (activity as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            dialogOf(fm)?.let { return it }
        }
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    }

    private fun dialogOf(fm: FragmentManager): Dialog? {
        for (f in fm.fragments.reversed()) {
            if (f is DialogFragment && f.dialog?.isShowing == true) return f.dialog
            if (f.isAdded) dialogOf(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun findText(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text?.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun collect(v: View, into: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && !v.text.isNullOrEmpty()) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), into)
    }

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        if (!v.isShown) return
        val id = if (v.id != View.NO_ID && (v.id ushr 24) != 0) {
            try { "#" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        } else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id.isNotEmpty() || text.isNotEmpty() || v is ViewGroup && depth < 3) {
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id).append(text).append('\n')
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
    }
}

/**
 * Runs io work where it is subscribed (on the trampoline), except repeating timers: inline those
 * would never return, so they tick on the real io threads.
 */
private class InlineIoScheduler(private val io: Scheduler) : Scheduler() {
    private val inline = Schedulers.trampoline()

    override fun createWorker(): Worker = inline.createWorker()

    override fun scheduleDirect(run: Runnable): Disposable = inline.scheduleDirect(run)

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable = inline.scheduleDirect(run, delay, unit)

    override fun schedulePeriodicallyDirect(run: Runnable, initialDelay: Long, period: Long, unit: TimeUnit): Disposable =
        io.schedulePeriodicallyDirect(run, initialDelay, period, unit)
}
