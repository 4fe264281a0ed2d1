/*
 * Base for most exceptions here. Each of its four constructors sets the same fixed HResult after
 * BaseException runs, so a subclass that needs another code, like TimeoutException, must set it
 * after calling super.
 */
package com.aspose.python.barcode.internal.exceptions;

public class SystemException extends BaseException {
    public SystemException() {
        super("System error.");
        super.setHResult(-2146233087);
    }

    public SystemException(String message) {
        super(message);
        super.setHResult(-2146233087);
    }

    public SystemException(String message, java.lang.Throwable cause) {
        super(message, cause);
        super.setHResult(-2146233087);
    }

    public SystemException(Throwable cause) {
        super(cause);
        super.setHResult(-2146233087);
    }
}
