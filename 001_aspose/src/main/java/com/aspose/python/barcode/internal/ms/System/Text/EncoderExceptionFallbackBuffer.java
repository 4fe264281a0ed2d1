/*
 * Encoder fallback buffer that rejects every unencodable character by throwing
 * EncoderFallbackException. It never holds output, so getNextChar returns 0, movePrevious returns
 * false and getRemaining returns 0.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public final class EncoderExceptionFallbackBuffer extends EncoderFallbackBuffer
{
    public EncoderExceptionFallbackBuffer()
    {
    }

    /**
     * Always throws; the message shows the character as four hex digits along with its index.
     */
    @Override
    public boolean fallback(char charUnknown, int index)
    {
        throw new EncoderFallbackException(Resources.format("Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.", (int) charUnknown, index), charUnknown, index);
    }

    /**
     * First checks for a high surrogate followed by a low one; either failure throws
     * ArgumentOutOfRangeException naming the valid range. A valid pair is combined into one code
     * point for the message, so 0xD83D with 0xDE00 gives 0x1F600.
     */
    @Override
    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
    {
        if (!CharHelper.isHighSurrogate(charUnknownHigh))
        {
            throw new ArgumentOutOfRangeException("charUnknownHigh", Resources.format("Valid values are between {0} and {1}, inclusive.", 55296, 56319));
        }
        else
        {
            if (!CharHelper.isLowSurrogate(charUnknownLow))
            {
                throw new ArgumentOutOfRangeException("charUnknownLow", Resources.format("Valid values are between {0} and {1}, inclusive.", 56320, 57343));
            }
            else
            {
                int codePoint = CharHelper.toUtf32(charUnknownHigh, charUnknownLow);
                throw new EncoderFallbackException(Resources.format("Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.", codePoint, index), charUnknownHigh, charUnknownLow, index);
            }
        }
    }

    @Override
    public char getNextChar()
    {
        return 0;
    }

    @Override
    public boolean movePrevious()
    {
        return false;
    }

    @Override
    public int getRemaining()
    {
        return 0;
    }
}
