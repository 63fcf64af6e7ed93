/*
 * Wires the connectivity channel when the plug-in joins an engine. It takes ConnectivityManager
 * from the engine's context, wraps it in a ConnectivityHandler, and installs that behind a
 * DispatchHandler as the channel's method-call handler.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.ui.DispatchHandler;

import io.flutter.embedding.engine.Engine;
import io.flutter.embedding.engine.Plugin;

/** Answers "check" on its channel with the transport names of the active network. */
public final class ConnectivityPlugin implements Plugin {
    public static final String CHANNEL = "app/connectivity";

    @Override
    public void onAttachedToEngine(Engine engine) {
        ConnectivityManager manager =
                (ConnectivityManager) engine.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityHandler connectivity = new ConnectivityHandler(manager, 0);
        engine.channel(CHANNEL).setMethodCallHandler(new DispatchHandler(connectivity, 0));
    }
}
