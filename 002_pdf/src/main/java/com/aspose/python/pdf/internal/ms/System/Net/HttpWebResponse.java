package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The answer of an HTTP server: its status code, headers and body.
 */
public class HttpWebResponse extends WebResponse {
    private final int statusCode;

    public HttpWebResponse(int statusCode, Stream body) {
        super(body);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
