package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 949, converted through its Java charset (see CodePageData).
 */
public class CodePage949Encoding extends Encoding {
    public CodePage949Encoding() {
        super(949);
    }
}
