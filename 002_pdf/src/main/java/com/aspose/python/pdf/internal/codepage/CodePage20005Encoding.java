package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20005, converted through its Java charset (see CodePageData).
 */
public class CodePage20005Encoding extends Encoding {
    public CodePage20005Encoding() {
        super(20005);
    }
}
