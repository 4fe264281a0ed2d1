package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20866, converted through its Java charset (see CodePageData).
 */
public class CodePage20866Encoding extends Encoding {
    public CodePage20866Encoding() {
        super(20866);
    }
}
