// Small replacement of outside code: a plug-in of the engine.
package io.flutter.embedding.engine;

public interface Plugin {
    void onAttachedToEngine(Engine engine);
}
