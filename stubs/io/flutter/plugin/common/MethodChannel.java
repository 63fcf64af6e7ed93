// Small replacement of outside code: a method channel of the engine.
package io.flutter.plugin.common;

public final class MethodChannel {
    public final String name;
    private MethodCallHandler handler;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /** Hands the call to the registered handler and returns its result. */
    public Reply invokeMethod(String method, Object arguments) {
        Reply result = new Reply();
        // This calls this channel's own handler synchronously; Flutter's invokeMethod returns void
        // and sends the call to the other side.
        handler.onMethodCall(new MethodCall(method, arguments), result);
        return result;
    }

    /** The method call handler of a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The result of a method call. */
    public interface Result {
        void success(Object value);

        void notImplemented();
    }

    /** A method call result that keeps the answer. */
    public static final class Reply implements Result {
        public Object value;
        public boolean notImplemented;

        @Override
        public void success(Object value) {
            this.value = value;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }
}
