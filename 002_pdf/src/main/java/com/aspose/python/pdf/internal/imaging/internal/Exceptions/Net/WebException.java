/*
 * Invalid-operation exception for a web request failure that carries an integer status and, from
 * the four-argument constructor only, the response.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.web.WebResponse;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class WebException extends InvalidOperationException {
    /**
     * Defaults to 16, which is UnknownError in WebExceptionStatus, for constructors that take no
     * status.
     */
    private int status = 16;
    /**
     * Null unless the four-argument constructor supplied it, so callers of getResponse must expect
     * null.
     */
    private WebResponse response;

    public WebException() {
    }

    public WebException(String message) {
        super(message);
    }

    public WebException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    public WebException(String message, int status) {
        super(message);
        this.status = status;
    }

    public WebException(String message, RuntimeException innerException, int status) {
        super(message, innerException);
        this.status = status;
    }

    /**
     * Only this constructor takes the library's own Exception type as cause; the others take
     * RuntimeException.
     */
    public WebException(String message, com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception innerException, int status, WebResponse response) {
        super(message, innerException);
        this.status = status;
        this.response = response;
    }

    public WebResponse getResponse() {
        return this.response;
    }

    public int getStatus() {
        return this.status;
    }
}
