/*
 * Decoder fallback that substitutes nothing; instead it hands out buffers that throw on any
 * undecodable bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Text;

import com.aspose.python.pdf.internal.encoding.DecoderFallback;
import com.aspose.python.pdf.internal.encoding.DecoderFallbackBuffer;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class DecoderExceptionFallback extends DecoderFallback
{
    /**
     * Zero, because this fallback never produces replacement characters.
     */
    @Override
    public int getMaxCharCount()
    {
        return 0;
    }

    /**
     * Returns a new buffer on every call.
     */
    @Override
    public DecoderFallbackBuffer createFallbackBuffer()
    {
        return new DecoderExceptionFallbackBuffer();
    }

    /**
     * Every instance behaves the same, so any two instances are equal, and hashCode returns a
     * constant to match.
     */
    @Override
    public boolean equals(Object value)
    {
        return value instanceof DecoderExceptionFallback;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }
}
