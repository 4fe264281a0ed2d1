/*
 * Decoding fallback whose buffers throw on undecodable bytes, so it adds no characters and
 * getMaxCharCount is 0. All instances are equal and hash to 879.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class ExceptionFallback extends Fallback
{
    public ExceptionFallback()
    {
    }

    @Override
    public FallbackBuffer createFallbackBuffer()
    {
        return new ExceptionFallbackBuffer();
    }

    @Override
    public int getMaxCharCount()
    {
        return 0;
    }

    @Override
    public boolean equals(Object value)
    {
        ExceptionFallback that = NumberUtil.cast(value, ExceptionFallback.class);

        if (that != null)
        {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return 879;
    }
}
