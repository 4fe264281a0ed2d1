package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20290, converted through its Java charset (see CodePageData).
 */
public class CodePage20290Encoding extends Encoding {
    public CodePage20290Encoding() {
        super(20290);
    }
}
