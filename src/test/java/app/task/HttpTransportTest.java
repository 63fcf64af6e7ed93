/*
 * Checks how HttpTransport builds request URLs from TransportOptions, fills request fields and
 * relays header events. The transport helper fixes the path to "/p/" and the timestamp parameter
 * to "t", so each case varies only the scheme, host, port and query.
 */
package app.task;

import static org.junit.Assert.*;

import com.google.firebase.messaging.v_2;
import engine.TransportOptions;
import http.CallFactory;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class HttpTransportTest {
    private static HttpTransport transport(boolean secure, String host, int port, Map<String, String> query) {
        TransportOptions o = new TransportOptions();
        o.secure = secure;
        o.hostname = host;
        o.port = port;
        o.path = "/p/";
        o.query = query;
        o.timestampParam = "t";
        return new HttpTransport(o);
    }

    @Test
    public void urlRules() {
        // The default port is left out of the URL (443 for https, 80 for http), while a port that
        // does not match the scheme, such as 80 with https, is written out.
        assertEquals("https://h/p/", transport(true, "h", 443, null).createRequest(null).uri);
        assertEquals("http://h/p/", transport(false, "h", 80, null).createRequest(null).uri);
        assertEquals("https://h:80/p/", transport(true, "h", 80, null).createRequest(null).uri);
        Map<String, String> q = new LinkedHashMap<>();
        q.put("EIO", "4");
        q.put("x", "a b");
        // An IPv6 literal is wrapped in brackets, a space in a value is encoded as "+", and the
        // LinkedHashMap keeps the parameters in insertion order.
        HttpTransport t = transport(false, "::1", 8080, q);
        t.timestampRequests = true;
        String uri = t.createRequest(null).uri;
        // The timestamp is written into the caller's own query map under "t", which is why the
        // expected URL reads it back from q.
        assertEquals("http://[::1]:8080/p/?EIO=4&x=a+b&t=" + q.get("t"), uri);
        // timestamp in a fresh map
        HttpTransport fresh = transport(false, "h", -1, null);
        fresh.timestampRequests = true;
        assertTrue(fresh.createRequest(null).uri.matches("http://h/p/\\?t=\\w+"));
        assertNull(fresh.query);
    }

    @Test
    public void requestFieldsAndHeaderEvents() throws Exception {
        HttpTransport t = transport(false, "h", 0, null);
        t.callFactory = new CallFactory() {};
        Request get = t.createRequest(null);
        assertEquals("GET", get.method);
        assertSame(t.callFactory, get.callFactory);
        v_2 opts = new v_2(4, false);
        opts.method = "POST";
        opts.d = "d";
        Request post = t.createRequest(opts);
        assertEquals("POST", post.method);
        assertEquals("d", post.data);

        List<Object> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        Thread test = Thread.currentThread();
        // requestHeaders is relayed on the emitting thread and carries only the first argument.
        t.on("requestHeaders", a -> seen.add(List.of(a[0], a.length, Thread.currentThread() == test)));
        t.on("responseHeaders", a -> { seen.add(List.of(a[0], a.length, Thread.currentThread() == test)); done.countDown(); });
        post.emit("requestHeaders", "req", "extra");
        assertEquals(List.of(List.of("req", 1, true)), seen);
        // responseHeaders is relayed on another thread, so the latch waits for it before its entry
        // is checked.
        post.emit("responseHeaders", "res", "extra");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("res", 1, false), seen.get(1));
    }
}
