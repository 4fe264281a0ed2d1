package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1252, converted through its Java charset (see CodePageData).
 */
public class CodePage1252Encoding extends Encoding {
    public CodePage1252Encoding() {
        super(1252);
    }
}
