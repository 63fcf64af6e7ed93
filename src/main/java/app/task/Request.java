/*
 * Only kind is fixed at construction. method, uri, data and callFactory start null and are filled
 * in afterwards.
 */
package app.task;

import emitter.Emitter;
import http.CallFactory;

/** A polling request: what createRequest sets; its events go to its listeners. */
public class Request extends Emitter {
    public final int kind;
    public String method;
    public String uri;
    public String data;
    public CallFactory callFactory;

    public Request(int kind) {
        this.kind = kind;
    }
}
