/*
 * Checks ConnectivityHandler, whose constructor arguments pick its behaviour: joining and
 * splitting strings, a window-layout listener that filters by class and unsubscribes with the same
 * consumer, text-input client setup, caret transforms and input restarts, and flow collection. The
 * tests run under Robolectric at xhdpi, so the transform maths uses a density of 2. CountingImm
 * replaces the input manager's restart call so restarts can be counted. sync runs suspend blocks
 * to completion on the calling thread. WindowComponent records the consumers that are added and
 * the one that is removed, so the two can be compared.
 */
package app.network

import ac.q_2
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.DispatchHandler
import io.flutter.plugin.editing.j_2
import java.util.function.Consumer
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowInputMethodManager

/**
 * Runs a suspend block on the caller's thread and rethrows its failure. The block must finish
 * without suspending, because the result is read straight after the start; a block that suspends
 * leaves it null, and the !! then throws NullPointerException.
 */
fun sync(block: suspend () -> Unit) {
    var result: Result<Unit>? = null
    block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
    result!!.getOrThrow()
}

/**
 * A Robolectric shadow whose restartInput only counts calls. The count lives in the companion
 * object, so every instance and test shares it, and it must be zeroed before it is measured.
 */
@Implements(InputMethodManager::class)
class CountingImm : ShadowInputMethodManager() {
    @Implementation
    override fun restartInput(view: View?) { restarts++ }

    companion object { var restarts = 0 }
}

/**
 * Stands in for the window-layout component. It keeps every consumer passed to add and the last
 * one passed to remove, so a check can require that removal gets back the very object that was
 * added.
 */
class WindowComponent {
    val added = ArrayList<Consumer<Any>>()
    var removed: Any? = null
    fun addWindowLayoutInfoListener(a: Activity, c: Consumer<Any>) = added.add(c)
    fun removeWindowLayoutInfoListener(c: Consumer<Any>) { removed = c }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi", shadows = [CountingImm::class])
class ConnectivityHandlerTextTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun joinsAndSplits() {
        val sb = StringBuilder()
        // The empty iterator on the next line must append nothing, not even a separator, so the
        // builder still reads exactly "a, b, c".
        ConnectivityHandler(", ").appendJoined(sb, listOf("a", "b", "c").iterator())
        ConnectivityHandler(", ").appendJoined(sb, emptyList<Any>().iterator())
        assertEquals("a, b, c", sb.toString())
        assertThrows(NullPointerException::class.java) {
            ConnectivityHandler(", ").appendJoined(sb, listOf("d", null).iterator())
        }
        // Splitting keeps the empty piece between two adjacent separators, so "a,,b" gives three
        // parts, and the returned list cannot be added to.
        val parts = ConnectivityHandler(DispatchHandler(',', 0), 0).splitToList("a,,b")
        assertEquals(listOf("a", "", "b"), parts)
        assertThrows(UnsupportedOperationException::class.java) { (parts as MutableList<String>).add("c") }
        assertThrows(IllegalArgumentException::class.java) { ConnectivityHandler(DispatchHandler("", 0), 0).splitToList("ab") }
    }

    @Test
    fun windowLayoutListenerRemovesSameProxy() {
        val component = WindowComponent()
        val got = ArrayList<Any>()
        val subscription = ConnectivityHandler(javaClass.classLoader, 0)
            .addWindowLayoutListener(component, xd.d_2(String::class.java), Activity(), p4.b { got.add(it) })
        // Only the String "info" reaches the callback; the Integer 5 is dropped.
        component.added[0].accept("info")
        component.added[0].accept(5)
        assertEquals(listOf("info"), got)
        // Unsubscribing must pass back the same proxy consumer that was registered, not a new
        // wrapper.
        subscription.a()
        assertSame(component.added[0], component.removed)
    }

    @Test
    fun textInput() {
        val plugin = j_2(View(ctx))
        val handler = ConnectivityHandler(plugin, 0)
        val old = plugin.h
        val config = ac.o_2().apply { j = com.google.firebase.messaging.v_2(0, false).apply { d = q_2("hi", -1, -1) } }
        handler.setClient(7, config)
        assertTrue(old.a.isEmpty() && plugin.h.a == listOf(plugin) && plugin.i && plugin.h.c.a == "hi")

        val m = doubleArrayOf(1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 10.3, 2.0, 0.0, 1.0)
        // Worked example: the corners (0,0) and (14.8,5.0) move to (10.3,2.0) and (25.1,7.0). The
        // density of 2 turns these into (20.6,4.0) and (50.2,14.0). Rounding left and top down and
        // right and bottom up gives 20, 4, 51, 14.
        handler.setEditableSizeAndTransform(14.8, 5.0, m)
        assertEquals(Rect(20, 4, 51, 14), plugin.m)
        // A w of 2 halves each point before scaling: (5.15,1.0) to (12.55,3.5), which times 2 is
        // (10.3,2.0) to (25.1,7.0), hence Rect(10, 2, 26, 7).
        m[15] = 2.0
        handler.setEditableSizeAndTransform(14.8, 5.0, m)
        assertEquals(Rect(10, 2, 26, 7), plugin.m)

        // Zeroed here because the counter is static, and earlier calls such as setClient may
        // already have counted.
        CountingImm.restarts = 0
        handler.setEditingState(q_2("xxxab", 3, 5))
        handler.setEditingState(q_2("ab", 0, 2))
        assertEquals(1, CountingImm.restarts)
        handler.setEditingState(q_2("ac", 0, 2))
        assertEquals(2, CountingImm.restarts)
    }

    @Test
    fun flowsAndTargets() {
        val got = ArrayList<Any?>()
        var kept: ie.g_2<Any?>? = null
        // The flow body saves its collector in kept so it can be used again after the collection
        // has ended.
        sync { ConnectivityHandler(ConnectivityHandler { kept = this; emit(1) }, 4).w { got.add(it) } }
        sync { ConnectivityHandler(EditText(ctx).apply { setText("hi") }).w { got.add(it) } }
        assertEquals(listOf(1, "hi"), got)
        // Emitting through a collector after its collection has finished must fail, not reach got.
        assertThrows(IllegalStateException::class.java) { sync { kept!!.emit(2) } }
        assertEquals(10, (ConnectivityHandler(14).target as u1.q_2).a.size)
    }
}
