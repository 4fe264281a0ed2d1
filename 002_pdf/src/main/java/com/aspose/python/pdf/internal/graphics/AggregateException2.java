package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

public class AggregateException2 extends Exception
{
    /**
     * Whatever array is passed, including null, the instance is built with no message.
     */
    public AggregateException2(Throwable[] exceptions)
    {
        // The inner exceptions are not kept.
    }
}
