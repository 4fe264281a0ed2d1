package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * <p>
 * Represents the error that occurs when you attempt to access an element of an array or collection
 * with an index that is outside its bounds.
 * </p>
 */
public class IndexOutOfRangeException extends SystemException2
{
    private static final long serialVersionUID = -8251340036790160064L;

    public IndexOutOfRangeException(String message)
    {
        super(message);
    }

    /**
     * Accepts any Throwable as cause.
     */
    public IndexOutOfRangeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /**
     * The cause must be a SystemException2 here.
     */
    IndexOutOfRangeException(SystemException2 innerException)
    {
        super(StringHelper.EMPTY, innerException);
    }
}
