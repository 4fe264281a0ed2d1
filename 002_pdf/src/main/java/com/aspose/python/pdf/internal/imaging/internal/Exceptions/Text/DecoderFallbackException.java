/*
 * Argument exception raised when input bytes cannot be decoded, optionally carrying those bytes
 * and the index where they were found.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Text;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class DecoderFallbackException extends ArgumentException
{
    private byte[] bytesUnknown;
    /**
     * Stays -1 unless the three-argument constructor sets it, which marks that no position was
     * recorded; bytesUnknown likewise stays null in the other constructors.
     */
    private int index = -1;

    public DecoderFallbackException()
    {
        this("Value does not fall within the expected range.");
    }

    public DecoderFallbackException(String message)
    {
        super(message);
    }

    public DecoderFallbackException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    public DecoderFallbackException(String message, byte[] bytesUnknown, int index)
    {
        super(message);
        this.bytesUnknown = bytesUnknown;
        this.index = index;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show through in later calls.
     */
    public byte[] getBytesUnknown()
    {
        return bytesUnknown;
    }

    public int getIndex()
    {
        return index;
    }
}
