/*
 * Robolectric tests for ConnectivityHandler and DispatchHandler, built around many kinds of target
 * through their constructor argument and an int. The helpers ctx, spy and setNetwork supply the
 * application context, logging proxies, and the shadow network state that the handlers read.
 * checkThroughChannel goes through the plug-in's channel. The other tests build the handlers
 * directly around menus, toolbars, a swipe behaviour, providers, a remote call, toggles and result
 * callbacks, then assert on the calls logged or the values returned.
 */
package app.network

import android.net.ConnectivityManager
import android.view.*
import android.widget.FrameLayout
import androidx.appcompat.widget.*
import androidx.fragment.app.c1_2
import app.ui.DispatchHandler
import com.android.internal.view.menu.MenuPresenter
import com.google.android.material.behavior.SwipeDismissBehavior
import io.flutter.embedding.engine.Engine
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit.MILLISECONDS
import k.*
import n.*
import o.k_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A getter, so each read fetches the current Robolectric application, which is created fresh for
 * every test.
 */
val ctx get() = RuntimeEnvironment.getApplication()

// Logs calls but init*; booleans answer [answer].
inline fun <reified T> spy(log: MutableList<Any>, answer: Boolean) =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (!m.name.startsWith("init")) log += m.name
        // Boolean::class.java is the primitive boolean class, so only methods returning primitive
        // boolean get answer. Every other call returns null, and only method names are logged,
        // with no arguments.
        if (m.returnType == Boolean::class.java) answer else null
    } as T

