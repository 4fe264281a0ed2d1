package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.InteropServices;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

/**
 * Every constructor except the one taking errorCode stores the same default error code.
 */
public class ExternalException extends SystemException {

    /**
     * Default error message
     */
    private static final String defaultMessage = "External component has thrown an exception.";

    /**
     * Initializes a new instance of the ExternalException class.
     */
    public ExternalException() {
        super(defaultMessage);
        super.setErrorCode(-2147467259); //HRESULT: 0x80004005  (E_FAIL)
    }

    /**
     * Initializes a new instance of the ExternalException class.
     *
     * @param message The error message that explains the reason for the exception.
     */
    public ExternalException(String message) {
        super(message);
        super.setErrorCode(-2147467259); //HRESULT: 0x80004005  (E_FAIL)
    }

    /**
     * Initializes a new instance of the ExternalException class.
     *
     * @param message The error message that explains the reason for the exception.
     * @param cause The exception that is the cause of the current exception.
     */
    public ExternalException(String message, Throwable cause) {
        super(message, cause);
        // The default code is set even when a cause is given; the cause's own code is not copied.
        super.setErrorCode(-2147467259); //HRESULT: 0x80004005  (E_FAIL)
    }

    /**
     * Initializes a new instance of the ExternalException class.
     *
     * @param message The error message that explains the reason for the exception.
     * @param errorCode The error code (HRESULT) value associated with the exception.
     */
    public ExternalException(String message, int errorCode) {
        super(message);
        // The code is stored as given, with no check on its value.
        super.setErrorCode(errorCode);
    }

    /**
     * Gets the error code (HRESULT) value associated with the exception.
     */
    public int getErrorCode(){
        // Reads the base class HResult instead of keeping a field of its own.
        return super.getHResult();
    }
}
