/*
 * Drives TaskRunnable with engine and manager objects and checks what each kind number does to
 * them. Some kinds act at once on the calling thread, while others hand work to the EventLoop, so
 * awaitLoop waits for the loop before results are read. hold wraps a value in the ValueHolder that
 * several kinds expect.
 */
package app.task;

import static org.junit.Assert.*;

import engine.*;
import events.EventLoop;
import holders.TransportRef;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import manager.*;
import org.junit.Test;
import parser.Packet;

public class TaskRunnableEngineTest {
    /**
     * Queues a no-op tick and waits up to five seconds for it. This relies on ticks running in the
     * order they were queued, so everything posted earlier has finished.
     */
    private static void awaitLoop() throws InterruptedException {
        CountDownLatch l = new CountDownLatch(1);
        EventLoop.nextTick(l::countDown);
        assertTrue(l.await(5, TimeUnit.SECONDS));
    }

    private static ValueHolder hold(Object value) {
        ValueHolder h = new ValueHolder();
        h.value = value;
        return h;
    }

    @Test
    public void drainCloseAndDeferredDrain() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        Thread test = Thread.currentThread();
        PollingTransport polling = new PollingTransport(new TransportOptions());
        polling.on("drain", a -> log.add("poll " + polling.writable));
        new TaskRunnable(polling, 0).run();
        // A TaskRunnable wrapped in a holder is itself run by kind 1, so the polling drain fires a
        // second time, again with writable true.
        new TaskRunnable(hold(new TaskRunnable(polling, 0)), 1).run();
        SocketTransport socket = new SocketTransport();
        socket.on("close", a -> log.add("close " + socket.readyState));
        // The listener records whether it ran on the test thread; the expected "truefalse" means
        // kind 4 emits drain from the event loop.
        socket.on("drain", a -> log.add("drain " + socket.writable + (Thread.currentThread() == test)));
        new TaskRunnable(new TransportRef(socket), 2).run();
        new TaskRunnable(socket, 4).run();
        awaitLoop();
        assertEquals(List.of("poll true", "poll true", "close 3", "drain truefalse"), log);
    }

    @Test
    public void pingTimeoutClosesUnlessClosed() {
        EngineSocket s = new EngineSocket();
        List<Object> closes = new ArrayList<>();
        s.on("close", a -> closes.add(a[0]));
        new TaskRunnable(new PingTask(s), 27).run();
        assertEquals(List.of("ping timeout"), closes);
        // A second timeout on a socket that is already closed emits no further close.
        new TaskRunnable(new PingTask(s), 27).run();
        assertEquals(1, closes.size());
    }

    @Test
    public void upgradeUnlessProbeFailed() throws Exception {
        EngineSocket s = new EngineSocket();
        s.upgrading = true;
        s.writeBuffer.add(new Packet("message", "hi"));
        EngineTransport next = new EngineTransport();
        List<String> log = new CopyOnWriteArrayList<>();
        next.on("packets", a -> { for (Packet p : (Packet[]) a[0]) log.add(p.type); });
        s.on("upgrade", a -> log.add("event " + (a[0] == next)));
        UpgradeProbe failed = new UpgradeProbe(s, next, () -> log.add("cleanup"));
        // With the shared failed flag set, kind 28 must do nothing: no cleanup, no events, and the
        // socket keeps no transport.
        failed.failed[0] = true;
        EventLoop.exec(new TaskRunnable(hold(failed), 28));
        awaitLoop();
        assertEquals(List.of(), log);
        assertNull(s.transport);
        UpgradeProbe probe = new UpgradeProbe(s, next, () -> log.add("cleanup"));
        EventLoop.exec(new TaskRunnable(hold(probe), 28));
        awaitLoop();
        // A working probe runs cleanup first, sends an upgrade packet on the new transport and
        // emits upgrade with it, then flushes the buffered message there. It also clears upgrading
        // and the probe's transport slot.
        assertEquals(List.of("cleanup", "upgrade", "event true", "message"), log);
        assertSame(next, s.transport);
        assertFalse(s.upgrading);
        assertNull(probe.transport[0]);
    }

    @Test
    public void reconnectAttemptFailsUnlessSkipped() throws Exception {
        // Binding port 0 and then closing the socket yields a port that nothing listens on, so the
        // connection is refused with ConnectException.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        URI uri = URI.create("http://127.0.0.1:" + port);
        List<Object> log = new CopyOnWriteArrayList<>();
        ConnectionManager m = new ConnectionManager(uri);
        m.backoff.attempts = 2;
        m.on("reconnect_attempt", a -> log.add(a[0]));
        m.on("reconnect_error", a -> log.add(a[0] instanceof ConnectException));
        new TaskRunnable(new ReconnectTimer(m), 25).run();
        awaitLoop();
        assertEquals(List.of(2, true), log);

        ConnectionManager skipped = new ConnectionManager(uri);
        log.clear();
        // Setting skipReconnect from inside the attempt listener suppresses the error event, and
        // the second run makes no new attempt.
        skipped.on("reconnect_attempt", a -> { log.add("attempt"); skipped.skipReconnect = true; });
        skipped.on("reconnect_error", a -> log.add("error"));
        Runnable r = new TaskRunnable(new ReconnectTimer(skipped), 25);
        r.run();
        r.run();
        awaitLoop();
        assertEquals(List.of("attempt"), log);
    }
}
