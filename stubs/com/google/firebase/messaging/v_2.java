// Small replacement of outside code: request options, also used as a reference cleaner.
package com.google.firebase.messaging;

import refs.CleanupReference;

import java.lang.ref.ReferenceQueue;

public class v_2 {
    public final int kind;
    public Object uri;
    public Object method;
    /** The data; a cleaner's ReferenceQueue. */
    public Object d;
    public Object callFactory;

    public v_2(int kind, boolean cleaner) {
        this.kind = kind;
        if (cleaner)
            d = new ReferenceQueue<Object>();
    }

    /** Cleans one reference. */
    public void i(CleanupReference ref) {
        ref.clear();
        ref.action.run();
    }
}
