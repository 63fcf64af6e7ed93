// Small replacement of outside code: lifecycle that request managers follow.
package com.bumptech.glide;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ManagerLifecycle {
    public final Set<m_2> listeners = new CopyOnWriteArraySet<>();

    /** Adds the manager as a listener. */
    public void b(m_2 manager) {
        listeners.add(manager);
    }
}
