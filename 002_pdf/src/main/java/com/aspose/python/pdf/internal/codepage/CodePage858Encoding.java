package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 858, converted through its Java charset (see CodePageData).
 */
public class CodePage858Encoding extends Encoding {
    public CodePage858Encoding() {
        super(858);
    }
}
