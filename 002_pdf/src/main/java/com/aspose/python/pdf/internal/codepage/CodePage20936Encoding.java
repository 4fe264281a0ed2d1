package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20936, converted through its Java charset (see CodePageData).
 */
public class CodePage20936Encoding extends Encoding {
    public CodePage20936Encoding() {
        super(20936);
    }
}
