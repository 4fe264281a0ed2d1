/*
 * Fetches http and https URIs through java.net.HttpURLConnection and turns the reply into a
 * response message with status, body text, cookies and non-restricted headers. invoke calls
 * getRequest, which opens and configures the connection and follows one 301 or 302 by hand. It
 * then calls read, which consumes the body and fills the context. An IOException from either
 * becomes a 400 response before next runs. The public static copy helpers are also used by the
 * file and FTP handlers to move headers between web requests, web responses and response messages.
 */
package com.aspose.python.pdf.internal.html.net.messagehandlers;

import com.aspose.python.pdf.internal.html.dom.constants.ProtocolNames;
import com.aspose.python.pdf.internal.html.net.HttpMethod;
import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageHandler;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.StringContent;
import com.aspose.python.pdf.internal.html.net.messagefilters.ProtocolMessageFilter;
import com.aspose.python.pdf.internal.text.StringConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Net.CookieCollection;
import com.aspose.python.pdf.internal.ms.System.Net.Cookie;
import com.aspose.python.pdf.internal.ms.System.Net.WebResponse;
import com.aspose.python.pdf.internal.ms.System.Net.WebHeaderCollection;
import com.aspose.python.pdf.internal.ms.System.Net.WebRequest;
import com.aspose.python.pdf.internal.ms.System.Net.HttpWebRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This {@link MessageHandler} class handles the <c>http</c> and <c>https</c> protocols
 * executing network requests.
 */
public class HttpProtocolMessageHandler extends MessageHandler {
    /**
     * Each name's index in this table is the case label used in copyHeadersToRequest, so the order
     * must match the switch: 0 Accept, 1 User-Agent, 2 Content-Type, 3 Expect.
     */
    private static final NameTable gStringSwitchMap = new NameTable("Accept", "User-Agent", "Content-Type", "Expect");

    /**
     * Initializes a new instance of the {@link HttpProtocolMessageHandler} class.
     */
    public HttpProtocolMessageHandler() {
        this.getFilters().addItem(new ProtocolMessageFilter(StringConverter.convertToString(ProtocolNames.HTTP),
                StringConverter.convertToString(ProtocolNames.HTTPS)));
    }

