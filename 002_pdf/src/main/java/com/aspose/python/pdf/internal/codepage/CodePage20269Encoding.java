package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20269, converted through its Java charset (see CodePageData).
 */
public class CodePage20269Encoding extends Encoding {
    public CodePage20269Encoding() {
        super(20269);
    }
}
