// Small replacement of outside code: reference-counted wake lock with named holders.
package wakelock;

import android.content.Context;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

public class TimedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int count;
    private final List<String> holders = new ArrayList<>();
    private final PowerManager.WakeLock wakeLock;

    public TimedWakeLock(Context context, String tag) {
        this.tag = tag;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        wakeLock.setReferenceCounted(false);
    }

    /** Takes one reference; a non-null holder is kept so releaseHolders() drops it. */
    public void acquire(String holder) {
        synchronized (lock) {
            if (holder != null) holders.add(holder);
            if (count++ == 0) wakeLock.acquire();
        }
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    /** Drops the reference of every named holder. */
    public void releaseHolders() {
        synchronized (lock) {
            for (int k = holders.size(); k > 0; k--) release();
            holders.clear();
        }
    }

    public void release() {
        synchronized (lock) {
            if (count > 0 && --count == 0) wakeLock.release();
        }
    }
}
