package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1140, converted through its Java charset (see CodePageData).
 */
public class CodePage1140Encoding extends Encoding {
    public CodePage1140Encoding() {
        super(1140);
    }
}
