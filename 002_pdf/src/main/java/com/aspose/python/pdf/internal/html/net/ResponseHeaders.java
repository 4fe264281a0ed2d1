/*
 * Header collection for responses that also exposes a typed Content-Type value, built with a
 * reference to this same collection when the headers are created.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.html.net.headers.ContentTypeHeaderValue;
import com.aspose.python.pdf.internal.ms.System.Net.WebHeaderCollection;

public class ResponseHeaders extends WebHeaderCollection {
    private ContentTypeHeaderValue contentType;

    public ResponseHeaders() {
        this.contentType = new ContentTypeHeaderValue(this);
    }

    public ContentTypeHeaderValue getContentType() {
        return this.contentType;
    }
}
