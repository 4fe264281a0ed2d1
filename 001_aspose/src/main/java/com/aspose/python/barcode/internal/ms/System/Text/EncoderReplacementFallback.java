/*
 * Replaces each character or surrogate pair that cannot be encoded with one fixed string, which
 * the constructor checks to be well-formed UTF-16. Each createFallbackBuffer call gives a fresh
 * buffer. That buffer hands the string out one char at a time, tracked by its remaining and
 * position counters, where -1 in both means idle. Equality and hash code depend only on the
 * replacement string.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Encodes a replacement string in place of each character the encoding cannot represent.
 */
public final class EncoderReplacementFallback extends EncoderFallback
{
    private String replacementText;

    public EncoderReplacementFallback()
    {
        this("?");
    }

    /**
     * The default fallback of an encoding: U+FFFD for the Unicode encodings, "?" for the others.
     */
    public EncoderReplacementFallback(Encoding encoding)
    {
        this(ReplacementFallback.defaultReplacement(encoding));
    }

    public EncoderReplacementFallback(String replacement)
    {
        if (replacement == null)
        {
            throw new ArgumentNullException("replacement");
        }
        for (int i = 0; i < replacement.length(); i++)
        {
            char c = replacement.charAt(i);
            boolean pairStart = CharHelper.isHighSurrogate(c) && i + 1 < replacement.length() && CharHelper.isLowSurrogate(replacement.charAt(i + 1));
            if (pairStart)
            {
                i++;
            }
            else if (CharHelper.isSurrogate(c))
            {
                throw new ArgumentException(Resources.format("String contains invalid Unicode code points."), "replacement");
            }
        }
        this.replacementText = replacement;
    }

    public final String getDefaultString()
    {
        return this.replacementText;
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer()
    {
        return new EncoderReplacementFallbackBuffer(this.replacementText);
    }

    @Override
    public int getMaxCharCount()
    {
        // The most chars one fallback adds is the string length: 1 for the default "?".
        return this.replacementText.length();
    }

    @Override
    public boolean equals(Object value)
    {
        EncoderReplacementFallback that = NumberUtil.as(value, EncoderReplacementFallback.class);
        return that != null && StringHelper.equalsString(this.replacementText, that.replacementText);
    }

    @Override
    public int hashCode()
    {
        return this.replacementText.hashCode();
    }

    private static final class EncoderReplacementFallbackBuffer extends EncoderFallbackBuffer
    {
        private final String replacement;
        private int remaining = -1;
        private int position = -1;

        EncoderReplacementFallbackBuffer(String replacement)
        {
            this.replacement = replacement;
        }

        @Override
        public boolean fallback(char charUnknown, int index)
        {
            // A value of 1 or more means chars of the previous replacement are still unread;
            // starting a new fallback then would lose them, so it throws.
            if (this.remaining >= 1)
            {
                throw new ArgumentException(Resources.format("Recursive fallback not allowed for character \\\\u{0:X4}.", (int) charUnknown), "chars");
            }
            this.remaining = this.replacement.length();
            this.position = -1;
            // An empty replacement returns false, because there is nothing to hand out.
            return this.remaining != 0;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
        {
            // A surrogate pair receives one replacement, just like a single char.
            return fallback(charUnknownHigh, index);
        }

        @Override
        public char getNextChar()
        {
            // Example with "ab": after fallback, remaining is 2 and position is -1. The next calls
            // return 'a', then 'b', then 0, which also resets remaining to -1 and ends inFallback.
            this.remaining--;
            this.position++;
            if (this.remaining < 0)
            {
                this.remaining = -1;
                this.inFallback = false;
                return 0;
            }
            return this.replacement.charAt(this.position);
        }

        @Override
        public boolean movePrevious()
        {
            // Steps back so the next getNextChar returns the previous char again; this is refused
            // when no char of the replacement has been read yet.
            if (this.remaining < -1 || this.position < 0)
            {
                return false;
            }
            this.position--;
            this.remaining++;
            return true;
        }

        @Override
        public int getRemaining()
        {
            return this.remaining < 0 ? 0 : this.remaining;
        }

        @Override
        public void clearRemaining()
        {
            // Resets the counters directly, where the base version would drain by calls;
            // inFallback is left alone here, and reset in the base class clears it.
            this.remaining = -1;
            this.position = -1;
        }
    }
}
