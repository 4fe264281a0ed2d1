/*
 * Describes one outgoing request: target address, method, headers, optional body, timeout,
 * credentials, cookies and a pre-authentication flag. Headers are created on first access.
 * Disposing the message also disposes its body if one is set.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.Net.CookieContainer;
import com.aspose.python.pdf.internal.ms.System.Net.Credentials;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;

public class RequestMessage implements Disposable {
    private RequestHeaders headers;
    /**
     * Neither constructor sets this, so it stays null until setMethod is called.
     */
    private HttpMethod method;
    private Url requestUri;
    private Content content;
    private TimeSpan timeout = new TimeSpan();
    private Credentials credentials;
    private CookieContainer cookieContainer;
    private boolean preAuthenticate;

    /**
     * The string is parsed into a Url and then handled as in the other constructor.
     */
    public RequestMessage(String address) {
        this(new Url(address));
    }

    public RequestMessage(Url uri) {
        this.setRequestUri(uri);
        // Every new request starts with a 100-second timeout.
        this.setTimeout(TimeSpan.fromSeconds(100.0D).copy());
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public void setMethod(HttpMethod value) {
        this.method = value;
    }

    public Url getRequestUri() {
        return this.requestUri;
    }

    public void setRequestUri(Url value) {
        this.requestUri = value;
    }

    public RequestHeaders getHeaders() {
        if (this.headers == null) {
            this.headers = new RequestHeaders();
        }

        return this.headers;
    }

    public Content getContent() {
        return this.content;
    }

    public void setContent(Content value) {
        this.content = value;
    }

    public TimeSpan getTimeout() {
        return this.timeout.copy();
    }

    public void setTimeout(TimeSpan value) {
        this.timeout = value.copy();
    }

    public Credentials getCredentials() {
        return this.credentials;
    }

    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    public CookieContainer getCookieContainer() {
        return this.cookieContainer;
    }

    public void setCookieContainer(CookieContainer value) {
        this.cookieContainer = value;
    }

    public boolean getPreAuthenticate() {
        return this.preAuthenticate;
    }

    public void setPreAuthenticate(boolean value) {
        this.preAuthenticate = value;
    }

    /**
     * Only an explicit dispose releases the body. The message owns its content, so a body shared
     * with another message is disposed along with this one.
     */
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (this.getContent() != null) {
                this.getContent().dispose();
            }
        }

    }

    @Override
    public void dispose() {
        this.dispose(true);
        GC.suppressFinalize(this);
    }
}
