package com.aspose.python.barcode.internal.colortransform;

import com.aspose.python.barcode.internal.exceptions.BaseException;

/**
 * An ICC profile or color transform that cannot be read or applied.
 */
public class ColorTransformException extends BaseException
{
    public ColorTransformException()
    {
    }

    public ColorTransformException(String message)
    {
        super(message);
    }

    public ColorTransformException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
