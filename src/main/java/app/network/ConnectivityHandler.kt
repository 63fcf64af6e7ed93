/*
 * Each handler stores an integer type and a target object, and every method casts target to the
 * class it needs, so callers must only use the methods that match the target given at
 * construction; a mismatch throws ClassCastException. The companion turns NetworkCapabilities into
 * transport labels, which DispatchHandler returns for the "check" method-channel call. Other
 * methods relay menu open and close events, slide a swiped view off screen, join strings with a
 * stored separator, and register a window-layout listener through reflection. The rest send a
 * one-way binder call and keep a Flutter text-editing plugin's client, bounds and editing state in
 * step.
 */
package app.network

import a1.u_2

import a2.g0_2

import a3.g_2

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE
import android.os.IBinder
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.core.view.s_2
import androidx.core.view.v0_2
import androidx.fragment.app.c1_2

import bd.d_2

import com.follow.clash.core.InvokeInterface
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.messaging.v_2

import ie.f_2

import app.ui.DispatchHandler

import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import k.m0_2

import kotlin.coroutines.coroutineContext

import n.d0_2
import n.j_2
import n.l
import n.w_2

import o.k_2
import o.s0_2
import o.x2_2

import o5.o_2

import q6.p_2

import r5.e_2

import u1.q_2

import w0.m_2

// Shared handler: [type] selects which behaviour the methods use, [target] holds the object they work on.
open class ConnectivityHandler : f_2<Any?>, j_2, m_2, w_2, s0_2, j6.a_2, InvokeInterface {
    /**
     * Chooses the branch in b, g, onResult and w, and in the Int constructor decides what target
     * starts as.
     */
    @JvmField
    val type: Int

    /**
     * Its runtime class must match the cast in whichever method is called.
     */
    @JvmField
    var target: Any? = null

    /**
     * Type 13 leaves target null, 14 and 29 build specific objects, and every other value starts
     * with an empty CopyOnWriteArrayList.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            13 -> {}
            14 -> target = q_2(10)
            29 -> target = d_2(6)
            else -> target = CopyOnWriteArrayList<Any?>()
        }
    }

    companion object {
        @JvmStatic
        fun getTransportNames(networkCapabilities: NetworkCapabilities?): ArrayList<String> {
            // Labels are added in a fixed order and can combine, for example a VPN over Wi-Fi
            // gives ["wifi", "vpn"]; null capabilities or no internet capability give ["none"].
            val arrayList = ArrayList<String>()
            if (networkCapabilities == null || !networkCapabilities.hasCapability(NET_CAPABILITY_INTERNET)) {
                arrayList.add("none")
                return arrayList
            }
            // Wi-Fi Aware transport is reported as "wifi" too.
            if (networkCapabilities.hasTransport(TRANSPORT_WIFI) || networkCapabilities.hasTransport(TRANSPORT_WIFI_AWARE)) {
                arrayList.add("wifi")
            }
            if (networkCapabilities.hasTransport(TRANSPORT_ETHERNET)) {
                arrayList.add("ethernet")
            }
            if (networkCapabilities.hasTransport(TRANSPORT_VPN)) {
                arrayList.add("vpn")
            }
            if (networkCapabilities.hasTransport(TRANSPORT_CELLULAR)) {
                arrayList.add("mobile")
            }
            if (networkCapabilities.hasTransport(TRANSPORT_BLUETOOTH)) {
                arrayList.add("bluetooth")
            }
            // "other" means the internet capability is present but none of the listed transports is.
            if (arrayList.isEmpty() && networkCapabilities.hasCapability(NET_CAPABILITY_INTERNET)) {
                arrayList.add("other")
            }
            if (arrayList.isEmpty()) {
                arrayList.add("none")
            }
            return arrayList
        }

        @JvmStatic
        fun isDialChar(c: Int): Boolean {
            return ('0'.code <= c && c <= '9'.code) || c == '#'.code || c == '*'.code
        }
    }

    /**
     * For d0_2 menus, calls menu.A.k().c(false) before forwarding the close to the presenter's
     * callback e, if one is set.
     */
    override fun a(menu: l, allMenusAreClosing: Boolean) {
        if (menu is d0_2) {
            menu.A.k().c(false)
        }
        val callback: w_2? = (target as k_2).e
        if (callback != null) {
            callback.a(menu, allMenusAreClosing)
        }
    }

    /**
     * Returns false for every type, so a menu item click is never consumed here.
     */
    override fun b(menu: l, menuItem: MenuItem): Boolean {
        when (type) {
            9 -> return false
            else -> return false
        }
    }

