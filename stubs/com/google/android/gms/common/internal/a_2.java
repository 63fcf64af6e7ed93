// Small replacement of outside code: a client of a remote service.
package com.google.android.gms.common.internal;

public abstract class a_2 {
    /** The connected service. */
    public abstract Object q();
}
