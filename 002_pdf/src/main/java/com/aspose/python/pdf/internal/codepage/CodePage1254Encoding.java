package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1254, converted through its Java charset (see CodePageData).
 */
public class CodePage1254Encoding extends Encoding {
    public CodePage1254Encoding() {
        super(1254);
    }
}
