/*
 * Holds one response: status code, headers created on first access, an optional body, cookies and
 * the request it answers. Disposing it disposes the body if one is set, but not the linked request
 * or the cookies.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.Net.CookieCollection;

public class ResponseMessage implements Disposable {
    private ResponseHeaders headers;
    private Content content;
    private CookieCollection cookies;
    private RequestMessage request;
    private int statusCode;

    public ResponseMessage(int code) {
        this.setStatusCode(code);
    }

    public ResponseHeaders getHeaders() {
        if (this.headers == null) {
            this.headers = new ResponseHeaders();
        }

        return this.headers;
    }

    public Content getContent() {
        return this.content;
    }

    public void setContent(Content value) {
        this.content = value;
    }

    public CookieCollection getCookies() {
        return this.cookies;
    }

    public void setCookies(CookieCollection value) {
        this.cookies = value;
    }

    public RequestMessage getRequest() {
        return this.request;
    }

    public void setRequest(RequestMessage value) {
        this.request = value;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int value) {
        this.statusCode = value;
    }

    /**
     * Success means a 2xx code, 200 through 299. Example: 204 is a success; 304 and 199 are not.
     */
    public boolean isSuccess() {
        return this.getStatusCode() >= 200 && this.getStatusCode() < 300;
    }

    /**
     * Only an explicit dispose releases the body; the cookies and the request are left alone.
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
