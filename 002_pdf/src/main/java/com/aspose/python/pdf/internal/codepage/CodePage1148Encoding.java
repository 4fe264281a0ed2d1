package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1148, converted through its Java charset (see CodePageData).
 */
public class CodePage1148Encoding extends Encoding {
    public CodePage1148Encoding() {
        super(1148);
    }
}
