package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * <p>
 * Represents the error that is thrown when a requested method or operation is not implemented.
 * </p>
 */
public class NotImplementedException extends NotSupportedException3
{
    /**
     * The fixed default text is used when no message is given.
     */
    public NotImplementedException()
    {
        super("Specified method is not implemented.");
    }

    /**
     * No serialVersionUID is declared, so the serial id depends on the class structure.
     */
    public NotImplementedException(String message, SystemException2 innerException)
    {
        super(message, innerException);
    }

    public NotImplementedException(String message)
    {
        super(message);
    }
    /**
     * The cause keeps the shared default text instead of the text above.
     */
    public NotImplementedException(SystemException2 innerException)
    {
        super(StringHelper.EMPTY, innerException);
    }
}
