package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1251, converted through its Java charset (see CodePageData).
 */
public class CodePage1251Encoding extends Encoding {
    public CodePage1251Encoding() {
        super(1251);
    }
}
