package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10081, converted through its Java charset (see CodePageData).
 */
public class CodePage10081Encoding extends Encoding {
    public CodePage10081Encoding() {
        super(10081);
    }
}
