package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.codepage.Encoding;

/**
 * US-ASCII (code page 20127): chars above 0x7F become "?", bytes above 0x7F decode to "?".
 */
public class AsciiEncoding extends Encoding {
    public AsciiEncoding() {
        super(20127);
        setFallbacks(EncoderFallback.replacement(), DecoderFallback.replacement());
    }

    @Override
    public boolean isSingleByte() {
        return true;
    }
}
