package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 21025, converted through its Java charset (see CodePageData).
 */
public class CodePage21025Encoding extends Encoding {
    public CodePage21025Encoding() {
        super(21025);
    }
}
