/*
 * Encoder fallback buffer that throws EncoderFallbackException at the first character it is asked
 * to handle, so nothing is ever left to read back.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Text;

import com.aspose.python.pdf.internal.imaging.internal.ms.System.Text.EncoderFallbackException;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.EncoderFallbackBuffer;

public final class EncoderExceptionFallbackBuffer extends EncoderFallbackBuffer
{
    /**
     * No characters are ever queued, hence zero remaining, the null character from getNextChar,
     * and false from movePrevious.
     */
    @Override
    public int getRemaining()
    {
        return 0;
    }

    /**
     * Throws with the single unencodable character and its index.
     */
    @Override
    public boolean fallback(char charUnknown, int index)
    {
        throw new EncoderFallbackException(null, charUnknown, index);
    }

    /**
     * In the two-char form, both characters go into the exception, high first, together with the
     * index.
     */
    @Override
    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
    {
        throw new EncoderFallbackException(null, charUnknownHigh, charUnknownLow, index);
    }

    @Override
    public char getNextChar()
    {
        return '\0';
    }

    @Override
    public boolean movePrevious()
    {
        return false;
    }
}
