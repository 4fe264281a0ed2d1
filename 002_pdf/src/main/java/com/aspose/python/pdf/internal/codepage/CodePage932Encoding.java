package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 932, converted through its Java charset (see CodePageData).
 */
public class CodePage932Encoding extends Encoding {
    public CodePage932Encoding() {
        super(932);
    }
}
