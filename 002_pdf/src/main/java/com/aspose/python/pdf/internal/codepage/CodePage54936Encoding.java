package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 54936, converted through its Java charset (see CodePageData).
 */
public class CodePage54936Encoding extends Encoding {
    public CodePage54936Encoding() {
        super(54936);
    }
}
