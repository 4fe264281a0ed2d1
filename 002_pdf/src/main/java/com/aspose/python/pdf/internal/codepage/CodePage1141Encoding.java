package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1141, converted through its Java charset (see CodePageData).
 */
public class CodePage1141Encoding extends Encoding {
    public CodePage1141Encoding() {
        super(1141);
    }
}
