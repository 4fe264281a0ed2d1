package com.aspose.python.barcode.internal.colortransform;

/**
 * The input and output buffers of a color transform do not hold whole pixels.
 */
public class ColorTransformSizeException extends ColorTransformException
{
    public ColorTransformSizeException()
    {
    }
}
