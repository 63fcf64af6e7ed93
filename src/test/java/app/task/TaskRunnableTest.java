/*
 * Exercises TaskRunnable's kinds, where each number chooses what run does to its target: scrolling
 * helpers, pagers, wake locks, listeners, media periods, views, menus, RPC timeouts, client
 * connections, cleaners and a task scheduler. The run helper builds one task and runs it at once
 * on the test thread. Where a kind must run more than once, the same TaskRunnable is reused, and
 * repeated runs check that a release or a log line happens only once. Robolectric supplies the
 * Context, the input manager and ShadowLog.
 */
package app.task;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.appcompat.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.c_2;
import com.bumptech.glide.*;
import com.google.android.material.textfield.TextInputLayout;
import actionbar.ToolbarBar;
import api.*;
import apiclient.ApiClient;
import listview.DropDownList;
import menus.PanelMenu;
import refs.CleanupReference;
import scheduler.*;
import source.*;
import tasks.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Level;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void run(Object t, int kind) { new TaskRunnable(t, kind).run(); }

    @Test
    public void autoScroll() {
        int[] cancels = {0};
        boolean[] can = {true};
        var deltas = new ArrayList<Integer>();
        // The anonymous list records every scroll delta, counts ACTION_CANCEL touches, and reports
        // whether it can scroll from can[0].
        var h = new c_2(new DropDownList(ctx) {
            public boolean onTouchEvent(MotionEvent e) {
                cancels[0] += e.getAction() == MotionEvent.ACTION_CANCEL ? 1 : 0;
                return true;
            }
            public void scrollListBy(int y) { deltas.add(y); }
            public boolean canScrollList(int d) { return can[0]; }
        });
        h.a.d = 2;
        h.a.i = 1;
        h.o = h.m = h.n = true;
        var r = new TaskRunnable(h, 5);
        r.run();
        // Sleeping 16 ms lets uptime move on, so the second run scrolls by 32 where the first
        // scrolled by 0; a single cancel event reaches the list.
        SystemClock.sleep(16);
        r.run();
        assertEquals(List.of(0, 32), deltas);
        assertEquals(1, cancels[0]);
        can[0] = false;
        r.run();
        assertFalse(h.o);
        h.o = can[0] = true;
        h.a.f = 0;
        // With a.f at 0 the run throws; moving a.g 2 ms into the past then lets the run stop
        // without another scroll.
        assertThrows(IllegalStateException.class, r::run);
        h.a.g = SystemClock.uptimeMillis() - 2;
        r.run();
        assertFalse(h.o);
        assertEquals(2, deltas.size());
    }

    @Test
    public void pagerSettles() {
        var pager = new im.crisp.client.internal.z.f_2(ctx);
        pager.setScrollState(2);
        pager.layout(0, 0, 9, 9);
        // Kind 6 resets the pager's scroll state to 0 and requests a layout.
        run(pager, 6);
        assertEquals(0, pager.scrollState);
        assertTrue(pager.isLayoutRequested());
    }

    @Test
    public void wakeLockTimeout() {
        var lock = new wakelock.TimedWakeLock(ctx, "w");
        // Two acquisitions, one tagged "job" and one with null, are undone by two kind-8 runs. The
        // lock ends up not held, and only one line is logged under "WakeLock".
        lock.acquire("job");
        lock.acquire(null);
        run(lock, 8);
        run(lock, 8);
        assertFalse(lock.isHeld());
        assertEquals(1, ShadowLog.getLogsForTag("WakeLock").size());
    }

    @Test
    public void cancelListenerUnderLock() {
        boolean[] locked = {false};
        var n = new CancelNotifier[1];
        // The lambda reads the notifier through the array because the notifier is still being
        // built when the lambda is created.
        n[0] = new CancelNotifier(() -> locked[0] = Thread.holdsLock(n[0].lock));
        run(n[0], 9);
        assertTrue(locked[0]);
    }

    @Test
    public void mediaPeriodRelease() {
        var released = new ArrayList<>();
        var drm = new SampleQueue();
        drm.downstreamFormat = drm.eventDispatcher = "events";
        drm.drmSession = released::add;
        var adapter = new extraction.ExtractorAdapter();
        adapter.extractor = () -> released.add("extractor");
        adapter.input = "in";
        var period = new MediaPeriod(new SampleQueue[] {drm, new SampleQueue()}, adapter);
        // Two runs must release things once: the event dispatcher and the extractor are each
        // recorded a single time, and the references are nulled.
        run(period, 10);
        run(period, 10);
        assertEquals(List.of("events", "extractor"), released);
        assertNull(drm.downstreamFormat);
        assertNull(drm.drmSession);
        assertNull(adapter.input);
    }

    @Test
    public void viewKinds() {
        var field = new TextInputLayout(ctx);
        int[] n = {0};
        field.c.g.setOnClickListener(v -> n[0]++);
        run(field, 11);
        assertEquals(1, n[0]);
        var text = new EditText(ctx);
        text.setText("hi");
        Object before = text.getText();
        // Kinds 12 and 23 each replace the EditText's Editable with a new object, whether they are
        // given the view itself or a TextTarget around it.
        run(text, 12);
        assertNotSame(before, before = text.getText());
        run(new TextTarget(text), 23);
        assertNotSame(before, text.getText());
        var list = new DropDownList(ctx);
        var bg = new android.graphics.drawable.StateListDrawable();
        list.setBackground(bg);
        bg.setState(new int[] {1});
        list.pendingRunnable = () -> {};
        // Kind 19 drops the pending runnable and copies the list's drawable state onto its
        // background.
        run(list, 19);
        assertNull(list.pendingRunnable);
        assertArrayEquals(list.getDrawableState(), bg.getState());
        var search = new SearchView.SearchAutoComplete(ctx);
        var imm = ctx.getSystemService(InputMethodManager.class);
        // With the flag set, kind 20 shows the soft keyboard and clears the flag, so the second
        // run, made after the keyboard is hidden, shows nothing.
        search.f = true;
        run(search, 20);
        assertFalse(search.f);
        assertTrue(Shadows.shadowOf(imm).isSoftInputVisible());
        imm.hideSoftInputFromWindow(null, 0);
        run(search, 20);
        assertFalse(Shadows.shadowOf(imm).isSoftInputVisible());
        var bar = new Toolbar(ctx);
        bar.a_5 = new ActionMenuView(ctx);
        bar.a_5.t = new o.k_2();
        run(bar, 21);
        assertTrue(bar.o());
    }

    @Test
    public void actionBarMenu() {
        var menu = new PanelMenu(ctx);
        menu.add("old");
        boolean[] ok = {true};
        // A proxy Window.Callback: onCreatePanelMenu adds a "new" item and succeeds, and every
        // other call answers ok[0].
        var cb = (Window.Callback) Proxy.newProxyInstance(Window.class.getClassLoader(),
                new Class<?>[] {Window.Callback.class},
                (p, m, a) -> m.getName().equals("onCreatePanelMenu") ? ((Menu) a[1]).add("new") != null : ok[0]);
        var r = new TaskRunnable(new ToolbarBar(cb, menu), 13);
        // The first run clears the menu and rebuilds it through the callback, so "old" is replaced
        // by "new"; once the callback answers false, the menu is left empty.
        r.run();
        assertEquals("new", menu.getItem(0).getTitle());
        ok[0] = false;
        r.run();
        assertEquals(0, menu.size());
    }

    @Test
    public void rpcTimeout() {
        var source = new CompletionSource();
        // Two timeouts on one source fail it once with "TIMEOUT" and log once under "Rpc".
        run(source, 14);
        run(source, 14);
        assertEquals("TIMEOUT", source.exception.getMessage());
        assertEquals(1, ShadowLog.getLogsForTag("Rpc").size());
    }

    @Test
    public void clientConnection() {
        var client = new ApiClient();
        var conn = new ClientConnection(client);
        run(conn, 15);
        assertTrue(client.connected);
        run(new connection.ConnectionRef(conn), 16);
        assertEquals("apiclient.ApiClient disconnecting because it was signed out.", client.disconnectReason);
        int[] code = {0};
        run(new ConnectionTracker(s -> code[0] = s.code), 17);
        assertEquals(4, code[0]);
    }

    @Test
    public void cleanerDrainsUntilInterrupted() throws Exception {
        var cleaner = new com.google.firebase.messaging.v_2(0, true);
        // The cleaner runs on its own thread because it blocks while waiting on its reference
        // queue.
        var t = new Thread(new TaskRunnable(cleaner, 22));
        t.start();
        // The cleanup action interrupts the cleaner, which then ends.
        new CleanupReference(1, (java.lang.ref.ReferenceQueue<Object>) cleaner.d, t::interrupt).enqueue();
        // The five-second bound keeps a cleaner that never ends from hanging the run; the
        // assertion then fails instead.
        t.join(5000);
        assertFalse(t.isAlive());
    }

    @Test
    public void schedulerWorker() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>(), lines = new CopyOnWriteArrayList<>();
        var log = TaskScheduler.logger;
        // The filter always returns false, so nothing is published, but each record is first added
        // to lines with its level and without its duration. For example, "finished run in 12 µs:
        // a" becomes "finished run in : a".
        log.setFilter(r -> !lines.add(r.getLevel() + r.getMessage().replaceAll("\\d+ \\S*s", "")));
        log.setLevel(Level.FINE);
        // A single worker thread named "x", so a task that ran there can be recognised by its
        // thread name.
        var ex = new ThreadPoolExecutor(1, 1, 0, SECONDS, new LinkedBlockingQueue<>(), r -> new Thread(r, "x"));
        var s = new TaskScheduler(ex);
        var q = new TaskQueue("q");
        s.schedule(new ScheduledTask("a", q, () -> ran.add("a")));
        s.schedule(new ScheduledTask("b", q, () -> { throw new Error(); }));
        s.schedule(new ScheduledTask("c", q, () -> ran.add(Thread.currentThread().getName())));
        // Running the scheduler kind on the test thread runs "a" here and rethrows b's Error. "c"
        // is left to the executor, which is why ran ends with "a" and then "x".
        assertThrows(Error.class, new TaskRunnable(s, 24)::run);
        ex.shutdown();
        ex.awaitTermination(5, SECONDS);
        // Level and filter are reset because the logger is static.
        log.setLevel(null);
        log.setFilter(null);
        assertEquals("[a, x]", ran.toString());
        // Sorting removes the ordering difference between the test thread and the worker.
        Collections.sort(lines);
        assertEquals("[FINEq failed a run in : b, FINEq finished run in : a, FINEq finished run in : c,"
                + " FINEq starting: a, FINEq starting: b, FINEq starting: c]", lines.toString());
    }

    @Test
    public void stateResetAndRequestManager() {
        var holder = new state.StateHolder();
        holder.setState(3);
        run(holder, 26);
        assertEquals(0, holder.state);
        var manager = new m_2(new ManagerLifecycle());
        // Kind 7 registers the manager as a listener on its own lifecycle.
        run(manager, 7);
        assertTrue(manager.c.listeners.contains(manager));
    }
}
