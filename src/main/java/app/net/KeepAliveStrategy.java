/*
 * Decides, for an Apache HttpClient connection pool, whether a connection may be reused after a
 * response and how long it may stay idle. keepAlive runs a fixed chain of checks and returns at
 * the first one that decides. The chain is: a 204 carrying body framing, a Close token on the
 * request, the response's body framing, Connection or Proxy-Connection tokens, and finally the
 * protocol version. getKeepAliveDuration reads the timeout parameter of Keep-Alive. The shared
 * INSTANCE keeps no per-call state, and log forwards events to LogServer.
 */
package app.net;

import com.ov.base.log.LogServer;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.message.BasicTokenIterator;
import org.apache.http.protocol.HttpContext;

public class KeepAliveStrategy implements ConnectionReuseStrategy, ConnectionKeepAliveStrategy {

    public static final KeepAliveStrategy INSTANCE = new KeepAliveStrategy();

    public static void log(app.net.EventType eventType, Object data) {
        LogServer.INSTANCE.addLog(eventType, data);
    }

    @Override
    public boolean keepAlive(HttpResponse response, HttpContext context) {
        // 204 响应不应带有实体
        if (response.getStatusLine().getStatusCode() == 204) {
            // A 204 with a positive Content-Length or with any Transfer-Encoding header is never
            // reused. An unparsable length is ignored here and falls through to the later checks.
            Header contentLength = response.getFirstHeader("Content-Length");
            if (contentLength != null) {
                try {
                    int contentLen = Integer.parseInt(contentLength.getValue());
                    if (contentLen > 0) return false;
                } catch (NumberFormatException ex) {

                }
            }
            if (response.getFirstHeader("Transfer-Encoding") != null) {
                return false;
            }
        }

        // 请求中声明了 Connection: Close 时不复用连接
        HttpRequest request = (HttpRequest) context.getAttribute("http.request");
        if (request != null) {
            try {
                BasicTokenIterator tokens = new BasicTokenIterator(request
                        .headerIterator("Connection"));
                while (tokens.hasNext()) {
                    String token = tokens.nextToken();
                    if ("Close".equalsIgnoreCase(token)) {
                        return false;
                    }
                }
            } catch (ParseException ex) {
                return false;
            }
        }

        ProtocolVersion ver = response.getStatusLine().getProtocolVersion();
        Header teh = response.getFirstHeader("Transfer-Encoding");
        if (teh != null) {
            // The whole header value must equal chunked, ignoring case, so a value such as gzip,
            // chunked returns false.
            if (!"chunked".equalsIgnoreCase(teh.getValue())) {
                return false;
            }
        } else {
            int status = response.getStatusLine().getStatusCode();
            boolean canHaveBody = true;

            // No body is possible for HEAD requests or for 1xx, 204, 205 and 304 statuses, so no
            // Content-Length is demanded for them.
            if (request != null && request.getRequestLine().getMethod().equalsIgnoreCase("HEAD")) {
                canHaveBody = false;
            } else {
                if (status < 200 ||
                        status == 204 ||
                        status == 304 ||
                        status == 205) {
                    canHaveBody = false;
                }
            }

            // 可能带实体时必须有且仅有一个合法的 Content-Length
            if (canHaveBody) {
                Header[] clhs = response.getHeaders("Content-Length");
                // Reuse is blocked when there is no Content-Length header, or several even with
                // equal values, or one that is negative or non-numeric, because the end of the
                // body could not be located.
                if (clhs.length == 1) {
                    Header clh = clhs[0];
                    try {
                        long contentLen = Long.parseLong(clh.getValue());
                        if (contentLen < 0) {
                            return false;
                        }
                    } catch (NumberFormatException ex) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        HeaderIterator connection = response
                .headerIterator("Connection");
        if (!connection.hasNext()) {
            connection = response
                    .headerIterator("Proxy-Connection");
        }
        if (connection.hasNext()) {
            try {
                BasicTokenIterator tokens = new BasicTokenIterator(connection);
                boolean keepalive = false;
                while (tokens.hasNext()) {
                    String token = tokens.nextToken();
                    // Close anywhere in the list wins over Keep-Alive. Proxy-Connection is
                    // consulted only when no Connection header exists. With neither token present,
                    // the version check below decides.
                    if ("Close".equalsIgnoreCase(token)) {
                        return false;
                    } else if ("Keep-Alive".equalsIgnoreCase(token)) {
                        keepalive = true;
                    }
                }
                if (keepalive) {
                    return true;
                }
            } catch (ParseException ex) {
                return false;
            }
        }
        // HTTP/1.1 keeps the connection by default; HTTP/1.0 and earlier close it.
        return !ver.lessEquals(HttpVersion.HTTP_1_0);
    }

    public static long cachedTimeout;
    public static long cachedDeadline;

    @Override
    public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        // For Keep-Alive: timeout=5, max=100, the max element is skipped and 5 becomes 5000 ms. A
        // non-numeric timeout is passed over, and -1 comes back when no usable timeout exists.
        BasicHeaderElementIterator it = new BasicHeaderElementIterator(
                response.headerIterator("Keep-Alive"));
        while (it.hasNext()) {
            // Each element is read once.
            HeaderElement he = it.nextElement();
            String param = he.getName();
            String value = he.getValue();
            if (value == null) continue;
            if (param.equalsIgnoreCase("timeout")) {
                try {
                    // 秒转毫秒
                    return Long.parseLong(value) * 1000;
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return -1;
    }

    /**
     * The shift count is taken modulo 64; bits 5 and which 2 give 5 & 4 = 4, so true. A negative
     * byte sign-extends, so which from 8 to 63 mirrors bit 7.
     */
    public static boolean isBitSet(byte bits, int which) {
        long bit = 1L << which;
        return (bits & bit) != 0;
    }
}
