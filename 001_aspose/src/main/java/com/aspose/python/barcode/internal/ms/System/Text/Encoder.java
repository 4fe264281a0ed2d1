/*
 * Converts characters to bytes through two subclass hooks: getByteCount2 sizes the output and
 * getBytes4 encodes. The other methods check arguments, copy slices or shorten the input before
 * calling those hooks. Characters that cannot be encoded go to a fallback buffer held in
 * fallbackBuffer. That buffer is created lazily from fallback, or from the shared replacement
 * fallback when fallback is null. setFallback discards the buffer so the next getFallbackBuffer
 * builds one from the new fallback, and reset and convert2 both check what the buffer still holds.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public abstract class Encoder
{
    /**
     * Null until setFallback is called; while it is null, getFallbackBuffer uses the shared
     * replacement fallback instead.
     */
    public EncoderFallback fallback = null;

    /**
     * Cached buffer that stays null until getFallbackBuffer or a subclass fills it.
     */
    public EncoderFallbackBuffer fallbackBuffer = null;

    protected Encoder()
    {
    }

    public final EncoderFallback getFallback()
    {
        return fallback;
    }

    public final void setFallback(EncoderFallback value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // Switching fallbacks while the current buffer still holds replacement characters would
        // lose them, so the call is refused until they are drained or cleared.
        if (this.fallbackBuffer != null && this.fallbackBuffer.getRemaining() > 0)
        {
            throw new ArgumentException("Cannot change fallback when buffer is not empty. Previous Convert() call left data in the fallback buffer.", "value");
        }

        this.fallback = value;
        // Cleared so that the next getFallbackBuffer call creates a buffer from the new fallback
        // instead of returning the old one.
        this.fallbackBuffer = null;
    }

    /**
     * Creates the buffer on first use and returns that same instance on later calls, until
     * setFallback replaces the fallback.
     */
    public final EncoderFallbackBuffer getFallbackBuffer()
    {
        if (fallbackBuffer == null)
        {
            if (this.fallback != null)
            {
                this.fallbackBuffer = this.fallback.createFallbackBuffer();
            }
            else
            {
                this.fallbackBuffer = EncoderFallback.getReplacementFallback().createFallbackBuffer();
            }
        }

        return this.fallbackBuffer;
    }

    /**
     * Checks for a buffer without creating one, unlike getFallbackBuffer.
     */
    public final boolean hasFallbackBuffer()
    {
        return this.fallbackBuffer != null;
    }

    public void reset()
    {
        char[] charTemp = new char[0];
        // Encodes an empty input with flush set, sizing the output with getByteCount2 on the same
        // empty input, so a subclass can finish or drop any state carried between calls.
        getBytes4(charTemp, 0, charTemp.length, new byte[getByteCount2(charTemp, 0, charTemp.length, true)], 0, true);

        if (this.fallbackBuffer != null)
        {
            this.fallbackBuffer.clearRemaining();
        }
    }

    public abstract int getByteCount2(char[] chars, int index, int count, boolean flush);

    public int getByteCount3(char[] chars, boolean flush)
    {
        return getByteCount2(chars, 0, chars.length, flush);
    }

    public abstract int getBytes4(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);

    /**
     * Copies the slice into a new array and encodes it into a temporary array of byteCount bytes.
     * It then copies back and returns only min(result, byteCount) bytes; for example, a result of
     * 3 with byteCount 5 writes and returns 3. Only the counts are checked here, so a charIndex or
     * byteIndex outside the arrays fails in the copy loops with ArrayIndexOutOfBoundsException.
     */
    public int getBytes3(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
        }

        if (charCount < 0 || byteCount < 0)
        {
            throw new ArgumentOutOfRangeException(charCount < 0 ? "charCount" : "byteCount", "Non-negative number required.");
        }

        char[] charTemp = new char[charCount];

        for (int i = 0; i < charCount; i++)
        {
            charTemp[i] = chars[i + charIndex];
        }

        byte[] byteTemp = new byte[byteCount];
        int ret = getBytes4(charTemp, 0, charTemp.length, byteTemp, 0, flush);
        byteCount = ret < byteCount ? ret : byteCount;

        for (int i = 0; i < byteCount; i++)
        {
            bytes[i + byteIndex] = byteTemp[i];
        }

        return byteCount;
    }

    public int getBytes5(char[] chars, byte[] bytes, boolean flush)
    {
        return getBytes3(chars, 0, chars.length, bytes, 0, bytes.length, flush);
    }

    /**
     * Fits as many leading characters as possible into byteCount bytes by halving the character
     * count until getByteCount2 fits. It then encodes that prefix and reports the counts through
     * the one-element arrays. For example, 10 one-byte characters into 5 bytes: 10 needs 10 bytes,
     * halving gives 5, which fits, so charsUsed is 5, bytesUsed is 5 and completed is false.
     */
    public void convert2(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
        }

        if (charCount < 0 || byteCount < 0)
        {
            throw new ArgumentOutOfRangeException(charCount < 0 ? "charCount" : "byteCount", "Non-negative number required.");
        }

        if (chars != null && bytes != null)
        {
            if (charIndex >= 0 && charCount >= 0)
            {
                if (byteIndex < 0 || byteCount < 0)
                {
                    throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");
                }

                if (chars.length - charIndex < charCount)
                {
                    throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
                }

                if (bytes.length - byteIndex < byteCount)
                {
                    throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
                }

                // The search starts from the whole input.
                charsUsed[0] = charCount;

                while (true)
                {
                    // Reaching 0 from a non-empty input means not even one character fits the
                    // output, so the call throws.
                    if (charsUsed[0] <= 0 && charCount > 0)
                    {
                        throw new ArgumentException("Conversion buffer overflow.");
                    }

                    if (getByteCount2(chars, charIndex, charsUsed[0], flush) > byteCount)
                    {
                        // Once the input is cut short, flushing stays off for the rest of the
                        // search and for the encode, because more characters remain for a later
                        // call.
                        flush = false;
                        charsUsed[0] = (charsUsed[0] / 2);
                    }
                    else
                    {
                        break;
                    }
                }

                bytesUsed[0] = getBytes4(chars, charIndex, charsUsed[0], bytes, byteIndex, flush);
                // Completed only when every character was consumed and the fallback buffer, if one
                // exists, has nothing left to emit.
                completed[0] = charsUsed[0] == charCount && (this.fallbackBuffer == null || this.fallbackBuffer.getRemaining() == 0);
            }
            else
            {
                throw new ArgumentOutOfRangeException(charIndex < 0 ? "charIndex" : "charCount", "Non-negative number required.");
            }
        }
        else
        {
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
        }
    }

    public void convert3(char[] chars, byte[] bytes, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
    {
        convert2(chars, 0, chars.length, bytes, 0, bytes.length, flush, charsUsed, bytesUsed, completed);
    }
}
