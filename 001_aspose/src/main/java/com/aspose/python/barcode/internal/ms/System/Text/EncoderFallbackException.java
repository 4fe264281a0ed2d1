/*
 * Reports a character or surrogate pair that an encoding could not encode, together with its index
 * in the input. The constructor used decides which fields are set: the single-char constructor
 * sets charUnknown, the pair constructor sets the high and low chars, and the others leave every
 * char at '\0' and the index at 0.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * A character, or a surrogate pair, that the encoding cannot encode, with its index in the input.
 */
public class EncoderFallbackException extends EncodingException {
    private static final long serialVersionUID = 1L;

    private char charUnknown;
    private char charUnknownHigh;
    private char charUnknownLow;
    private int index;

    public EncoderFallbackException() {
        super("Value does not fall within the expected range.");
    }

    public EncoderFallbackException(String message) {
        super(message);
    }

    public EncoderFallbackException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncoderFallbackException(String message, char charUnknown, int index) {
        super(message);
        this.charUnknown = charUnknown;
        this.index = index;
    }

    public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow, int index) {
        super(message);
        this.charUnknownHigh = charUnknownHigh;
        this.charUnknownLow = charUnknownLow;
        this.index = index;
    }

    public char getCharUnknown() {
        return charUnknown;
    }

    public char getCharUnknownHigh() {
        return charUnknownHigh;
    }

    public char getCharUnknownLow() {
        return charUnknownLow;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reads only charUnknownHigh, so it is true just when the pair constructor got a non-zero high
     * char.
     */
    public boolean isUnknownSurrogate() {
        return charUnknownHigh != '\0';
    }
}
