package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1146, converted through its Java charset (see CodePageData).
 */
public class CodePage1146Encoding extends Encoding {
    public CodePage1146Encoding() {
        super(1146);
    }
}
