package app.task;

import engine.EngineTransport;

/**
 * Adds a mutable ready state, starting at 0, and a writable flag, starting false.
 */
public class SocketTransport extends EngineTransport {
    public int readyState;
    public boolean writable;
}
