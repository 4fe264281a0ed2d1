package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 52936, converted through its Java charset (see CodePageData).
 */
public class CodePage52936Encoding extends Encoding {
    public CodePage52936Encoding() {
        super(52936);
    }
}
