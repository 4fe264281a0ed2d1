package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1255, converted through its Java charset (see CodePageData).
 */
public class CodePage1255Encoding extends Encoding {
    public CodePage1255Encoding() {
        super(1255);
    }
}
