/*
 * Builds the Request for one HTTP poll. The URI is assembled from the transport's scheme, host,
 * port, path and query. The method and other fields are copied from the options, and the request's
 * header events are wired back through HeaderListener: request headers are re-emitted on this
 * transport, and response headers go through the event loop.
 */
package app.task;

import com.google.firebase.messaging.v_2;

import engine.TransportOptions;
import http.CallFactory;
import ids.IdGenerator;
import im.crisp.client.external.Strings;
import text.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class HttpTransport extends PollingTransport
{
  public static final boolean debugEnabled;
  public static final Logger logger = Logger.getLogger(HttpTransport.class.getName());

  static
  {
    // Read once at class load, so later changes to the logger level do not update it.
    debugEnabled = logger.isLoggable(Level.FINE);
  }

  public HttpTransport(TransportOptions options)
  {
    super(options);
  }

  public final Request createRequest(v_2 requestOptions)
  {
    if (requestOptions == null)
      requestOptions = new v_2(4, false);
    Map query = this.query;
    if (query == null)
      query = new HashMap();
    String scheme;
    if (this.secure)
      scheme = "https";
    else
      scheme = "http";
    // When this.query exists, the timestamp is written into that shared map and replaced on each
    // call; otherwise it goes into a fresh map used only for this request.
    if (this.timestampRequests)
      query.put(timestampParam, IdGenerator.next());
    String queryString = com.bumptech.glide.c_2.q(query);
    // Example: https on 443, or any port of 0 or less, leaves the port part empty; https on 8443
    // gets a port suffix.
    int port = this.port;
    // the port is only written when it is not the scheme's default
    String portPart = port > 0 && ("https".equals(scheme) && port != 443 || "http".equals(scheme) && port != 80)
        ? Strings.prefixed(port, ":") : "";
    String querySuffix = queryString.length() > 0 ? "?".concat(queryString) : queryString;
    String hostname = this.hostname;
    // IPv6 hosts are wrapped in brackets
    boolean ipv6 = hostname.contains(":");
    requestOptions.uri = TextUtil.appendAll(new StringBuilder().append(scheme).append("://")
        .append(ipv6 ? Strings.concat("[", hostname, "]") : hostname).append(portPart), path, querySuffix);
    requestOptions.callFactory = callFactory;
    Request request = new Request(4);
    String method = (String)requestOptions.method;
    request.method = method == null ? "GET" : method;
    request.uri = (String)requestOptions.uri;
    request.data = (String)requestOptions.d;
    request.callFactory = (CallFactory)requestOptions.callFactory;
    request.on("requestHeaders", new HeaderListener(this, 1));
    request.on("responseHeaders", new HeaderListener(this, 0));
    return request;
  }
}
