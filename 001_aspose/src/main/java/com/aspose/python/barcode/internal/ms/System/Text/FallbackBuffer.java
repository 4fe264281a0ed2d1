/*
 * Base for decoder fallback buffers. A subclass receives undecodable bytes through fallback, then
 * hands out replacement characters one at a time from getNextChar, with 0 marking the end.
 * fallbackChars copies those characters into an output array, getCharCount only counts them, and
 * both reject badly paired surrogates. offset and limit, set by setOffsets, hold the positions
 * those two methods use.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

public abstract class FallbackBuffer
{
    /**
     * Subtracted from outBytesMax when computing the index passed to fallback.
     */
    public int offset;
    /**
     * Exclusive upper bound on the output index that fallbackChars may write to.
     */
    public int limit;

    public abstract boolean fallback(byte[] bytesUnknown, int index);

    public abstract char getNextChar();

    public abstract boolean movePrevious();

    public abstract int getRemaining();

    /**
     * Reads and discards characters until getNextChar returns 0; subclasses may override this with
     * a direct reset.
     */
    public void clearRemaining()
    {
        while (getNextChar() != 0);
    }

    public final void reset()
    {
        this.offset = 0;
        clearRemaining();
    }

    public final void setOffsets(int offset, int limit)
    {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * The index given to fallback is outBytesMax - offset - input.length; for example, 10, 2 and 3
     * bytes give 5. Characters are written from pOutputCharCount[0] onward, and the count is
     * stored back only when all of them fit. If fallback returns false, nothing is written and the
     * method still returns true.
     */
    public boolean fallbackChars(byte[] input, int outBytesMax, char[] output, int[] pOutputCharCount)
    {
        if (fallback(input, outBytesMax - offset - input.length))
        {
            char ch;
            int outputCounter = pOutputCharCount[0];
            boolean pendingHighSurrogate = false;

            // Surrogates must arrive as high then low. A second high, a low with no high before
            // it, or a high left unmatched at the end throws ArgumentException.
            while ((ch = getNextChar()) != 0)
            {
                if (CharHelper.isSurrogate(ch))
                {
                    if (CharHelper.isHighSurrogate(ch))
                    {
                        if (pendingHighSurrogate)
                        {
                            throw new ArgumentException("String contains invalid Unicode code points.");
                        }

                        pendingHighSurrogate = true;
                    }
                    else
                    {
                        if (!pendingHighSurrogate)
                        {
                            throw new ArgumentException("String contains invalid Unicode code points.");
                        }

                        pendingHighSurrogate = false;
                    }
                }

                // Returning false here leaves pOutputCharCount unchanged, although earlier
                // characters were already written and taken from the buffer.
                if (outputCounter >= limit)
                {
                    return false;
                }

                output[outputCounter++] = ch;
            }

            if (pendingHighSurrogate)
            {
                throw new ArgumentException("String contains invalid Unicode code points.");
            }

            pOutputCharCount[0] = outputCounter;
        }

        return true;
    }

    /**
     * Uses the same index and surrogate checks as fallbackChars but counts the characters instead
     * of storing them, and returns 0 when fallback declines.
     */
    public int getCharCount(byte[] bytes, int outBytesMax)
    {
        if (fallback(bytes, outBytesMax - offset - bytes.length))
        {
            int count = 0;
            boolean pendingHighSurrogate = false;

            char ch;

            while ((ch = getNextChar()) != 0)
            {
                if (CharHelper.isSurrogate(ch))
                {
                    if (CharHelper.isHighSurrogate(ch))
                    {
                        if (pendingHighSurrogate)
                        {
                            throw new ArgumentException("String contains invalid Unicode code points.");
                        }

                        pendingHighSurrogate = true;
                    }
                    else
                    {
                        if (!pendingHighSurrogate)
                        {
                            throw new ArgumentException("String contains invalid Unicode code points.");
                        }

                        pendingHighSurrogate = false;
                    }
                }

                count++;
            }

            if (pendingHighSurrogate)
            {
                throw new ArgumentException("String contains invalid Unicode code points.");
            }

            return count;
        }

        return 0;
    }

    /**
     * Always throws. The message lists up to 20 bytes, each as \x plus its X2 form, separated by
     * spaces, with " ..." appended when the loop stops at 20.
     */
    public final void throwRecursion(byte[] bytes)
    {
        MutableText recursionBuffer = new MutableText(bytes.length * 3);

        int i = 0;

        while (i < bytes.length && i < 20)
        {
            if (recursionBuffer.getLength() > 0)
            {
                recursionBuffer.append(' ');
            }

            recursionBuffer.appendFormat(Culture.getCurrent(), "\\x{0:X2}", bytes[i]);
            i++;
        }

        if (i == 20)
        {
            recursionBuffer.append(" ...");
        }

        throw new ArgumentException(Resources.format("Recursive fallback not allowed for bytes {0}.", recursionBuffer.toString()), "bytesUnknown");
    }
}
