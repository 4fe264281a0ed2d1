/*
 * Decoder fallback buffer that throws at the first undecodable byte sequence, so it never queues
 * replacement characters.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Text;

import com.aspose.python.pdf.internal.encoding.DecoderFallbackBuffer;

public final class DecoderExceptionFallbackBuffer extends DecoderFallbackBuffer
{
    /**
     * Nothing is ever queued, so the remaining count is zero, getNextChar returns the null
     * character, and movePrevious has nothing to step back over.
     */
    @Override
    public int getRemaining()
    {
        return 0;
    }

    /**
     * Always throws, passing the offending bytes and their index into the exception with a null
     * message.
     */
    @Override
    public boolean fallback(byte[] bytesUnknown, int index)
    {
        throw new DecoderFallbackException(null, bytesUnknown, index);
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
