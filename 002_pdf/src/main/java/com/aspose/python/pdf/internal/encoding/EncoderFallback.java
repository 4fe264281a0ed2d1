package com.aspose.python.pdf.internal.encoding;

/**
 * What an encoding does with a char it cannot encode: write a replacement string (in the target
 * encoding) or throw.
 */
public class EncoderFallback {
    private static final EncoderFallback REPLACEMENT = new EncoderFallback("?");
    private static final EncoderFallback EXCEPTION = new EncoderFallback(null);

    private final String replacement;

    protected EncoderFallback(String replacement) {
        this.replacement = replacement;
    }

    /**
     * Replaces each unencodable char with "?".
     */
    public static EncoderFallback replacement() {
        return REPLACEMENT;
    }

    public static EncoderFallback getStandardSafeFallback() {
        return REPLACEMENT;
    }

    /**
     * Throws on an unencodable char.
     */
    public static EncoderFallback exception() {
        return EXCEPTION;
    }

    public static EncoderFallback getExceptionFallback() {
        return EXCEPTION;
    }

    public boolean isException() {
        return replacement == null;
    }

    /**
     * The replacement string, or null for the throwing fallback.
     */
    public String getReplacement() {
        return replacement;
    }
}
