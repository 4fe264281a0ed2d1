/*
 * Win32-style exception with an error code that keeps its own copy of any message given, so that
 * text is reported instead of the one looked up from the code.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.Win32Exception;
import com.aspose.python.pdf.internal.imaging.internal.interop.BufferWriter;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class HttpListenerException extends Win32Exception {
    private String message;

    public HttpListenerException() {
        super(BufferWriter.getLastError());
    }

    public HttpListenerException(int errorCode) {
        super(errorCode);
    }

    public HttpListenerException(int errorCode, String message) {
        super(errorCode, message);
        this.message = message;
    }

    @Override
    public int getErrorCode() {
        // Exposes the native code under the parent's getErrorCode name.
        return super.getNativeErrorCode();
    }

    @Override
    public String getMessage() {
        return this.message != null ? this.message : super.getMessage();
    }
}
