package com.aspose.python.pdf.internal.imaging.internal.ms.System.Text;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/// Represents the exception that is thrown when an encoder fallback operation fails.
@MarkerAnnotation
public final class EncoderFallbackException extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException {
    private char charUnknown;
    private char charUnknownHigh;
    private char charUnknownLow;
    /**
     * -1 means no position was given; only the two constructors that take an index change it.
     */
    private int index = -1;

    /// Initializes a new instance of the EncoderFallbackException class.
    public EncoderFallbackException() {
        // The parameterless form keeps index at -1 and leaves all three character fields at '\0'.
        super("Value does not fall within the expected range.");
    }

    public EncoderFallbackException(java.lang.String message) {
        super(message);
    }

    /// Initializes a new instance of the EncoderFallbackException class with a specified error message and an inner
    /// exception.
    /// 
    /// @param message The message that describes the current exception.
    /// @param innerException The exception that is the cause of the current exception.
    public EncoderFallbackException(java.lang.String message, Throwable innerException) {
        super(message, innerException);
    }

    /// Initializes a new instance of the EncoderFallbackException class with a specified error message and a single
    /// input character.
    /// 
    /// @param message The message that describes the current exception.
    /// @param charUnknown A single character that the EncoderReplacementFallback.GetCharUnknown method was unable to
    /// encode.
    /// @param index The index of charUnknown in the data being decoded.
    public EncoderFallbackException(java.lang.String message, char charUnknown, int index) {
        super(message);
        // The single-character form leaves charUnknownHigh and charUnknownLow at '\0', so
        // isUnknownSurrogate returns false.
        this.charUnknown = charUnknown;
        this.index = index;
    }

    /// Initializes a new instance of the EncoderFallbackException class with a specified error message and the surrogate
    /// pair that was unable to be encoded.
    /// 
    /// @param message The message that describes the current exception.
    /// @param charUnknownHigh The high UTF-16 surrogate character that the EncoderReplacementFallback.GetCharUnknown
    /// method was unable to encode.
    /// @param charUnknownLow The low UTF-16 surrogate character that the EncoderReplacementFallback.GetCharUnknown
    /// method was unable to encode.
    /// @param index The index of the character being decoded.
    public EncoderFallbackException(java.lang.String message, char charUnknownHigh, char charUnknownLow, int index) {
        super(message);
        // The surrogate-pair form leaves charUnknown at '\0'; read the pair through
        // getCharUnknownHigh and getCharUnknownLow instead.
        this.charUnknownHigh = charUnknownHigh;
        this.charUnknownLow = charUnknownLow;
        this.index = index;
    }

    /// Gets the input character that the EncoderReplacementFallback.GetCharUnknown method was unable to encode.
    /// 
    /// @return The input character that the EncoderReplacementFallback.GetCharUnknown method was unable to encode.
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

    /// Determines whether the input character that the EncoderReplacementFallback.GetCharUnknown method was unable to
    /// encode is equal to a Unicode surrogate pair.
    /// 
    /// @return true if the input character that the EncoderReplacementFallback.GetCharUnknown
    /// method was unable to encode is equal to a Unicode surrogate pair; otherwise, false.
    public boolean isUnknownSurrogate() {
        // Checks only charUnknownHigh; a non-zero value here can come only from the surrogate-pair
        // constructor.
        return this.charUnknownHigh != 0;
    }
}
