/*
 * Encoder fallback that replaces no characters; instead it returns buffers that throw when a
 * character cannot be encoded.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Text;

import com.aspose.python.pdf.internal.encoding.EncoderFallback;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.EncoderFallbackBuffer;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class EncoderExceptionFallback extends EncoderFallback
{
    /**
     * Zero, since no replacement characters are ever produced.
     */
    @Override
    public int getMaxCharCount()
    {
        return 0;
    }

    /**
     * Creates a fresh buffer on each call.
     */
    @Override
    public EncoderFallbackBuffer createFallbackBuffer()
    {
        return new EncoderExceptionFallbackBuffer();
    }

    /**
     * Equality depends only on the type, and the constant hash code stays consistent with that.
     */
    @Override
    public boolean equals(Object value)
    {
        return value instanceof EncoderExceptionFallback;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }
}
