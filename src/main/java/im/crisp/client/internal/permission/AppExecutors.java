/*
 * Holds process-wide static executors: a handler on the main looper for UI-thread posts, two
 * separate single-thread executors whose tasks each run one at a time in submission order, and a
 * cached pool for parallel work. The handler is built once, at class load, and is asynchronous
 * where the platform allows it.
 */
package im.crisp.client.internal.permission;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import androidx.core.os.HandlerCompat;

import errors.ErrorHelper;

public final class AppExecutors {

    private static final Handler mainHandler = createMainHandler(Looper.getMainLooper());
    private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    private static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();

    private static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    // Creates an asynchronous handler on the given looper
    private static Handler createMainHandler(Looper looper) {
        // From API 28 the public async factory exists, so no reflection is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerCompat.createAsync(looper);
        }
        try {
            Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
            // Below API 28 the hidden three-argument constructor is called with no callback and
            // async set to true; if it cannot be reached, a plain synchronous handler is used
            // instead.
            return (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                    .newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the constructor is unwrapped, so the caller sees the
            // original exception rather than the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            ErrorHelper.rethrow(cause);
            // Reached only if ErrorHelper.rethrow returns normally.
            throw new RuntimeException(cause);
        }
    }

    public static boolean postToMain(Runnable r) {
        // Returns false if the runnable could not be queued, for example when the main looper is
        // quitting.
        return mainHandler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return mainHandler.postDelayed(r, delayMillis);
    }

    public static Future<?> submitToSerial(Runnable r) {
        return serialExecutor.submit(r);
    }

    public static Future<?> submitToBackground(Runnable r) {
        return backgroundExecutor.submit(r);
    }

    public static Future<?> submitToCached(Runnable r) {
        return cachedExecutor.submit(r);
    }
}
