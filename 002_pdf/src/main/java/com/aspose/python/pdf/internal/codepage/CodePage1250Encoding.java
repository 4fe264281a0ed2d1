package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1250, converted through its Java charset (see CodePageData).
 */
public class CodePage1250Encoding extends Encoding {
    public CodePage1250Encoding() {
        super(1250);
    }
}
