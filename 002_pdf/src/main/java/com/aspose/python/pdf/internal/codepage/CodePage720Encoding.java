package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 720, converted through its Java charset (see CodePageData).
 */
public class CodePage720Encoding extends Encoding {
    public CodePage720Encoding() {
        super(720);
    }
}
