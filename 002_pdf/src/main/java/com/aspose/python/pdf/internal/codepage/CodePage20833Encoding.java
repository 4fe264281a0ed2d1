package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20833, converted through its Java charset (see CodePageData).
 */
public class CodePage20833Encoding extends Encoding {
    public CodePage20833Encoding() {
        super(20833);
    }
}
