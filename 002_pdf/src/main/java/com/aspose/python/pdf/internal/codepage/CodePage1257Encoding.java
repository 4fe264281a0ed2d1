package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1257, converted through its Java charset (see CodePageData).
 */
public class CodePage1257Encoding extends Encoding {
    public CodePage1257Encoding() {
        super(1257);
    }
}
