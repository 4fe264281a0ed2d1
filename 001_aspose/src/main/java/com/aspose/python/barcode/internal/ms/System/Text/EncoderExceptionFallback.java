/*
 * Encoder fallback whose buffers throw instead of substituting text, so its maximum replacement
 * length is 0. Every instance equals every other and all share the hash 654, which keeps equals
 * and hashCode consistent.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class EncoderExceptionFallback extends EncoderFallback
{
    public EncoderExceptionFallback()
    {
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer()
    {
        return new EncoderExceptionFallbackBuffer();
    }

    @Override
    public int getMaxCharCount()
    {
        return 0;
    }

    @Override
    public boolean equals(Object value)
    {
        EncoderExceptionFallback that = NumberUtil.cast(value, EncoderExceptionFallback.class);

        if (that != null)
        {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return 654;
    }
}
