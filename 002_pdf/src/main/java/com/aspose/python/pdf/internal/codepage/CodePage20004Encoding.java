package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20004, converted through its Java charset (see CodePageData).
 */
public class CodePage20004Encoding extends Encoding {
    public CodePage20004Encoding() {
        super(20004);
    }
}
