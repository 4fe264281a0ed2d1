/*
 * Hands out a fallback's replacement text one character at a time after each fallback call. It
 * tracks how many characters remain and the position last read; -1 in both means idle.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

public final class ReplacementFallbackBuffer extends FallbackBuffer
{
    private String replacement;
    private int remaining = -1;
    private int position = -1;

    public ReplacementFallbackBuffer(ReplacementFallback fallback)
    {
        this.replacement = fallback.getReplacementText();
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int index)
    {
        // Calling fallback while a replacement is still being read is an error, and throwRecursion
        // reports it.
        if (remaining >= 1)
        {
            throwRecursion(bytesUnknown);
        }

        if (replacement.length() == 0)
        {
            return false;
        }

        this.remaining = replacement.length();
        this.position = -1;
        return true;
    }

    /**
     * With "?": after fallback, remaining 1 and position -1 become 0 and 0 and the call returns
     * '?'. The next call drops remaining to -1 and returns 0.
     */
    @Override
    public char getNextChar()
    {
        remaining--;
        position++;

        if (remaining < 0)
        {
            return 0;
        }

        // If repeated calls past the end wrap remaining from Integer.MIN_VALUE to
        // Integer.MAX_VALUE, it is reset to -1.
        if (remaining == Integer.MAX_VALUE)
        {
            remaining = -1;
            return 0;
        }

        return replacement.charAt(position);
    }

    @Override
    public boolean movePrevious()
    {
        if (remaining < -1 || position < 0)
        {
            return false;
        }

        position--;
        remaining++;
        return true;
    }

    @Override
    public int getRemaining()
    {
        return remaining < 0 ? 0 : remaining;
    }

    @Override
    public void clearRemaining()
    {
        remaining = -1;
        position = -1;
        offset = 0;
    }

    @Override
    public int getCharCount(byte[] bytes, int outBytesMax)
    {
        return replacement.length();
    }
}
