package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20108, converted through its Java charset (see CodePageData).
 */
public class CodePage20108Encoding extends Encoding {
    public CodePage20108Encoding() {
        super(20108);
    }
}
