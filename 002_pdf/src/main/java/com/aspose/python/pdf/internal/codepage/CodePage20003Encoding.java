package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20003, converted through its Java charset (see CodePageData).
 */
public class CodePage20003Encoding extends Encoding {
    public CodePage20003Encoding() {
        super(20003);
    }
}
