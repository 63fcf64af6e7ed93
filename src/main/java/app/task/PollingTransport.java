/*
 * Holds a polling transport's connection settings, copied field by field from TransportOptions
 * when it is built. query and callFactory copy references, so the transport and the options share
 * the same map and factory objects.
 */
package app.task;

import engine.EngineTransport;
import engine.TransportOptions;
import http.CallFactory;

import java.util.Map;

public class PollingTransport extends EngineTransport {
    public Map<String, String> query;
    public boolean secure;
    public boolean timestampRequests;
    public String timestampParam;
    public int port;
    public String hostname;
    public String path;
    public CallFactory callFactory;
    /**
     * Not taken from the options: it starts false until other code sets it.
     */
    public boolean writable;

    public PollingTransport(TransportOptions options) {
        query = options.query;
        secure = options.secure;
        timestampRequests = options.timestampRequests;
        timestampParam = options.timestampParam;
        port = options.port;
        hostname = options.hostname;
        path = options.path;
        callFactory = options.callFactory;
    }
}
