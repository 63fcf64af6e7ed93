/*
 * Each handler holds an integer type and a target object, and each method casts target to the
 * class it needs, so only the methods that match the constructor used will work. It decodes a body
 * into a value with a Gson TypeAdapter, or wraps another converter's result in Optional when type
 * is 6. It resumes a Continuation from a call's response or failure and answers the "check"
 * method-channel call with ConnectivityHandler's transport names. Other methods relay menu events
 * between ActionMenuView, Toolbar and a controller whose delayed follow-up actions are posted 200
 * ms ahead and cancelled by menu token.
 */
package app.ui

import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.h1_2
import androidx.transition.w1_2

import com.follow.clash.core.InvokeInterface

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.Strictness
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import df.k_2

import h2.l

import hg.h_2
import hg.r0_2

import i6.g_2

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

import java.nio.charset.Charset
import java.util.LinkedHashMap
import java.util.Optional
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation

import k.l0_2

import n.j_2

import o.q2
import o.x1_2

import oe.a0_2
import oe.c0_2
import oe.q_2

import q6.p_2

import a1.u_2

import a2.g0_2

import app.network.ConnectivityHandler

// Shared handler: [type] selects which behaviour the methods use, [target] holds the object they work on.
class DispatchHandler : e_2, MethodCallHandler, h_2<Any?>, hg.n_2<Any?, Any?>, ie.f_2<Any?>, io.flutter.plugin.editing.a_2, x1_2,
    j_2, o.n_2, j6.a_2, InvokeInterface, xb.a_2 {
    /**
     * Chooses a()'s branch (6 or any other value), w's branch (8, 27 or any other value), and the
     * Int constructor's target.
     */
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    /**
     * Builds media-usage AudioAttributes with unknown content type and no flags, applying extra
     * builder calls on API Q and newer and on S_V2 and newer before build.
     */
    constructor(source: r1.c_2) {
        type = 26
        val builder = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0)
            .setUsage(AudioAttributes.USAGE_MEDIA)
        val sdkInt = Build.VERSION.SDK_INT
        // Extra builder options on newer API levels
        if (sdkInt >= Build.VERSION_CODES.Q) {
            m0.e_2.s(builder)
        }
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            l.k(builder)
            l.e(builder)
        }
        target = builder.build()
    }

    /**
     * For type 6, target is another converter and its result is wrapped in Optional, so null
     * becomes Optional.empty() and the body is not closed here. For any other type the body is
     * read as exactly one JSON value and closed in finally, even when reading fails.
     */
    override fun a(value: Any?): Any? {
        val body = value as c0_2
        if (type != 6) {
            // The reader is cached on body.a, so a second read of the same body reuses it. The
            // charset falls back to UTF-8 when there is no content type or it names no charset.
            var reader: a0_2? = body.a
            if (reader == null) {
                val source: k_2 = body.i()
                val contentType: q_2? = body.d()
                var charset: Charset? = contentType?.a(Charsets.UTF_8)
                if (charset == null) {
                    charset = Charsets.UTF_8
                }
                reader = a0_2(source, charset)
                body.a = reader
            }
            val jsonReader = JsonReader(reader)
            jsonReader.strictness = Strictness.LEGACY_STRICT
            try {
                val read = (target as TypeAdapter<*>).read(jsonReader)
                // Trailing content after the value, as in {"a":1} x, throws JsonIOException
                // instead of being ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }
                return read
            } finally {
                body.close()
            }
        }
        @Suppress("UNCHECKED_CAST")
        return Optional.ofNullable((target as hg.n_2<Any?, Any?>).a(body))
    }

    override fun b(menu: n.l, menuItem: MenuItem): Boolean {
        val actionMenuView = target as ActionMenuView
        val listener = actionMenuView.A
        if (listener != null) {
            val toolbar = (listener as DispatchHandler).target as Toolbar
            val handled: Boolean
            if (toolbar.G.a(menuItem)) {
                handled = true
            } else {
                val menuListener: q2? = toolbar.I
                handled = if (menuListener != null) (menuListener as l0_2).a.b.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem) else false
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Cancels the callbacks that o posted with this menu as their token.
     */
    override fun c(menu: n.l, menuItem: MenuItem) {
        val controller = target as n.f_2
        controller.f.removeCallbacksAndMessages(menu)
    }

    // Keeps the first entry registered for each id
    fun putEntry(entry: m2.j_2) {
        // Ids come from e[0], entries with an empty e are ignored, and a later entry with an id
        // already present is dropped.
        @Suppress("UNCHECKED_CAST")
        val entries = target as LinkedHashMap<Long, m2.j_2>
        val ids = entry.e
        if (ids.size > 0 && !entries.containsKey(ids[0])) {
            entries[entry.e[0]] = entry
        }
    }

    /**
     * Builds o5.h_2 from the transition's c and d fields, cast to g_2 and g0_2.
     */
    override fun e(): Any {
        val transition = target as w1_2
        return o5.h_2(transition.c as g_2, transition.d as g0_2)
    }

    /**
     * Only an attached view is set to GONE, but g9.g_2.a(0) is called either way.
     */
    fun hideViewAndDismiss(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as g9.g_2).a(0)
    }

    override fun g(menu: n.l) {
        val actionMenuView = target as ActionMenuView
        val callback: j_2? = actionMenuView.v
        if (callback != null) {
            callback.g(menu)
        }
    }

    /**
     * Clears every pending message, then finds the entry whose b is this menu and returns if there
     * is none. It posts h1_2 with the following entry, or null when the menu's entry is last, 200
     * ms ahead with the menu as token. For example, with entries [A, B, C] a match on B passes C,
     * and a match on C passes null.
     */
    override fun o(menu: n.l, item: n.n_2) {
        val controller = target as n.f_2
        val handler: Handler = controller.f
        handler.removeCallbacksAndMessages(null)
        val entries = controller.h
        val size = entries.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (entries[index] as n.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next: n.e_2? = if (index < entries.size) entries[index] as n.e_2 else null
        handler.postAtTime(h1_2(this, next, item, menu, 2), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun onFailure(call: hg.e_2<Any?>, ex: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (target as Continuation<Any?>).resumeWith(Result.failure(ex))
    }

    /**
     * target must be a ConnectivityHandler holding a ConnectivityManager. Only "check" is
     * answered, with a list such as ["wifi"] or ["none"] when capabilities are null; any other
     * method gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("check" == call.method) {
            val connectivityManager = (target as ConnectivityHandler).target as ConnectivityManager
            val list = ConnectivityHandler.getTransportNames(
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            )
            result.success(list)
            return
        }
        result.notImplemented()
    }

    /**
     * When response.a.d() is true, the continuation resumes with the body b, which may be null;
     * otherwise it resumes with the error from a8.b(response).
     */
    override fun onResponse(call: hg.e_2<Any?>, response: r0_2<Any?>) {
        val successful = response.a.d()
        @Suppress("UNCHECKED_CAST")
        val continuation = target as Continuation<Any?>
        if (successful) {
            continuation.resumeWith(Result.success(response.b))
            return
        }
        val error = a8.b(response)
        continuation.resumeWith(Result.failure(error))
    }

    override fun onResult(s: String) {
        (target as p_2).b(s)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun w(collector: ie.g_2<Any?>) {
        // Each type casts target to a different flow class and wraps the collector in a u_2 with
        // its own tag: 2 for type 8, 3 for type 27 and 5 for the rest.
        when (type) {
            8 -> (target as ie.f_2<Any?>).w(u_2(collector, 2))
            27 -> (target as fd.c_2).w(u_2(collector, 3))
            else -> (target as ie.c_2).w(u_2(collector, 5))
        }
    }

    constructor(value: k7.m_2, options: n7.h_2) {
        type = 17
        target = value
    }

    constructor(gson: Gson, adapter: TypeAdapter<*>) {
        // Only the adapter is kept; type 9 sends a() down the JSON-reading branch.
        type = 9
        target = adapter
    }

    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) {
        type = 22
        // Type 22 with target se.m_2 built from re.e_2.h and the three arguments.
        target = se.m_2(re.e_2.h, maxIdleConnections, keepAliveDuration, timeUnit)
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 12 starts with an empty LinkedHashMap for putEntry, 16 leaves target null, and any
     * other value gets an l7.g_2.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            12 -> target = LinkedHashMap<Any?, Any?>()
            16 -> {}
            else -> target = l7.g_2()
        }
    }

    constructor(textView: TextView) {
        // Type 7 with target i1.g_2 built from the TextView.
        type = 7
        target = i1.g_2(textView)
    }
}
