package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown if an operation has been cancelled.
 */
public class OperationCanceledException extends PdfException
{
    /**
     * Must remain unchanged for serialized instances to deserialize.
     */
    private static final long serialVersionUID = 2513400367901600L;

    /**
     * Initializes a new instance of the
     * class with a default error message
     */
    public OperationCanceledException() {

    }

    /**
     * Initializes a new instance of the {@link OperationCanceledException} class with a specified error message.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public OperationCanceledException(String message) {
        super(message);
    }

    /**
     * Protected, so only subclasses and this package can wrap a cause.
     */
    protected OperationCanceledException(String message, SystemException2 innerException) {
        super(message, innerException);
    }

    /**
     * The cause is paired with StringHelper.EMPTY, not with the cause's own message.
     */
    protected OperationCanceledException(SystemException2 innerException) {
        super(StringHelper.EMPTY, innerException);
    }
}
