package com.aspose.python.pdf.internal.encoding;

/**
 * What an encoding does with bytes it cannot decode: put a replacement string in their place or
 * throw.
 */
public class DecoderFallback {
    private static final DecoderFallback REPLACEMENT = new DecoderFallback("?");
    private static final DecoderFallback SAFE = new DecoderFallback("\ufffd");
    private static final DecoderFallback EXCEPTION = new DecoderFallback(null);

    private final String replacement;

    /**
     * A fallback of a subclass, which supplies its own buffer; the base replacement is "".
     */
    protected DecoderFallback() {
        this("");
    }

    protected DecoderFallback(String replacement) {
        this.replacement = replacement;
    }

    /**
     * Replaces each undecodable sequence with "?".
     */
    public static DecoderFallback replacement() {
        return REPLACEMENT;
    }

    /**
     * Replaces each undecodable sequence with U+FFFD.
     */
    public static DecoderFallback getStandardSafeFallback() {
        return SAFE;
    }

    public static DecoderFallback exception() {
        return EXCEPTION;
    }

    public static DecoderFallback getExceptionFallback() {
        return EXCEPTION;
    }

    public boolean isException() {
        return replacement == null;
    }

    public String getReplacement() {
        return replacement;
    }

    /**
     * The most chars put in place of one undecodable sequence.
     */
    public int getMaxCharCount() {
        return replacement == null ? 0 : replacement.length();
    }

    public DecoderFallbackBuffer createFallbackBuffer() {
        return new DecoderFallbackBuffer(this);
    }
}
