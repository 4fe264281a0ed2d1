package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.CharHelper;

/**
 * Hands out the characters that stand in for a character the encoding cannot represent.
 */
public abstract class EncoderFallbackBuffer
{
    /**
     * True while the characters of a fallback are being handed out.
     */
    public boolean inFallback;
    public int charStart;
    public int charEnd;
    public EncoderNLS encoder;
    public boolean setEncoder;

    public abstract boolean fallback(char charUnknown, int index);

    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

    public abstract char getNextChar();

    public abstract boolean movePrevious();

    public abstract int getRemaining();

    public void clearRemaining()
    {
        while (getNextChar() != 0);
    }

    public final void reset()
    {
        this.inFallback = false;
        clearRemaining();
    }

    public final void setOffsets(int charStart, int charEnd, EncoderNLS encoder, boolean setEncoder)
    {
        this.charStart = charStart;
        this.charEnd = charEnd;
        this.encoder = encoder;
        this.setEncoder = setEncoder;
        this.inFallback = false;
    }

    /**
     * Falls back for chars[charIndex[0] - 1], the character just read. A high surrogate followed by
     * a low one falls back as a pair, and charIndex[0] then moves past the low surrogate.
     */
    public boolean fallback(char ch, char[] chars, int[] charIndex)
    {
        int index = charIndex[0] - this.charStart - 1;
        if (CharHelper.isHighSurrogate(ch) && charIndex[0] < this.charEnd && CharHelper.isLowSurrogate(chars[charIndex[0]]))
        {
            char low = chars[charIndex[0]];
            charIndex[0]++;
            this.inFallback = true;
            return fallback(ch, low, index);
        }
        this.inFallback = true;
        return fallback(ch, index);
    }
}
