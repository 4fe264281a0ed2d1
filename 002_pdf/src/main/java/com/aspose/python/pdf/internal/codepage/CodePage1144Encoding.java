package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1144, converted through its Java charset (see CodePageData).
 */
public class CodePage1144Encoding extends Encoding {
    public CodePage1144Encoding() {
        super(1144);
    }
}
