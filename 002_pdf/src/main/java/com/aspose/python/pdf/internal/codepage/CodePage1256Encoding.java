package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1256, converted through its Java charset (see CodePageData).
 */
public class CodePage1256Encoding extends Encoding {
    public CodePage1256Encoding() {
        super(1256);
    }
}