    /**
     * Copies the headers from a web response to a response message.
     *
     * @param source The web response.
     * @param target The response message.
     */
    public static void copyHeadersToResponse(final WebResponse source, final ResponseMessage target) {
        // The iterator is disposed in finally when it implements Disposable, even if copying
        // throws.
        final Iterator internalIterator = source.getHeaders().getKeys().iterator();
        try {
            while (internalIterator.hasNext()) {
                final String header = (String) internalIterator
                        .next();

                // Headers that isRestricted reports, with its second argument true, are left out
                // of the message; all other values are added, not set.
                if (!WebHeaderCollection.isRestricted(header, true)) {
                    target.getHeaders().add(header, source.getHeaders().get(header));
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(internalIterator, Disposable.class)) {
                ((Disposable) internalIterator).dispose();
            }
        }
    }

    /**
     * Copies the headers from a headers collection object to a WebRequest HTTP request instance.
     *
     * @param source The source headers.
     * @param target The target HTTP request as an instance of the {@link WebRequest} class.
     */
    public static void copyHeadersToRequest(final WebHeaderCollection source, final WebRequest target) {
        final Iterator internalIterator = source.getKeys().iterator();
        try {
            while (internalIterator.hasNext()) {
                final String key = (String) internalIterator
                        .next();

                // Unrestricted headers are set, replacing any value already stored under the same
                // key.
                if (!WebHeaderCollection.isRestricted(key)) {
                    target.getHeaders().set(key, source.get_Item(key));
                } else {
                    // Restricted headers can only go through the typed properties of an
                    // HttpWebRequest. For other request types, such as file or FTP, they are
                    // dropped.
                    final HttpWebRequest httpWebRequest = TypeChecks.asInstance(target,
                            HttpWebRequest.class);
                    if (httpWebRequest != null) {
                        // A restricted name outside the four in gStringSwitchMap falls to default
                        // and is ignored.
                        switch (gStringSwitchMap.getIndex(key)) {
                            case 0 /* = "Accept" */:
                                httpWebRequest.setAccept(source.get_Item(key));
                                break;
                            case 1 /* = "User-Agent" */:
                                httpWebRequest.setUserAgent(source.get_Item(key));
                                break;
                            case 2 /* = "Content-Type" */:
                                httpWebRequest.setContentType(source.get_Item(key));
                                break;
                            case 3 /* = "Expect" */:
                                httpWebRequest.setExpect(source.get_Item(key));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(internalIterator, Disposable.class)) {
                ((Disposable) internalIterator).dispose();
            }
        }
    }

    /**
     * Invokes the message handler.
     *
     * @param context The network operation context.
     */
    @Override
    public void invoke(final INetworkOperationContext context) {
        try {
            // getRequest runs first and already sends the request to read the status; read then
            // consumes the same connection.
            read(context, getRequest(context));
        } catch (final IOException ex) {
            // The exception has occurred.

            context.setResponse(new ResponseMessage(400));
            // Only IOException is caught here; status 400 replaces any earlier response and the
            // message becomes the body.
            context.getResponse().setContent(new StringContent(ex.getMessage()));
        }

        this.next(context);
    }

    private static void read(
            final INetworkOperationContext context, final HttpURLConnection request) throws IOException {
        try {
            // Lines are appended without their terminators, so a body of "a\nb" is stored as "ab".
            // The reader decodes with the platform default charset.
            final BufferedReader in = new BufferedReader(
                    new InputStreamReader(request.getInputStream()));
            final StringBuffer content = new StringBuffer();
            try {
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    content.append(inputLine);
                }
            } finally {
                in.close();
            }

            // The status comes from the same connection the body was read from.
            context.setResponse(new ResponseMessage(request.getResponseCode()));
            context.getResponse().setRequest(context.getRequest());
            context.getResponse().setContent(new StringContent(content.toString()));
            context.getResponse().setCookies(getCookies(request));

            HttpProtocolMessageHandler.copyHeadersToResponse(request,
                    context.getResponse());
        } finally {
            // disconnect runs in finally, so the connection is released even when reading throws.
            request.disconnect();
        }
    }

    private static HttpURLConnection getRequest(
            final INetworkOperationContext context) throws IOException {
        final URL url = new URL(context.getRequest().getRequestUri().getHref());
        HttpURLConnection request = (HttpURLConnection) url.openConnection();
        request.setRequestMethod(context.getRequest().getMethod() != null
                ? context.getRequest().getMethod().getName()
                : HttpMethod.getGet().getName());
        // Total milliseconds are boxed as a Double and truncated by intValue, so 2500.7 ms becomes
        // 2500. Only the read timeout is set; the connect timeout keeps its default.
        request.setReadTimeout(
                (new Double((context.getRequest().getTimeout().getTotalMilliseconds()))).intValue());

        // Lets HttpURLConnection follow redirects itself where it can; a 301 or 302 that still
        // reaches the check below is followed once by hand.
        request.setInstanceFollowRedirects(true);
        request.setAllowUserInteraction(false);

        // Calling getResponseCode connects and sends the request here, before read runs.
        final int status = request.getResponseCode();
        if (status == HttpURLConnection.HTTP_MOVED_TEMP
                || status == HttpURLConnection.HTTP_MOVED_PERM) {
            // A missing Location header makes new URL throw MalformedURLException, which invoke
            // reports as 400. The replacement connection keeps its defaults: the method and read
            // timeout set above apply only to the first connection. A second redirect is not
            // followed.
            final String location = request.getHeaderField("Location");
            request = (HttpURLConnection) (new URL(location)).openConnection();
        }
        return request;
    }

    /**
     * Copies the headers from an HTTP connection to a response message.
     *
     * @param source The HTTP connection.
     * @param target The response message.
     */
    public static void copyHeadersToResponse(final HttpURLConnection source, final ResponseMessage target) {
        // getHeaderFields lists the status line under a null key, which the null check below
        // skips.
        Map<String, List<String>> map = source.getHeaderFields();
        for (String key : map.keySet()) {
            List<String> values = map.get(key);
            if (key != null && !WebHeaderCollection.isRestricted(key, true)) {
                // Each value of a repeated header is added separately, so a header sent twice
                // yields two entries.
                for (String value : values) {
                    target.getHeaders().add(key, value);
                }
            }
        }
    }

    /**
     * Builds cookies from every Set-Cookie header value. Each value is split at ';' plus optional
     * spaces, and the first field is name=value. Of the later fields, secure, expires, domain and
     * path are read, and all other attributes are ignored. For "id=42; Path=/; Secure" the cookie
     * gets name "id", value "42", path "/", secure true and no domain.
     */
    private static CookieCollection getCookies(final HttpURLConnection conn) {
        Map<String, List<String>> headerFields = conn.getHeaderFields();
        Set<String> headerFieldsSet = headerFields.keySet();
        Iterator<String> hearerFieldsIter = headerFieldsSet.iterator();

        CookieCollection cookies = new CookieCollection();

        while (hearerFieldsIter.hasNext()) {
            String headerFieldKey = hearerFieldsIter.next();

            // Header names are compared ignoring case, so "set-cookie" also matches.
            if ("Set-Cookie".equalsIgnoreCase(headerFieldKey)) {
                List<String> headerFieldValue = headerFields.get(headerFieldKey);
                for (String headerValue : headerFieldValue) {
                    String[] fields = headerValue.split(";\\s*");

                    String cookieValue = fields[0];
                    String expires = null;
                    String path = null;
                    String domain = null;
                    boolean secure = false;

                    // Parse each field
                    for (int j = 1; j < fields.length; j++) {
                        if ("secure".equalsIgnoreCase(fields[j])) {
                            secure = true;
                        } else if (fields[j].indexOf('=') > 0) {
                            String[] f = fields[j].split("=");
                            if ("expires".equalsIgnoreCase(f[0])) {
                                expires = f[1];
                            } else if ("domain".equalsIgnoreCase(f[0])) {
                                domain = f[1];
                            } else if ("path".equalsIgnoreCase(f[0])) {
                                path = f[1];
                            }
                        }
                    }

                    // Save all information
                    Cookie cookie = new Cookie();
                    final int eq = cookieValue.indexOf('=');
                    // A first field with no '=' after its first character becomes a bare name with
                    // an empty value.
                    cookie.setName(eq > 0 ? cookieValue.substring(0, eq).trim() : cookieValue);
                    try {
                        // Any exception from DateTime.parse is swallowed, leaving the expiry at
                        // the Cookie default.
                        cookie.setExpires(DateTime.parse(expires));
                    } catch (Exception e) {
                        // do nothing if string is not parsable datetime
                    }
                    cookie.setPath(path);
                    cookie.setDomain(domain);
                    cookie.setSecure(secure);
                    cookie.setValue(eq > 0 ? cookieValue.substring(eq + 1).trim() : "");
                    cookies.add(cookie);
                }
            }
        }

        return cookies;
    }

}
