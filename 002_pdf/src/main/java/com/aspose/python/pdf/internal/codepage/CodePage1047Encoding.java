package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1047, converted through its Java charset (see CodePageData).
 */
public class CodePage1047Encoding extends Encoding {
    public CodePage1047Encoding() {
        super(1047);
    }
}
