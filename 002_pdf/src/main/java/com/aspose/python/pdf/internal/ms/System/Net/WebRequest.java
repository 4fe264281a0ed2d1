/*
 * The base of all requests. It holds the URI, a header collection, the method (GET unless changed)
 * and the credentials. create picks the subclass from the URI scheme, and each subclass builds its
 * response in getResponse from this shared state.
 */
package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/**
 * A request for the resource at a URL (the .NET WebRequest): file: URLs are read from the file
 * system, http: and https: URLs over HTTP.
 */
public abstract class WebRequest {
    private final String requestUri;

    private final WebHeaderCollection headers = new WebHeaderCollection();

    private String method = "GET";

    private ICredentials credentials;

    protected WebRequest(String requestUri) {
        this.requestUri = requestUri;
    }

    public static WebRequest create(String requestUri) {
        String scheme = requestUri.substring(0, Math.max(0, requestUri.indexOf(':'))).toLowerCase();
        if ("file".equals(scheme))
            return new FileWebRequest(requestUri);
        if ("http".equals(scheme) || "https".equals(scheme))
            return new HttpWebRequest(requestUri);
        // Any scheme other than file, http or https ends up here.
        throw new NotSupportedException3("The URI prefix is not recognized.");
    }

    public String getRequestUri() {
        return requestUri;
    }

    public WebHeaderCollection getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String value) {
        method = value;
    }

    public ICredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(ICredentials value) {
        credentials = value;
    }

    public abstract WebResponse getResponse();
}
