package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1147, converted through its Java charset (see CodePageData).
 */
public class CodePage1147Encoding extends Encoding {
    public CodePage1147Encoding() {
        super(1147);
    }
}
