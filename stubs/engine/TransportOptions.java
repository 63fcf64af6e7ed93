// Small replacement of outside code: an engine transport's options.
package engine;

import http.CallFactory;

import java.util.Map;

public class TransportOptions {
    public Map<String, String> query;
    public boolean secure;
    public boolean timestampRequests;
    public String timestampParam;
    public int port = -1;
    public String hostname;
    public String path;
    public CallFactory callFactory;
}
