package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10000, converted through its Java charset (see CodePageData).
 */
public class CodePage10000Encoding extends Encoding {
    public CodePage10000Encoding() {
        super(10000);
    }
}
