package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20001, converted through its Java charset (see CodePageData).
 */
public class CodePage20001Encoding extends Encoding {
    public CodePage20001Encoding() {
        super(20001);
    }
}