    /**
     * Returns true only when behavior.b(view) allows the dismissal; otherwise the view is left
     * untouched.
     */
    override fun c(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.b(view)
        var isRtl = 0
        if (canDismiss) {
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                isRtl = 1
            }
            val direction = behavior.f
            // The view moves by its full width. Direction 0 moves right in LTR and left in RTL,
            // direction 1 moves left in LTR and right in RTL, and any other direction moves right.
            val offset = if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width
            v0_2.a
            view.offsetLeftAndRight(offset)
            // The view is made transparent before the listener hides it, so it is not seen at its
            // new offset.
            view.alpha = 0.0f
            val listener: DispatchHandler? = behavior.c
            if (listener != null) {
                listener.hideViewAndDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * Only forwards for menus other than the presenter's root menu c. requireNonNull throws if B
     * is null, and the method returns false when the callback is absent.
     */
    override fun d(menu: l): Boolean {
        val presenter = target as k_2
        if (menu !== presenter.c) {
            Objects.requireNonNull((menu as d0_2).B)
            val callback: w_2? = presenter.e
            if (callback != null) {
                return callback.d(menu)
            }
        }
        return false
    }

    /**
     * Builds o_2 from seven fields of x2_2; a field of an unexpected class throws
     * ClassCastException.
     */
    override fun e(): Any {
        val values = target as x2_2
        return o_2(
            values.a as e_2, values.b as e_2, values.c as e_2, values.d as e_2, values.e as o5.k_2,
            values.f as o5.k_2, values.g as g0_2
        )
    }

    override fun f(i: Int) {}

    override fun g(menu: l) {
        when (type) {
            // If the overflow is showing, this reports the panel closed; otherwise it reports the
            // panel opened only when onPreparePanel for the options panel returns true.
            9 -> {
                val appCompat = target as m0_2
                val isOverflowShowing = appCompat.a.a.o()
                val callback: Window.Callback = appCompat.b
                if (isOverflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
                return
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter: k_2? = toolbar.a_5.t
                // The menu providers are only notified when there is no presenter or presenter.h()
                // is false, but the g0 callback is called in either case when it is set.
                if (presenter == null || !presenter.h()) {
                    @Suppress("UNCHECKED_CAST")
                    for (provider in toolbar.G.b as CopyOnWriteArrayList<s_2>) {
                        (provider as c1_2).a.t(menu)
                    }
                }
                val callback: ConnectivityHandler? = toolbar.g0
                if (callback != null) {
                    callback.g(menu)
                }
                return
            }
        }
    }

    override fun h(i: Int) {}

    override fun i(i: Int, f: Float) {}

    /**
     * Writes the interface token, then a presence flag (0 for a null request, 1 followed by the
     * request's parcel). It sends the call as a one-way transaction with no reply parcel and then
     * completes the task with null. If transact throws, the parcel is still recycled but the task
     * is not completed.
     */
    fun invokeRemote(client: Any?, completionSource: Any?) {
        val request = target as o7.k_2?
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as q7.c_2
        val taskSource = completionSource as g8.j_2
        val service: w7.a_2 = gmsClient.q() as q7.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.g)
        w7.c_2.a
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            service.f.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
        taskSource.a(null)
    }

    /**
     * Only enabled = true calls tracker.b(index); disabling does nothing.
     */
    fun onToggled(index: Int, enabled: Boolean) {
        val tracker = target as d_2
        if (enabled) {
            tracker.b(index)
            return
        }
    }

    // Appends the parts to the builder, separated by the separator held in target
    fun appendJoined(builder: StringBuilder, parts: Iterator<*>) {
        // Separators go only between parts: ["a", "b", "c"] with "," gives "a,b,c", and an empty
        // iterator appends nothing. A null part throws NullPointerException from requireNonNull,
        // and parts that are not CharSequence are appended through toString.
        val appendable: Appendable = builder
        try {
            if (parts.hasNext()) {
                val first = Objects.requireNonNull(parts.next())
                appendable.append(if (first is CharSequence) first else first.toString())
                while (parts.hasNext()) {
                    appendable.append(target as String)
                    val next = Objects.requireNonNull(parts.next())
                    appendable.append(if (next is CharSequence) next else next.toString())
                }
            }
            return
        } catch (e: IOException) {
            g_2.f(e)
            return
        }
    }

    // Registers a Consumer proxy through reflection and returns the matching remove method
    fun addWindowLayoutListener(component: Any, valueType: xd.d_2, activity: Activity, consumer: p4.b): k4.c_2 {
        // The Consumer interface is loaded through the target ClassLoader, so the proxy and the
        // method lookups use the same class the component expects.
        val handler = hg.s0_2(valueType, consumer)
        val loader = target as ClassLoader
        val proxy = Proxy.newProxyInstance(
            loader,
            arrayOf<Class<*>>(loader.loadClass("java.util.function.Consumer")),
            handler
        )
        component.javaClass.getMethod(
            "addWindowLayoutInfoListener",
            Activity::class.java,
            loader.loadClass("java.util.function.Consumer")
        ).invoke(component, activity, proxy)
        val method: Method = component.javaClass.getMethod(
            "removeWindowLayoutInfoListener",
            loader.loadClass("java.util.function.Consumer")
        )
        // Keeps the same proxy instance together with the remove method, because removal has to
        // pass the exact object that was added.
        return k4.c_2(method, component, proxy)
    }

    /**
     * Type 24 delivers the string to a wd.l target; every other type delivers it to a p_2 target.
     */
    override fun onResult(s: String) {
        when (type) {
            24 -> {
                (target as wd.l).b(s)
                return
            }
            else -> {
                (target as p_2).b(s)
                return
            }
        }
    }

    /**
     * Resets the plugin through d() before storing the new configuration and a client holder built
     * from clientId. It calls e(plugin) on the old h before replacing h with one built from the
     * autofill data (or null), and a(plugin) on the new h at the end. Setting i to true makes the
     * next setEditingState restart input. p is cleared when the holder's a equals 3, and the
     * stored bounds m are dropped.
     */
    fun setClient(clientId: Int, configuration: ac.o_2) {
        val plugin = target as io.flutter.plugin.editing.j_2
        plugin.d()
        plugin.f = configuration
        plugin.e = androidx.recyclerview.widget.m0_2(2, clientId)
        plugin.h.e(plugin)
        val autofill: v_2? = configuration.j
        plugin.h = io.flutter.plugin.editing.g_2(if (autofill != null) autofill.d as ac.q_2 else null, plugin.a)
        plugin.e(configuration)
        plugin.i = true
        if (plugin.e.a == 3) {
            plugin.p = false
        }
        plugin.m = null
        plugin.h.a(plugin)
    }

    fun setEditableSizeAndTransform(width: Double, height: Double, transform: DoubleArray) {
        val plugin = target as io.flutter.plugin.editing.j_2
        val bounds = DoubleArray(4)
        // Treated as affine when entries 3 and 7 are zero and entry 15 is one.
        val isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
        val translateX = transform[12]
        val perspective = transform[15]
        // bounds is laid out as [minX, maxX, minY, maxY] and seeded with the point given by
        // entries 12 and 13 divided by entry 15.
        val left = translateX / perspective
        bounds[0] = left
        bounds[1] = left
        val top = transform[13] / perspective
        bounds[2] = top
        bounds[3] = top
        // Widen the bounds with the remaining transformed corners
        val corners = b6.s_2(isAffine, transform, bounds)
        corners.e(width, 0.0)
        corners.e(width, height)
        corners.e(0.0, height)
        val density = plugin.a.context.resources.displayMetrics.density
        val scale = density.toDouble()
        // Left and top are truncated and right and bottom are rounded up after scaling by density:
        // bounds [10.3, 110.2, 20, 70] at density 2 give Rect(20, 40, 221, 140).
        plugin.m = Rect(
            (bounds[0] * scale).toInt(), (bounds[2] * scale).toInt(), Math.ceil(bounds[1] * scale).toInt(),
            Math.ceil(bounds[3] * scale).toInt()
        )
    }

    /**
     * When no restart is pending and the previous state had a non-empty composing range [d, e),
     * the new composing range is compared character by character. Previous "ab" at 2..4 and new
     * "ab" at 0..2 keep the flag false, while new "ac" sets it. Either way the state is stored and
     * passed to h.f, and input restarts only if the flag is set.
     */
    fun setEditingState(state: ac.q_2) {
        val plugin = target as io.flutter.plugin.editing.j_2
        val view: View = plugin.a
        if (!plugin.i) {
            val last = plugin.o
            if (last != null) {
                val composingStart = last.d
                if (composingStart >= 0) {
                    val composingEnd = last.e
                    if (composingEnd > composingStart) {
                        val length = composingEnd - composingStart
                        val newEnd = state.e
                        val newStart = state.d
                        // Restart input unless the composing text is unchanged
                        var changed = true
                        if (length == newEnd - newStart) {
                            var i = 0
                            while (true) {
                                if (i >= length) {
                                    changed = false
                                    break
                                }
                                if (last.a[i + composingStart] != state.a[i + newStart]) {
                                    break
                                }
                                i++
                            }
                        }
                        plugin.i = changed
                    }
                }
            }
        }
        plugin.o = state
        plugin.h.f(state)
        if (plugin.i) {
            plugin.b.restartInput(view)
            plugin.i = false
        }
    }

    fun splitToList(sequence: CharSequence): List<String> {
        // Each element from the m9.e_2 iterator is cast to String, and the caller gets an
        // unmodifiable list.
        val splitter = target as DispatchHandler
        val iterator = m9.e_2(splitter, this, sequence)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(list)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun w(collector: ie.g_2<Any?>) {
        when (type) {
            4 -> (target as f_2<Any?>).w(u_2(collector, 1))
            else -> {
                val safeCollector = je.m_2(collector, coroutineContext)
                try {
                    (target as suspend ie.g_2<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.o()
                }
            }
        }
    }

    constructor(context: Context) {
        // Type 26 with target c2.b(context).
        type = 26
        target = c2.b(context)
    }

    /**
     * The caller must pass a type and target that match the methods it will call.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(separator: String) {
        // Type 15 keeps the separator that appendJoined inserts between parts.
        type = 15
        target = separator
    }

    constructor(text: EditText) {
        // Type 2 with target fd.c_2 built from the EditText.
        type = 2
        target = fd.c_2(text)
    }

    constructor(block: suspend ie.g_2<Any?>.() -> Unit) {
        // Type 5 makes w take its else branch and run this block.
        type = 5
        target = block
    }
}
