package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 857, converted through its Java charset (see CodePageData).
 */
public class CodePage857Encoding extends Encoding {
    public CodePage857Encoding() {
        super(857);
    }
}
