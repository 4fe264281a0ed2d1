/*
 * Maps the request onto HttpURLConnection. getResponse copies the method and every header in the
 * collection onto the connection, reads the status, and copies the body and the named response
 * headers into an HttpWebResponse. The typed setters only write to the header collection, so their
 * values are sent only when getResponse copies it.
 */
package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A request over HTTP or HTTPS; the headers that only the typed setters may set (Accept,
 * User-Agent, Content-Type, Expect) go with the others.
 */
public class HttpWebRequest extends WebRequest {
    public HttpWebRequest(String requestUri) {
        super(requestUri);
    }

    public void setAccept(String value) {
        getHeaders().set("Accept", value);
    }

    public void setUserAgent(String value) {
        getHeaders().set("User-Agent", value);
    }

    public void setContentType(String value) {
        getHeaders().set("Content-Type", value);
    }

    public void setExpect(String value) {
        getHeaders().set("Expect", value);
    }

    /**
     * Sends the request, and answers with the status, headers and body the server returned (an
     * error status included).
     */
    @Override
    public WebResponse getResponse() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getRequestUri()).openConnection();
            // For a method that HttpURLConnection does not know, setRequestMethod throws
            // ProtocolException, an IOException, which becomes the library IOException below.
            connection.setRequestMethod(getMethod());
            for (String name : getHeaders().getKeys())
                connection.setRequestProperty(name, getHeaders().get(name));
            // The exchange with the server happens here, so a failure to connect surfaces at this
            // call as an IOException.
            int status = connection.getResponseCode();
            // For statuses 400 and above getInputStream would throw, so the error stream is read
            // instead. It can be null when there is no body, and an empty stream takes its place.
            java.io.InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            HttpWebResponse response = new HttpWebResponse(status,
                    body == null ? Stream.fromJava(new java.io.ByteArrayInputStream(new byte[0])) : Stream.fromJava(body));
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line comes back under a null key and is skipped. A header with
                // several values is added one value at a time.
                if (header.getKey() != null) {
                    for (String value : header.getValue())
                        response.getHeaders().add(header.getKey(), value);
                }
            }
            return response;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
