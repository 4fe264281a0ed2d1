package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20280, converted through its Java charset (see CodePageData).
 */
public class CodePage20280Encoding extends Encoding {
    public CodePage20280Encoding() {
        super(20280);
    }
}
