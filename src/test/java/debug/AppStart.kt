package debug

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import java.io.File
import java.time.Duration

/**
 * The README's start: starts the server stand-ins on this machine, points the app's CUSTOM environment at them, then starts
 * the program from its launcher activity as a phone would and takes a person's steps, printing after each the screen's texts
 * and ids and saving a picture of it. Steps (-Dstart.steps, separated by ';' or given as a file):
 * `tap TEXT` (also a stretch of a longer Compose text), `tap #id`, `longpress TEXT`, `longpress #id`, `type #id TEXT`, `back`,
 * `route /path [name=text name:int=1 name:long=1 name:bool=true]`, `wait MILLIS`, `pick FILE` (the phone's photo picker answers with that picture, or its camera takes it),
 * `touch #id X Y` (a finger on the view at fractions X, Y of its width and height), `drag FROM > TO` (held on FROM, moved onto TO);
 * `#id[2]` is the second view with that id
 * (rows of a list share their ids). Views on the screen come before ones laid out off it (a pager's next page); `type` on a
 * view that is no field types into the first empty field inside it.
 * The screens live as on a phone: a screen that opens over another pauses it (and stops it, unless it floats over it); a
 * screen that closes hands its result to the screen that asked for one, which is then restarted and resumed; a singleTask
 * screen that is open takes a new intent itself, and the screens above it close.
 * -Dstart.card=active: test code sets the stand-in's learning cards bound and active (every account's, so the one that signs
 * in), so that signing in opens the main screen behind the card gate; the stand-in itself still refuses binding and activation.
 * -Dstart.earphones=in: wired earphones are plugged into the phone (the following and shadowing cards record only with them).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStart {
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    /** An open screen: its controller, the screen that opened it and the request code it asked a result with (-1: none). */
    private class Screen(val controller: ActivityController<out Activity>, val opener: Activity?, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var resumed = true
        var stopped = false
    }
    private val screens = mutableListOf<Screen>()
    /** Rx's timed work (intervals: the arena's question clocks, record timers) on the app's clock, which `wait` moves: on the real one the start's own work of a step (about 2 s) counted too. */
    private val rxClock = io.reactivex.schedulers.TestScheduler().also { s -> io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { s } }
    @org.junit.After fun realRxClock() = io.reactivex.plugins.RxJavaPlugins.reset()
    private val activities get() = screens.map { it.activity }

    @Test
    fun start() {
        val server = StandIn()
        server.start(Integer.getInteger("start.port", 0))
        if (System.getProperty("start.card") == "active") server.store.accounts.forEach { behindTheGate(it.card) }
        val app = RuntimeEnvironment.getApplication()
        // The phone's side: a device id, and the person has allowed what the app asks for.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // a phone answers Settings.System for this moved key from Settings.Secure; Robolectric keeps the tables apart
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // and a phone's storage with room, which the app checks before it downloads a resource package; okdownload's provider
        TestServer.phone()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.POST_NOTIFICATIONS)
        if (System.getProperty("start.earphones") == "in") shadowOf(app.getSystemService(android.media.AudioManager::class.java))
            .addOutputDevice(org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), false)
        // and a browser and a camera, which the app checks for before it asks the phone to open a web page or take a photo
        TestServer.phoneApp("com.android.browser", Intent.ACTION_VIEW)
        TestServer.phoneApp("com.android.camera", android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        app.getSharedPreferences("elst_ps", 0).edit().putString("prefs_override_env", "custom")
            .putString("prefs_custom_env_url", server.customEnvUrl).commit()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, launcher()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        open(launch, -1)
        settle()
        show("start")
        val spec = System.getProperty("start.steps", "")
        val steps = File(spec).takeIf { spec.isNotBlank() && it.isFile }?.readLines() ?: spec.split(';')
        steps.map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, step ->
            if (activities.none { !it.isFinishing && !it.isDestroyed }) return@forEachIndexed println("== the app has closed")
            act(step)
            settle()
            show("${i + 1}: $step")
        }
        server.stop()
    }

    /** Test code's part only: the card bound and active for its term from now, as the server holds a card a student has activated. */
    private fun behindTheGate(card: standin.Card) {
        card.bindStatus = 1
        card.activeStatus = 1
        card.activeTime = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())
        card.expiredAt = java.time.Instant.now().plus(Duration.ofDays(card.termDays.toLong()))
    }

    /** Opens the activity of [intent] over the top screen as a phone does: the screen below pauses, and stops unless the new one floats. */
    private fun open(intent: Intent, requestCode: Int) {
        // a singleTask screen that is open takes the intent itself, and the screens above it close
        val single = runCatching { RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0) }.getOrNull()
            ?.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
        val open = screens.lastOrNull { it.activity.javaClass.name == intent.component!!.className && !it.activity.isFinishing && !it.activity.isDestroyed }
        if (single && open != null) {
            if (open.resumed) open.controller.pause().also { open.resumed = false }
            open.controller.newIntent(intent)
            screens.dropWhile { it !== open }.drop(1).forEach { it.activity.finish() }
            close()
            resumeTop()
            return
        }
        val below = screens.lastOrNull { !it.activity.isFinishing && !it.activity.isDestroyed }
        below?.takeIf { it.resumed }?.let { it.controller.pause(); it.resumed = false }
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        screens += Screen(controller, below?.activity, requestCode)
        val floats = controller.get().window.isFloating || controller.get().theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).run { getBoolean(0, false).also { recycle() } }
        if (below != null && !floats) { below.controller.stop(); below.stopped = true }
    }

    /**
     * The phone's part when screens close: each finishing screen pauses, hands its result to the screen that asked for it, and
     * is destroyed; the screen now on top is restarted and resumed.
     */
    private fun close() {
        val closing = screens.filter { it.activity.isFinishing && !it.activity.isDestroyed }
        if (closing.isEmpty()) return
        closing.forEach { s ->
            if (s.resumed) s.controller.pause().also { s.resumed = false }
            val opener = s.opener
            if (s.requestCode >= 0 && opener != null && !opener.isDestroyed)
                shadowOf(opener).callOnActivityResult(s.requestCode, shadowOf(s.activity).resultCode, shadowOf(s.activity).resultIntent)
        }
        resumeTop()
        closing.forEach { s -> if (!s.stopped) s.controller.stop(); s.controller.destroy() }
        screens.removeAll(closing)
    }

    private fun resumeTop() {
        val top = screens.lastOrNull { !it.activity.isFinishing && !it.activity.isDestroyed } ?: return
        if (top.stopped) top.controller.restart().also { top.stopped = false }
        if (!top.resumed) top.controller.resume().topActivityResumed(true).also { top.resumed = true }
    }

    /** The MAIN/LAUNCHER activity, read from the app's manifest as a phone's launcher does. */
    private fun launcher(): String {
        val doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(File(System.getProperty("start.manifest", "../../src/main/AndroidManifest.xml")))
        val ns = "http://schemas.android.com/apk/res/android"
        val acts = doc.getElementsByTagName("activity")
        return (0 until acts.length).map { acts.item(it) as org.w3c.dom.Element }.first { a ->
            val names = a.getElementsByTagName("*").let { l -> (0 until l.length).map { (l.item(it) as org.w3c.dom.Element).getAttributeNS(ns, "name") } }
            "android.intent.action.MAIN" in names && "android.intent.category.LAUNCHER" in names
        }.getAttributeNS(ns, "name")
    }

    private fun top(): Activity = activities.last { !it.isFinishing && !it.isDestroyed }

    /** The window a person sees: a showing dialog over the top activity, else the activity. */
    private fun window(): View = dialog()?.window?.decorView ?: top().window.decorView

    /** The latest showing dialog of the top screen (a closed screen's dialogs are gone with it). */
    private fun dialog() = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity }.let { it == null || it === top() }
    }

    private fun settle() {
        repeat(20) {
            Thread.sleep(100) // network and worker threads run in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // every start is logged twice, as a plain start and with its request code (-1 when it asks no result)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val forResult = next?.let { screens.firstOrNull()?.let { s -> shadowOf(s.activity).nextStartedActivityForResult } }
            if (next != null) {
                // an intent for another app (a browser, the photo picker) is the phone's: it is shown, not opened
                if (next.component == null) println("  the app asks the phone: ${next.action} ${next.dataString ?: next.type ?: ""}")
                    .also { phoneAsked = forResult?.let { top() to it } }
                else open(next, forResult?.requestCode ?: -1)
            }
            close()
        }
    }

    /** The screen that asked another app (the photo picker, the camera) for a result, and what it asked. */
    private var phoneAsked: Pair<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult>? = null

    private fun act(step: String) {
        val (verb, rest) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            // a touch on a view that takes no clicks goes to the nearest ancestor that does (a list row's text → the row)
            "tap" -> if (!rest.startsWith("#") && views(window()).none { it is TextView && it.text.toString().trim() == rest } && ComposeTree.tap(window(), rest)) Unit // a Compose screen's text
            // a stretch inside a longer Compose text that reads taps by position (a marked stretch of an essay): a finger on it
            else if (!rest.startsWith("#") && runCatching { find(rest) }.isFailure && ComposeTree.wordAt(window(), rest)
                    ?.let { (root, x, y) -> finger(root, x, y, 100) } != null) Unit
            // pressed while it clicks, as a touch leaves it until the click has run (check boxes that take only a touch read isPressed)
            else find(rest).let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }
                .run { isPressed = true; performClick(); isPressed = false }
            // a long touch goes to the nearest view that takes long clicks
            // a word inside a longer text (a reader's page) is held by a finger on the word, as its gestures read the touch
            "longpress" -> Regex("\\b${Regex.escape(rest)}\\b").let { word -> views(window()).filterIsInstance<TextView>().asSequence()
                .filter { it.text.toString().trim() != rest && onScreen(it) && it.layout != null }.firstNotNullOfOrNull { t -> word.find(t.text)?.let { t to it } } }
                ?.let { (t, found) -> hold(t, found.range.let { it.first + it.count() / 2 }) }
                ?: find(rest).let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: v }.performLongClick()
            "type" -> {
                val (target, text) = rest.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                if (runCatching { find(target) }.isFailure && ComposeTree.type(window(), text)) Unit // a Compose screen's field
                // a field without an id of its own (a blank of a filling widget): the first empty one inside the view
                else find(target).let { v -> v as? EditText ?: views(v).filterIsInstance<EditText>().let { f -> f.firstOrNull { it.text.isEmpty() } ?: f.first() } }.setText(text)
            }
            "back" -> (dialog()?.onBackPressed())
                ?: top().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)).also {
                    top().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                }
            "route" -> {
                val words = rest.split(' ').filter { it.isNotEmpty() }
                val card = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(words[0])
                // extras: name=text, name:int=1, name:long=1, name:bool=true
                words.drop(1).forEach { w ->
                    val (key, value) = w.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    when (key.substringAfter(':', "")) {
                        "int" -> card.withInt(key.substringBefore(':'), value.toInt())
                        "long" -> card.withLong(key.substringBefore(':'), value.toLong())
                        "bool" -> card.withBoolean(key.substringBefore(':'), value.toBoolean())
                        else -> card.withString(key, value)
                    }
                }
                val target = card.navigation(top())
                // a tab's fragment (/…_f/ routes): on a plain screen, added hidden and then shown as the main screen's tabs are
                if (target is androidx.fragment.app.Fragment) {
                    open(Intent(top(), DebugActivity::class.java), -1)
                    val host = top() as DebugActivity
                    val frame = android.widget.FrameLayout(host).apply { id = View.generateViewId() }
                    host.showContent(frame)
                    host.supportFragmentManager.beginTransaction().add(frame.id, target).hide(target).commitNow()
                    host.supportFragmentManager.beginTransaction().show(target).commitNow()
                }
            }
            // the phone's photo picker hands the picture FILE to the screen that asked for one; its camera writes FILE's picture
            // where the screen asked it to (EXTRA_OUTPUT) and answers OK
            "pick" -> phoneAsked.let { it ?: error("no screen asked the phone for a picture") }.let { (asker, asked) -> phoneAsked = null
                val output = asked.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)
                output?.let { asker.contentResolver.openOutputStream(it)!!.use { o -> File(rest).inputStream().use { i -> i.copyTo(o) } } }
                shadowOf(asker).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, if (output != null) Intent() else Intent().setData(android.net.Uri.fromFile(File(rest)))) }
            // a finger on a point of a view that draws its parts itself (a calendar's month of days): X and Y are fractions of
            // its width and height from its top left, e.g. `touch #calendarView 0.5 0.5` is its middle
            "touch" -> rest.split(' ').let { w -> find(w.dropLast(2).joinToString(" ")).let { v -> at(v).let { (x, y) ->
                finger(v.rootView, x + v.width * w[w.size - 2].toFloat(), y + v.height * w.last().toFloat(), 100) } } }
            // a finger held on FROM's middle as long as a long press, then moved over TO to its far edge (a list row dragged
            // past another, which then takes its place)
            "drag" -> rest.split(" > ").map { find(it.trim()) }.let { (from, to) -> at(from).let { (x, y) -> at(to).let { (tx, ty) ->
                val (x0, y0) = x + from.width / 2f to y + from.height / 2f
                val (x1, y1) = (tx + to.width / 2f).let { it + Math.signum(it - x0) * to.width / 2 } to (ty + to.height / 2f).let { it + Math.signum(it - y0) * to.height / 2 }
                finger(from.rootView, x0, y0, ViewConfiguration.getLongPressTimeout() + 100L, (1..10).map { x0 + (x1 - x0) * it / 10 to y0 + (y1 - y0) * it / 10 }) } } }
            // the app's clock and the real one pass together, a slice at a time: countdowns run on the first; recorders,
            // players and the network on the second
            "wait" -> generateSequence(rest.toLong()) { it - 50 }.takeWhile { it > 0 }.map { minOf(it, 50) }
                .forEach { Thread.sleep(it); rxClock.advanceTimeBy(it, java.util.concurrent.TimeUnit.MILLISECONDS); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(it)) }
            else -> error("unknown step: $step")
        }
    }

    /** A finger held on the character at [offset] of [t] for longer than a long press, then lifted. */
    private fun hold(t: TextView, offset: Int) {
        val line = t.layout.getLineForOffset(offset)
        finger(t, t.totalPaddingLeft + t.layout.getPrimaryHorizontal(offset) - t.scrollX,
            t.totalPaddingTop + (t.layout.getLineTop(line) + t.layout.getLineBottom(line)) / 2f - t.scrollY, ViewConfiguration.getLongPressTimeout() + 100L)
    }

    /** Where [v]'s top left lies in its window. */
    private fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { it[0].toFloat() to it[1].toFloat() }

    /** A finger put down on [v] at ([x], [y]) in its coordinates, held [millis], moved along [path] a frame a point, and lifted where it is. */
    private fun finger(v: View, x: Float, y: Float, millis: Long, path: List<Pair<Float, Float>> = emptyList()) {
        val down = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        path.forEach { (px, py) ->
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, px, py, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        val (ux, uy) = path.lastOrNull() ?: (x to y)
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, ux, uy, 0))
    }

    private fun find(target: String): View {
        val nth = Regex("#(.+)\\[(\\d+)]").matchEntire(target)
        return views(window()).filter {
            if (nth != null) idName(it) == nth.groupValues[1]
            else if (target.startsWith("#")) idName(it) == target.substring(1)
            else it is TextView && it.text.toString().trim() == target
        }.sortedBy { !onScreen(it) }.getOrNull((nth?.groupValues?.get(2)?.toInt() ?: 1) - 1) ?: error("no view '$target' on ${top().javaClass.simpleName}")
    }

    /** Whether [v] lies on the screen: a pager's other pages are laid out beside it, off the screen. */
    private fun onScreen(v: View): Boolean {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        return at[0] + v.width > 0 && at[0] < v.rootView.width && at[1] + v.height >= 0 && at[1] <= v.rootView.height
    }

    private fun views(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
    else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idName(v: View) = if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private var shot = 0
    private var toasts = 0

    private fun show(title: String) {
        if (activities.none { !it.isFinishing && !it.isDestroyed }) return println("== $title — the app has closed")
        val root = window()
        println("== $title — ${top().javaClass.name}" + (dialog()?.let { " / ${it.javaClass.name}" } ?: ""))
        views(root).forEach { v ->
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            val id = idName(v)
            if (text != null || id != null) println("  ${id?.let { "#$it " } ?: ""}${text ?: "(${v.javaClass.simpleName})"}")
        }
        ComposeTree.texts(root).forEach { println("  $it") } // a Compose screen's texts, read from its semantics
        // a toast shown since the last step
        org.robolectric.shadows.ShadowToast.shownToastCount().takeIf { it > toasts }?.let { toasts = it; println("  toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}") }
        // a dialog is drawn as a phone shows it: over its screen, dimmed where the dialog asks it, at its gravity
        val screen = top().window.decorView
        val w = maxOf(root.width, screen.width).coerceAtLeast(1)
        val h = maxOf(root.height, screen.height).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            // a Compose graphics layer (a poster being captured) draws only on a phone's hardware canvas
            val attrs = dialog()?.window?.attributes
            if (root !== screen && attrs != null) {
                runCatching { screen.draw(this) }
                if (attrs.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) drawColor(Color.argb((attrs.dimAmount * 255).toInt(), 0, 0, 0))
                val at = android.graphics.Rect()
                android.view.Gravity.apply(attrs.gravity.takeIf { it != 0 } ?: android.view.Gravity.CENTER, root.width, root.height, android.graphics.Rect(0, 0, w, h), attrs.x, attrs.y, at)
                translate(at.left.toFloat(), at.top.toFloat())
            }
            runCatching { root.draw(this) }.onFailure { println("  (picture incomplete: ${it.message})") }
        }
        val file = File(out, "screen-%02d.png".format(shot++))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${file.absolutePath}")
    }
}
