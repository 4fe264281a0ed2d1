package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The answer to a WebRequest: its headers and the stream of its body, released by dispose.
 */
public abstract class WebResponse implements Disposable {
    private final WebHeaderCollection headers = new WebHeaderCollection();

    private final Stream body;

    protected WebResponse(Stream body) {
        this.body = body;
    }

    public WebHeaderCollection getHeaders() {
        return headers;
    }

    public Stream getResponseStream() {
        return body;
    }

    @Override
    public void dispose() {
        body.dispose();
    }
}
