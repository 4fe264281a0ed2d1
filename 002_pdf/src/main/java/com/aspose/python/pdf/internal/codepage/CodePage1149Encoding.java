package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1149, converted through its Java charset (see CodePageData).
 */
public class CodePage1149Encoding extends Encoding {
    public CodePage1149Encoding() {
        super(1149);
    }
}
