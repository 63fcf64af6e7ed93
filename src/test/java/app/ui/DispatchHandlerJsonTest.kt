/*
 * Checks DispatchHandler's converter and callback roles: decoding JSON response bodies with Gson
 * under different charsets, resuming a continuation from an HTTP callback, collecting flows by
 * kind, and building targets from constructor arguments. The body helper wraps text encoded as
 * ISO-8859-1 and counts each close, so the conversions can be required to close their bodies.
 */
package app.ui

import android.media.AudioAttributes
import app.network.ConnectivityHandler
import app.network.sync
import com.google.gson.Gson
import hg.r0_2
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchHandlerJsonTest {
    private var closed = 0
    /**
     * Encodes the text as ISO-8859-1, one byte per character, and leaves the media type out when
     * type is null.
     */
    private fun body(s: String, type: String?) = oe.c0_2(type?.let { oe.q_2(it) },
        object : df.k_2(s.byteInputStream(Charsets.ISO_8859_1)) { override fun close() { closed++ } })

    @Test
    fun convertsJsonBodies() {
        val json = DispatchHandler(Gson(), Gson().getAdapter(Any::class.java))
        assertEquals(mapOf("note" to "line1\nline2", "name" to "Zoë"), json.a(body("""{"note":"line1\nline2","name":"Zo\u00eb"}""", null)))
        assertEquals("é", json.a(body("\"é\"", "text/json; charset=ISO-8859-1")))
        // The single byte for é decodes back under ISO-8859-1. Under an unknown charset name it is
        // read as invalid and becomes U+FFFD.
        assertEquals("\uFFFD", json.a(body("\"é\"", "text/json; charset=nonsense")))
        // Content left over after one complete JSON value must be rejected.
        for (bad in listOf("[\"a\"],", "1 2")) assertThrows(Exception::class.java) { json.a(body(bad, null)) }
        // Five bodies were read above, three single ones and two in the loop, and each must be
        // closed, including the ones that failed.
        assertEquals(5, closed)
        assertEquals(Optional.empty<Any>(), DispatchHandler(hg.n_2<Any?, Any?> { null }, 6).a(body("", null)))
    }

    @Test
    fun callbackResumesContinuation() {
        var result: Result<Any?>? = null
        val callback = DispatchHandler(Continuation<Any?>(EmptyCoroutineContext) { result = it }, 0)
        val call = object : hg.e_2<Any?> {}
        callback.onResponse(call, r0_2(r0_2.Raw(200, "OK"), "b"))
        assertEquals("b", result!!.getOrNull())
        callback.onResponse(call, r0_2(r0_2.Raw(404, "Not Found"), "x"))
        // A non-success response resumes with an exception whose message combines the code and the
        // reason.
        assertEquals("HTTP 404 Not Found", (result!!.exceptionOrNull() as a8.b).message)
        val failure = RuntimeException()
        callback.onFailure(call, failure)
        assertSame(failure, result!!.exceptionOrNull())
    }

    @Test
    fun flowsByKind() {
        val got = ArrayList<Any?>()
        val collector = ie.g_2<Any?> { got.add(it) }
        sync { DispatchHandler(ConnectivityHandler { emit(1) }, 8).w(collector) }
        val text = android.widget.EditText(RuntimeEnvironment.getApplication()).apply { setText("t") }
        sync { DispatchHandler(fd.c_2(text), 27).w(collector) }
        val flow = object : ie.c_2 { override suspend fun w(collector: ie.g_2<Any?>) = collector.emit(3) }
        sync { DispatchHandler(flow, 0).w(collector) }
        assertEquals(listOf(1, "t", 3), got)
    }

    @Test
    fun constructorTargets() {
        val audio = DispatchHandler(r1.c_2()).target as AudioAttributes
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, audio.allowedCapturePolicy)
        val pool = DispatchHandler(5, 2L, TimeUnit.MINUTES).target as se.m_2
        // Two minutes is 120 seconds, which is 120,000,000,000 nanoseconds.
        assertTrue(pool.a === re.e_2.h && pool.c == 120_000_000_000L)
    }
}
