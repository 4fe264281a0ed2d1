package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 50222, converted through its Java charset (see CodePageData).
 */
public class CodePage50222Encoding extends Encoding {
    public CodePage50222Encoding() {
        super(50222);
    }
}
