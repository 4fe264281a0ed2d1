package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.codepage.Encoding;

/**
 * ISO-8859-1 (code page 28591): each byte is the char of the same number.
 */
public class Latin1Encoding extends Encoding {
    public Latin1Encoding() {
        super(28591);
    }

    @Override
    public boolean isSingleByte() {
        return true;
    }
}
