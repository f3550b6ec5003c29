package com.mirovik.qihang.wenbo.launch

import android.app.Activity
import android.app.Dialog
import android.app.IntentService
import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.mirovik.qihang.wenbo.global.DeviceMedia
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import server.Server
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Drives the app as a user would, under Robolectric: the local server (stubs/server) is started and
 * the app's base-URL setting points at it; activities that the app starts are launched in turn,
 * and finished ones are closed; services that it starts get their intents; permissions it asks for
 * are allowed; the device's media store holds a few photos and a video. Used by the start command
 * (Launch) and by the tests.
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

    /** Photos the camera took, with the screen that asked for each and its request code. */
    private val photos = ArrayList<Pair<Activity, Int>>()

    /** Intents started and not yet launched, oldest first. */
    private val started = java.util.ArrayDeque<Intent>()

    /** Intents the app started its services with, in order. */
    val startedServices = ArrayList<Intent>()
    private var startId = 0

    /** Permission requests answered. */
    private val answered = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    /** Toasts printed so far. */
    private var toasts = 0

    init {
        // network calls run where they are subscribed, so a step ends when its replies are shown
        RxJavaPlugins.setIoSchedulerHandler { io -> InlineIoScheduler(io) }
        // a service that the app binds is created and bound as on a device (left to itself,
        // Robolectric connects the app with a null binder); one that it starts is the same instance
        System.setProperty("robolectric.bindRealServices", "true")
        // the app's process has a pid of its own, whose /proc entry (cmdline...) can be read
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        // the device plays any sound it is given, and its gallery holds some photos and a video
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        DeviceMedia.install()
        // a fresh app: no settings, signed out (SPUtils and the managers keep their state in memory
        // from test to test)
        SPUtils.getInstance().clear()
        AuthorManager.getInstance().clear()
        UserManager.getInstance().clear()
        SPUtils.getInstance().put("sp_web_base_url", server.url())
        WebUrls.initUrls()
    }

    val activity: Activity get() = stack.last().get()

    /** True when no screen is left: the app has closed. */
    val closed: Boolean get() = stack.isEmpty()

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

    /**
     * Runs the main looper, hands started services their intents, allows asked permissions, launches
     * what was started and closes what finished, until nothing changes.
     */
    fun settle() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runServices() or allow()) return@repeat
            // Robolectric hands the started intents back newest first: take them in the order they
            // were started (a screen started together with others ends on top of them)
            generateSequence { app.nextStartedActivity }.toList().asReversed().forEach { started.addLast(it) }
            val next = started.pollFirst()
            if (next != null && next.component == null) {
                // the system's permission dialog is answered by allow()
                if (next.action != "android.content.pm.action.REQUEST_PERMISSIONS") external.add(next)
                if (next.action == MediaStore.ACTION_IMAGE_CAPTURE) takePhoto(next)
                if (next.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) allowOverlay(next)
                return@repeat
            }
            if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                val caller = stack.lastOrNull()
                val forResult = caller?.let { shadowOf(it.get()).peekNextStartedActivityForResult() }
                if (caller != null && forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(caller.get()).nextStartedActivityForResult
                    // startActivity is startActivityForResult with no request code: no result comes back
                    if (forResult.requestCode >= 0) pendingResult = Pair(caller, forResult.requestCode)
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
            } else if (photos.isNotEmpty() && photos[0].first == top.get()) {
                // the camera's photo comes back to the screen that asked, once it is on top again
                val (caller, requestCode) = photos.removeAt(0)
                shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, null)
            } else {
                return
            }
        }
    }

    /**
     * Waits real time (timers run on their own threads) while the main looper runs, its clock going
     * on with the time waited (its delayed messages come due, as on a device).
     */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        var last = System.currentTimeMillis()
        while (last < end) {
            Thread.sleep(50)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            settle()
        }
    }

    /** A view of the current screen (pop-ups and dialogs first) by id name, or else by its text. */
    fun find(key: String): View {
        val found = lookUp(key)
        return found.firstOrNull { it.seen }
            ?: error(if (found.isEmpty()) "no view \"$key\" on ${activity.javaClass.simpleName}" else "view \"$key\" is hidden on ${activity.javaClass.simpleName}")
    }

    /**
     * Touches the view (or the text) at its centre as a finger does, once swiped into sight: the touch
     * goes to what takes it there (the row round a text, the view under a tile's label).
     */
    fun click(key: String) {
        val view = reach(key)
        touch(view, view.width / 2f, view.height / 2f)
        settle()
    }

    fun type(key: String, text: String) {
        (find(key) as TextView).text = text
        settle()
    }

    /** Taps the item at a position of a list, once swiped into sight. */
    fun item(key: String, position: Int) {
        val list = reach(key) as RecyclerView
        list.scrollToPosition(position)
        frames(1)
        val row = reveal(list.findViewHolderForAdapterPosition(position)?.itemView ?: error("no item $position in \"$key\""), "$key=$position")
        touch(row, row.width / 2f, row.height / 2f)
        settle()
    }

    /** The keyboard's action key (Done, Search, Send...) on a field: the action the field asks the keyboard for. */
    fun ime(key: String) {
        val field = find(key) as TextView
        val info = EditorInfo()
        field.onCreateInputConnection(info)
        field.onEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        settle()
    }

    /** A hardware key (BACK, VOLUME_UP...), pressed and let go on the top window. */
    fun key(name: String) {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name")
        val window = roots().first()
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        settle()
    }

    /** Copies a text in another app: the app goes to the background, then comes back to the front. */
    fun clip(text: String) {
        val context = RuntimeEnvironment.getApplication()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
        stack.last().pause().stop()
        settle()
        stack.last().restart().resume()
        settle()
    }

    /** A touch at a point (px from its top left) of a view. */
    fun tap(key: String, x: Float, y: Float) {
        touch(reach(key), x, y)
        settle()
    }

    private fun touch(view: View, x: Float, y: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** A swipe on a view: a finger put down at its centre moves dx,dy px in ten moves over 500 ms and lifts. */
    fun swipe(key: String, dx: Float, dy: Float) {
        val view = reach(key)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val part = i.coerceAtMost(10) / 10f
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f + dx * part, at[1] + view.height / 2f + dy * part, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            if (i < 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        settle()
    }

    /**
     * Calls AppRouter's method of the name, as the app's parts do, with the arguments given: numbers,
     * texts, null, or JSON for an object; a Context parameter gets the current screen.
     */
    fun route(name: String, args: List<String>) {
        val method = AppRouter::class.java.methods.first { m -> m.name == name && m.parameterTypes.count { it != Context::class.java } == args.size }
        val values = args.iterator()
        method.invoke(AppRouter.getInstance(), *method.parameterTypes.map { type ->
            val arg = if (type == Context::class.java) null else values.next()
            when {
                type == Context::class.java -> activity
                arg == "null" -> null
                type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> arg!!.toInt()
                type == String::class.java -> arg
                else -> Gson().fromJson(arg, type)
            }
        }.toTypedArray())
        settle()
    }

    fun back() {
        val dialog = showingDialog()
        when {
            dialog != null -> dialog.dismiss()
            roots().first() != activity.window.decorView -> key("BACK")
            else -> activity.onBackPressed()
        }
        settle()
    }

    /**
     * One step of the start command: click:X, type:X=text, item:X=n, back, wait:ms, ime:X, key:NAME,
     * clip:TEXT, tap:X=x,y, swipe:X=dx,dy, route:NAME=ARG,...
     */
    fun step(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        val key = arg.substringBefore('=')
        val value = arg.substringAfter('=', "")
        when (verb) {
            "click" -> click(arg)
            "type" -> type(key, value)
            "item" -> item(key, value.toInt())
            "back" -> back()
            "wait" -> waitFor(arg.toLong())
            "ime" -> ime(arg)
            "key" -> key(arg)
            "clip" -> clip(arg)
            "tap" -> tap(key, value.substringBefore(',').toFloat(), value.substringAfter(',').toFloat())
            "swipe" -> swipe(key, value.substringBefore(',').toFloat(), value.substringAfter(',').toFloat())
            // commas inside a JSON object's braces belong to it
            // ${base} is the local server's address, as in its seed
            "route" -> route(key, if (value.isEmpty()) emptyList() else value.replace("\${base}", server.url()).split(Regex(",(?![^{]*})")))
            else -> error("unknown step $step")
        }
    }

    fun texts(): List<String> = roots().flatMap { root -> ArrayList<String>().also { collect(root, it) } }

    /** Prints the screen (view ids and texts) and the toasts shown since it was last printed, and saves a PNG of it. */
    fun show(name: String): String {
        val out = StringBuilder("== $name (${activity.javaClass.simpleName})\n")
        roots().forEach { dump(it, 1, out) }
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        // a text toast keeps its text; blankj's ToastUtils shows a view of its own
        shown.drop(toasts).forEach { out.append("   toast \"${field(shadowOf(it), ShadowToast::class.java, "text") ?: it.view?.let { view -> firstText(view) }}\"\n") }
        toasts = shown.size
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            // the windows from the bottom up, each where it is on the screen
            roots().reversed().filter { it.width > 0 && it.height > 0 }.forEach {
                val window = it.layoutParams as? WindowManager.LayoutParams
                val at = Rect()
                val screen = Rect(0, 0, root.width, root.height)
                Gravity.apply(window?.gravity ?: Gravity.NO_GRAVITY, it.width, it.height, screen, window?.x ?: 0, window?.y ?: 0, at)
                // the window manager moves a window that asks for no more into the screen (a drop-down past its bottom)
                if ((window?.flags ?: 0) and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS == 0) Gravity.applyDisplay(0, screen, at)
                canvas.save()
                canvas.translate(at.left.toFloat(), at.top.toFloat())
                it.draw(canvas)
                canvas.restore()
            }
            val file = File("target/screens/$name.png")
            file.parentFile.mkdirs()
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out.append("   screenshot ${file.path}\n")
        }
        return out.toString()
    }

    /** The running service of the class, if the app started or bound it. */
    fun <T : Service> service(cls: Class<T>): T? =
        services[ComponentName(RuntimeEnvironment.getApplication(), cls)]?.let { cls.cast(serviceOf(it)) }

    fun close() {
        // screens left open are destroyed, so their presenters leave the app-wide event bus
        stack.lastOrNull()?.pause()?.stop()
        stack.reversed().forEach { it.destroy() }
        stack.clear()
        RxJavaPlugins.reset()
        // the app's process ends with its threads (a service's queue may wait on one for good)
        Schedulers.shutdown()
        Schedulers.start()
    }

    companion object {
        private val shared: Server by lazy { Server.start(0) }
    }

    /**
     * Robolectric keeps the services that the app binds in records by component (created on the first
     * bind); the services that it starts are kept there too, so a bind and a start reach one instance.
     */
    @Suppress("UNCHECKED_CAST")
    private val services: MutableMap<ComponentName, Any> by lazy {
        val shadow = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        val bound = field(shadow, ShadowInstrumentation::class.java, "realBoundServices")!!
        field(bound, bound.javaClass, "records") as MutableMap<ComponentName, Any>
    }

    private fun field(owner: Any, cls: Class<*>, name: String): Any? = cls.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    private fun serviceOf(record: Any): Service = field(record, record.javaClass, "service") as Service

    /** Hands each intent that the app passed to startService to its service, as Android does. */
    private fun runServices(): Boolean {
        val intents = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.toList()
        for (intent in intents) {
            val record = services.getOrPut(intent.component!!) {
                val cls = Class.forName("org.robolectric.shadows.RealBoundServices\$ServiceRecord")
                cls.getDeclaredConstructor(ComponentName::class.java).apply { isAccessible = true }.newInstance(intent.component).also {
                    cls.getDeclaredMethod("create").apply { isAccessible = true }.invoke(it)
                }
            }
            // Robolectric lists the intents of binds with those of starts: a bind starts nothing
            @Suppress("UNCHECKED_CAST")
            if ((field(record, record.javaClass, "binders") as Map<Intent.FilterComparison, *>).containsKey(Intent.FilterComparison(intent))) continue
            startedServices.add(intent)
            // a started service outlives the binds to it, as on Android: the start holds it as a connection would
            @Suppress("UNCHECKED_CAST")
            (field(record, record.javaClass, "connections") as MutableSet<Any>).add(this)
            val service = serviceOf(record)
            // an IntentService does its work on its own thread, in order; here on the main one, at once
            if (service is IntentService) {
                IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }.invoke(service, intent)
            } else {
                service.onStartCommand(intent, 0, ++startId)
            }
        }
        return intents.isNotEmpty()
    }

    /** The device's camera app: it takes a photo into the file it is handed, for the screen that asked. */
    private fun takePhoto(capture: Intent) {
        // the screen that asked is the top one that stays (a permission screen before it has finished)
        val caller = stack.map { it.get() }.lastOrNull { !it.isFinishing } ?: return
        val request = shadowOf(caller).peekNextStartedActivityForResult()?.takeIf { it.intent.filterEquals(capture) } ?: return
        shadowOf(caller).nextStartedActivityForResult
        capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { uri ->
            caller.contentResolver.openOutputStream(uri)!!.use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(150, 90, 70)) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        photos.add(Pair(caller, request.requestCode))
    }

    /**
     * The settings screen for drawing over other apps: the user turns it on for the app and comes back.
     * A float may animate for as long as it shows (the course audio's turning cover), so from here the
     * frames come with the time that passes (frames(), waitFor()): left to itself Robolectric draws
     * each next frame at once, and the looper never idles.
     */
    private fun allowOverlay(request: Intent) {
        ShadowSettings.setCanDrawOverlays(true)
        ShadowChoreographer.setPaused(true)
        val caller = stack.lastOrNull()?.get() ?: return
        if (shadowOf(caller).peekNextStartedActivityForResult()?.intent?.filterEquals(request) == true) shadowOf(caller).nextStartedActivityForResult
        shadowOf(caller).receiveResult(request, Activity.RESULT_CANCELED, null)
    }

    /** Answers the permission request of the top screen as a user who taps Allow. */
    private fun allow(): Boolean {
        val top = stack.lastOrNull()?.get() ?: return false
        val asked = shadowOf(top).lastRequestedPermission ?: return false
        if (!answered.add(asked)) return false
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return true
    }

    /** The windows of the current screen, the top one first: pop-ups and dialogs, then the screen's own. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = field(global.getMethod("getInstance").invoke(null), global, "mViews") as List<*>
        val over = windows.filterIsInstance<View>().filter { root -> root != activity.window.decorView && root.isShown && ofTopScreen(root.context) }
        return over.reversed() + activity.window.decorView
    }

    /**
     * The views that have the id name, or else show the text, in the windows of the screen (the top one
     * first); NAME#n is the n-th shown one of them.
     */
    private fun lookUp(key: String): List<View> = Regex("(\\w+)#(\\d+)").matchEntire(key)?.let { m ->
        listOfNotNull(lookUp(m.groupValues[1]).filter { it.seen }.getOrNull(m.groupValues[2].toInt() - 1))
    } ?: roots().flatMap { root ->
        val id = root.resources.getIdentifier(key, "id", root.context.packageName)
        val found = all(root).filter { id != 0 && it.id == id }
        found + (if (found.any { it.seen }) emptyList() else all(root).filter { it.seen && (it as? TextView)?.text?.toString() == key })
    }

    /** A view that a tap can reach: shown (a text's, one that a tap reaches, first), swiped into sight, of some size. */
    private fun reach(key: String): View {
        // the screen lays out what changed before the finger comes
        frames(1)
        var shown = lookUp(key).filter { it.seen }
        // a row that no list has laid out yet: the lists a finger can move are swiped along until it comes
        for (list in roots().flatMap { all(it) }.filterIsInstance<RecyclerView>().filter { it.seen && it.height > 0 && (it.parent as? ViewPager2)?.isUserInputEnabled != false }) {
            while (shown.isEmpty() && list.canScrollVertically(1)) {
                val at = list.computeVerticalScrollOffset()
                list.scrollBy(0, list.height / 2)
                shown = lookUp(key).filter { it.seen }
                // a list that says it can go on but no longer moves has shown all it has
                if (list.computeVerticalScrollOffset() == at) break
            }
        }
        find(key)
        // a dialog (or a focusable pop-up) takes every touch: the windows under it are out of reach
        val windows = roots().let { r -> r.subList(0, r.indexOfFirst { modal(it) } + 1).ifEmpty { r } }
        val reachable = shown.filter { it.rootView in windows }.ifEmpty { error("view \"$key\" is under a dialog on ${activity.javaClass.simpleName}: no one can tap it") }
        return reveal(reachable.firstOrNull { holder(it) != null } ?: reachable.first(), key)
    }

    private fun modal(root: View): Boolean {
        val flags = (root.layoutParams as? WindowManager.LayoutParams)?.flags ?: return false
        return root != activity.window.decorView && flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
    }

    /**
     * Shown, and on the current page of each pager that holds it: a pager keeps its other pages
     * beside the shown one, out of the user's sight.
     */
    private val View.seen: Boolean
        get() = isShown && generateSequence(this) { it.parent as? View }.zipWithNext().all { (page, pager) ->
            val params = page.layoutParams as? ViewPager.LayoutParams
            pager !is ViewPager || params == null || params.isDecor || pagePosition.getInt(params) == pager.currentItem
        }

    /** The adapter position of a pager's page, which the pager keeps in the page's layout params. */
    private val pagePosition = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Swipes the scrolling parents (scroll views, lists, app bars) until the view is in sight; fails on a view of no size. */
    private fun reveal(view: View, key: String): View {
        generateSequence(view.parent) { it.parent }.filterIsInstance<AppBarLayout>().forEach { it.setExpanded(true, false) }
        frames(1)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // a list whose layout manager turns that request down (the relic's) is swiped the rest of the way
        generateSequence(view.parent) { it.parent }.filterIsInstance<RecyclerView>().forEach { list ->
            val at = Rect(0, 0, view.width, view.height).also { list.offsetDescendantRectToMyCoords(view, it) }
            fun by(start: Int, end: Int, size: Int) = if (end > size) minOf(end - size, start) else minOf(start, 0)
            list.scrollBy(by(at.left, at.right, list.width), by(at.top, at.bottom, list.height))
        }
        frames(1)
        if (view.width == 0 || view.height == 0) error("view \"$key\" is ${view.width}x${view.height} px on ${activity.javaClass.simpleName}: no one can tap it")
        return view
    }

    /** The clickable view that holds the view: itself or a parent. */
    private fun holder(view: View): View? = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }

    private fun showingDialog(): Dialog? {
        (activity as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            dialogOf(fm)?.let { return it }
        }
        // a dialog of a screen under the top one is not in sight
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && ofTopScreen(it.context) }
    }

    private fun ofTopScreen(context: Context): Boolean = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }

    private fun dialogOf(fm: FragmentManager): Dialog? {
        for (f in fm.fragments.reversed()) {
            if (f is DialogFragment && f.dialog?.isShowing == true) return f.dialog
            if (f.isAdded) dialogOf(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun firstText(v: View): String? =
        (v as? TextView)?.text?.toString() ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstText(g.getChildAt(it)) } }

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
