// Small replacement of outside code: tracks a connection attempt and reports its result.
package api;

import status.ResultStatus;

public class ConnectionTracker {
    public final Listener listener;

    public ConnectionTracker(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onResult(ResultStatus status);
    }
}
