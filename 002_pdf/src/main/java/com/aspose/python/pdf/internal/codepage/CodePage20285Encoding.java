package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20285, converted through its Java charset (see CodePageData).
 */
public class CodePage20285Encoding extends Encoding {
    public CodePage20285Encoding() {
        super(20285);
    }
}
