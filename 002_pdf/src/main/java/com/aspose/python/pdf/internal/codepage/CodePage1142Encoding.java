package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1142, converted through its Java charset (see CodePageData).
 */
public class CodePage1142Encoding extends Encoding {
    public CodePage1142Encoding() {
        super(1142);
    }
}
