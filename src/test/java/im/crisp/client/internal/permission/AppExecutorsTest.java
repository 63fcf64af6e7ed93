/*
 * Checks AppExecutors' main-thread posting and its serial, background and cached executors under
 * Robolectric, where the main looper runs only when it is idled.
 */
package im.crisp.client.internal.permission;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {

    @Test
    public void postsRunOnTheMainLooper() {
        List<String> ran = new ArrayList<>();
        // The 100 ms delay keeps this task queued through a plain idle, so only the immediate post
        // runs, on the main looper.
        assertTrue(AppExecutors.postDelayed(() -> ran.add("delayed"), 100));
        assertTrue(AppExecutors.postToMain(() -> ran.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other")));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("main"), ran);
        // Advancing the clock by 100 ms releases the delayed task.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(Arrays.asList("main", "delayed"), ran);
    }

    @Test
    public void executorsRunSubmittedWorkInOrder() throws Exception {
        List<Integer> serial = Collections.synchronizedList(new ArrayList<>());
        List<Integer> background = Collections.synchronizedList(new ArrayList<>());
        Future<?> last = null;
        for (int i = 0; i < 20; i++) {
            int n = i;
            AppExecutors.submitToSerial(() -> serial.add(n));
            last = AppExecutors.submitToBackground(() -> background.add(n));
        }
        // An empty task queued last on the serial executor finishes only after the twenty before
        // it, so waiting on it waits for all of them.
        AppExecutors.submitToSerial(() -> { }).get();
        last.get();
        Future<?> cached = AppExecutors.submitToCached(() -> serial.add(-1));
        cached.get();
        // The cached task runs after every serial task has finished, so -1 is the 21st entry and
        // the first twenty stay in submission order.
        assertEquals(21, serial.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(i, (int) serial.get(i));
            assertEquals(i, (int) background.get(i));
        }
    }
}
