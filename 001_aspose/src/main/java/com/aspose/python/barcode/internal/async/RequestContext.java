/*
 * Per-request state: the request, a status code, and public fields for attempts, title, mode, two
 * versions, a stream and names.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.Version;
import com.aspose.python.barcode.internal.errors.DetailedException;
import com.aspose.python.barcode.internal.io.ByteStream;

class RequestContext {
    private HttpRequest request;
    private int status;
    public int attempts;
    public String title;
    public ContextMode mode;
    public Version primaryValue;
    public Version secondaryValue;
    public ByteStream stream;
    public String[] names;

    public RequestContext() { this.status = 0; }
    public RequestContext(HttpRequest request) { this.request = request; }

    public HttpRequest getRequest() { return request; }
    public void setRequest(HttpRequest request) { this.request = request; }

    public int getStatus() { return status; }

    public void setStatus(int status) {
        synchronized (this) {
            // Once status is 4, setting any other value throws DetailedException, while setting 4
            // again is allowed. The check and the write share one monitor, so two callers cannot
            // interleave between them.
            if (this.status == 4 && status != 4)
                throw new DetailedException("Aborted", 6);

            this.status = status;
        }
    }
}
