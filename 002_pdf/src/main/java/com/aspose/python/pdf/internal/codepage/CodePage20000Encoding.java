package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20000, converted through its Java charset (see CodePageData).
 */
public class CodePage20000Encoding extends Encoding {
    public CodePage20000Encoding() {
        super(20000);
    }
}
