package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/**
 * Hands out, char by char, what a DecoderFallback puts in place of one undecodable byte
 * sequence.
 */
public class DecoderFallbackBuffer {
    private final DecoderFallback fallback;
    private String pending = "";
    private int position;

    /**
     * A buffer of a subclass, which overrides fallback, getNextChar, getRemaining and reset.
     */
    protected DecoderFallbackBuffer() {
        this(DecoderFallback.replacement());
    }

    DecoderFallbackBuffer(DecoderFallback fallback) {
        this.fallback = fallback;
    }

    /**
     * Takes the undecodable bytes at index; true when a replacement is pending. The throwing
     * fallback throws here.
     */
    public boolean fallback(byte[] bytesUnknown, int index) {
        if (fallback.isException())
            throw new ArgumentException2("Unable to translate bytes at index " + index + " from the specified code page to Unicode.");
        pending = fallback.getReplacement();
        position = 0;
        return pending.length() != 0;
    }

    /**
     * The next replacement char, or '\0' when none is left.
     */
    public char getNextChar() {
        return position < pending.length() ? pending.charAt(position++) : '\0';
    }

    /**
     * Steps back to the previous replacement char; false when there is none.
     */
    public boolean movePrevious() {
        if (position > 0) {
            position--;
            return true;
        }
        return false;
    }

    public int getRemaining() {
        return pending.length() - position;
    }

    public void reset() {
        pending = "";
        position = 0;
    }
}
