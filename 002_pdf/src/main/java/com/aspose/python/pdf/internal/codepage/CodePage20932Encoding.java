package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20932, converted through its Java charset (see CodePageData).
 */
public class CodePage20932Encoding extends Encoding {
    public CodePage20932Encoding() {
        super(20932);
    }
}
