// Small replacement of outside code: the engine that hosts plug-ins and their channels.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class Engine {
    public final Context context;
    private final Map<String, MethodChannel> channels = new HashMap<>();

    public Engine(Context context) {
        this.context = context;
    }

    /** Attaches the plug-in to this engine. */
    public void add(Plugin plugin) {
        plugin.onAttachedToEngine(this);
    }

    /** The channel of that name, made on first use. */
    public MethodChannel channel(String name) {
        return channels.computeIfAbsent(name, MethodChannel::new);
    }
}