// Active network: that transport (none if < 0), capability 12 if [internet].
fun setNetwork(transport: Int, internet: Boolean) {
    val caps = ShadowNetworkCapabilities.newInstance()
    // A negative transport adds none, which checkThroughChannel expects to read as other.
    if (transport >= 0) shadowOf(caps).addTransportType(transport)
    if (internet) shadowOf(caps).addCapability(12)
    val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
    // Sets the capabilities of the currently active network, so each call replaces the previous
    // setup.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

@RunWith(RobolectricTestRunner::class)
class ConnectivityHandlerTest {
    @Test
    fun checkThroughChannel() {
        // A fresh engine with only this plug-in, so the channel's handler is the one
        // ConnectivityPlugin installs.
        val channel = Engine(ctx).apply { add(ConnectivityPlugin()) }.channel(ConnectivityPlugin.CHANNEL)
        // The network is set before each invoke, so every check sees only its own setup.
        fun check(t: Int, internet: Boolean) = setNetwork(t, internet).let {
            channel.invokeMethod("check", null).value
        }
        // With capability 12 present, transport 1 is expected to read as wifi and 0 as mobile.
        // Without it the answer is none whatever the transport, and with no transport it is other.
        assertEquals(listOf("wifi"), check(1, true))
        assertEquals(listOf("mobile"), check(0, true))
        assertEquals(listOf("none"), check(1, false))
        assertEquals(listOf("other"), check(-1, true))
        // A method name the handler doesn't know, here scan, is expected to come back not
        // implemented rather than throw.
        assertTrue(channel.invokeMethod("scan", null).notImplemented)
        // isDialChar takes a character code. Of "/09#*:", the digits, # and * are expected to
        // pass, while / and : are rejected.
        assertEquals("09#*", "/09#*:".filter { ConnectivityHandler.isDialChar(it.code) })
    }

    @Test
    fun menus() {
        val log = mutableListOf<Any>()
        val root = l(ctx)
        // closeWatch is the only MenuPresenter spy, so every onCloseMenu in the log comes from it.
        val closeWatch = spy<MenuPresenter>(log, false)
        root.addMenuPresenter(closeWatch)
        val sub = d0_2(ctx, d0_2(ctx, root, n_2()), n_2())
        // This spy answers true, while closeWatch answers false, so the two take different
        // branches wherever a boolean decides.
        val p = ConnectivityHandler(k_2().apply { c = root; e = spy<w_2>(log, true) }, 0)
        p.a(root, false)
        p.a(sub, true)
        // The same handler is expected to answer differently for root and for sub, which is nested
        // two levels under root.
        assertFalse(p.d(root))
        assertTrue(p.d(sub))
        val toolbar = Toolbar(ctx)
        toolbar.a_5 = ActionMenuView(ctx).apply { t = k_2() }
        toolbar.G.b += c1_2(spy<c1_2.Host>(log, false))
        // This Window.Callback spy answers false. The one at the next step answers true, so
        // onPreparePanel is expected to be logged by both.
        toolbar.g0 = ConnectivityHandler(m0_2(toolbar, spy<Window.Callback>(log, false)), 9)
        val menuView = ActionMenuView(ctx).apply { v = ConnectivityHandler(toolbar, 0) }
        DispatchHandler(menuView, 0).g(root)
        ConnectivityHandler(m0_2(Toolbar(ctx), spy<Window.Callback>(log, true)), 9).g(root)
        toolbar.u()
        DispatchHandler(menuView, 0).g(root)
        // The log is compared whole, so any extra, missing or reordered call from the steps above
        // fails here.
        assertEquals(listOf("a", "onCloseMenu", "a", "d", "t", "onPreparePanel", "onPreparePanel",
            "onMenuOpened", "onPanelClosed"), log)
        // Clearing between phases limits each assertion to the calls of its own phase.
        log.clear()
        // Item selection: providers, then the menu listener
        val select = DispatchHandler(menuView, 0)
        val item = l(ctx).add("x")
        assertFalse(select.b(root, item))
        // Setting menuView.A alone is expected to leave the result false.
        menuView.A = DispatchHandler(toolbar, 0)
        assertFalse(select.b(root, item))
        toolbar.I = l0_2(m0_2(toolbar, spy<Window.Callback>(log, true)))
        // Only after toolbar.I wraps a spy that answers true does selection report true. It stays
        // true when a second Host spy that also answers true is added.
        assertTrue(select.b(root, item))
        toolbar.G.b += c1_2(spy<c1_2.Host>(log, true))
        assertTrue(select.b(root, item))
        assertEquals(listOf("d", "d", "onMenuItemSelected", "d", "d"), log)
        log.clear()
        // Hover: the next menu (root) closes 200 ms later
        val first = l(ctx)
        val hover = DispatchHandler(f_2().apply { h += e_2(first); h += e_2(root) }, 0)
        hover.o(first, n_2())
        // After 199 ms nothing is logged yet. The next 1 ms reaches the 200 ms mark.
        idleMainLooper(199, MILLISECONDS)
        assertEquals(0, log.size)
        idleMainLooper(1, MILLISECONDS)
        hover.o(first, n_2())
        hover.c(first, item)
        hover.o(first, n_2())
        hover.o(l(ctx), n_2())
        // Idling 400 ms lets every delayed step posted above run before the log is checked.
        // Exactly one onCloseMenu is expected over the whole hover phase.
        idleMainLooper(400, MILLISECONDS)
        assertEquals(listOf("onCloseMenu"), log)
        assertNotNull(closeWatch)
    }

    @Test
    fun swipeDismiss() {
        val log = mutableListOf<Any>()
        val behavior = SwipeDismissBehavior<View>()
        // The wrapped lambda appends each value it gets to log, so log records what the behaviour
        // reports.
        behavior.c = DispatchHandler(g9.g_2 { log += it }, 0)
        var dir = 1
        // Layout direction is read through dir, so the test can switch it between calls. In View's
        // constants 1 is right-to-left and 0 is left-to-right.
        val view = object : View(ctx) { override fun getLayoutDirection() = dir }
        // A 300 px wide view, so the expected left offsets are 0 or -300.
        view.layout(0, 0, 300, 10)
        val h = ConnectivityHandler(behavior, 0)
        // Before the view has a parent, c is expected to return true and move left to -300 with
        // alpha 0, yet keep the view visible.
        assertTrue(h.c(view))
        assertEquals(listOf(-300, 0f, View.VISIBLE), listOf(view.left, view.alpha, view.visibility))
        FrameLayout(ctx).addView(view)
        behavior.f = 1
        h.c(view)
        // With a parent, f set to 1 and right-to-left direction, the view is expected to return to
        // left 0.
        assertEquals(0, view.left)
        dir = 0
        h.c(view)
        // After switching to left-to-right, the view is expected back at -300 and gone, with the
        // lambda having logged 0 three times.
        assertEquals(listOf(-300, View.GONE, listOf(0, 0, 0)), listOf(view.left, view.visibility, log))
        // This subclass's b always returns false. c is then expected to return false and leave the
        // view offset and the three log entries as they were.
        val refusing = object : SwipeDismissBehavior<View>() { override fun b(view: View) = false }
        assertFalse(ConnectivityHandler(refusing, 0).c(view))
        assertEquals(listOf(-300, 3), listOf(view.left, log.size))
    }

    @Test
    fun providers() {
        // Each slot gets its own new object, and the lists are compared in order, so fields a to g
        // must hold them in the order they were passed.
        val v = listOf(r5.e_2(), r5.e_2(), r5.e_2(), r5.e_2(), o5.k_2(), o5.k_2(), a2.g0_2())
        val o = ConnectivityHandler(o.x2_2(v[0], v[1], v[2], v[3], v[4], v[5], v[6]), 0).e() as o5.o_2
        assertEquals(v, listOf(o.a, o.b, o.c, o.d, o.e, o.f, o.g))
        val w = androidx.transition.w1_2(i6.g_2(), v[6])
        // The same check through DispatchHandler: an o5.h_2 whose a and b are expected to be w's c
        // and d.
        assertEquals(listOf(w.c, w.d), (DispatchHandler(w, 0).e() as o5.h_2).run { listOf(a, b) })
    }

    @Test
    fun invokeRemote() {
        val service = q7.a_2.Service()
        val task = g8.j_2()
        ConnectivityHandler(o7.k_2("req"), 0).invokeRemote(q7.c_2(service), task)
        // Expected: code, flags and requestFlag are all 1, the request string is passed through,
        // and the task is done.
        assertEquals(listOf(1, 1, 1, "req", true), service.run { listOf(code, flags, requestFlag, request, task.b.isDone) })
        // The same service is reused, so the expected 0 means the null-target call set requestFlag
        // back from 1.
        ConnectivityHandler(null, 0).invokeRemote(q7.c_2(service), g8.j_2())
        assertEquals(0, service.requestFlag)
    }

    @Test
    fun toggledEntriesAndResults() {
        val h = ConnectivityHandler(29)
        h.onToggled(2, true)
        h.onToggled(3, false)
        // Only index 2, toggled on, reads 1. Index 3, toggled off, stays 0 like the untouched
        // slots.
        assertEquals(listOf(0, 0, 1, 0, 0, 0), (h.target as bd.d_2).a.toList())
        val entries = DispatchHandler(12)
        val first = m2.j_2(5, 7)
        val seven = m2.j_2(7)
        listOf(first, m2.j_2(5), m2.j_2(), seven).forEach { entries.putEntry(it) }
        // Key 5 is expected to keep first although m2.j_2(5) comes later, key 7 maps to seven, and
        // m2.j_2() leaves no entry.
        assertEquals(mapOf(5L to first, 7L to seven), entries.target)
        val got = mutableListOf<String>()
        ConnectivityHandler(wd.l { got += "l$it" }, 24).onResult("x")
        ConnectivityHandler(q6.p_2 { got += "p$it" }, 0).onResult("y")
        DispatchHandler(q6.p_2 { got += "d$it" }, 24).onResult("z")
        // Each handler is expected to pass its string once to its own lambda, in call order,
        // whether its int is 24 or 0.
        assertEquals(listOf("lx", "py", "dz"), got)
    }
}
