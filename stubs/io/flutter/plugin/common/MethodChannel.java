// Small replacement of outside code: a method channel of the engine.
package io.flutter.plugin.common;

import ac.k_2;

import bc.m_2;
import bc.n_2;

public final class MethodChannel {
    public final String name;
    private n_2 handler;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(n_2 handler) {
        this.handler = handler;
    }

    /** Hands the call to the registered handler and returns its result. */
    public k_2 invokeMethod(String method, Object arguments) {
        k_2 result = new k_2();
        handler.onMethodCall(new m_2(method, arguments), result);
        return result;
    }
}
