package com.aspose.python.pdf.internal.encoding;

/**
 * An EncoderFallback that writes the given string (possibly empty, which drops the char) for each
 * unencodable char.
 */
public class EncoderReplacementFallback extends EncoderFallback {
    public EncoderReplacementFallback(String replacement) {
        super(replacement == null ? "" : replacement);
    }
}
