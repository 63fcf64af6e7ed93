// Small replacement of outside code: image request manager.
package com.bumptech.glide;

public class m_2 {
    /** Lifecycle this manager joins. */
    public final ManagerLifecycle c;

    public m_2(ManagerLifecycle c) {
        this.c = c;
    }
}
