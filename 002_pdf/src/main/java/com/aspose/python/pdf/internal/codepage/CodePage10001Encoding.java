package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10001, converted through its Java charset (see CodePageData).
 */
public class CodePage10001Encoding extends Encoding {
    public CodePage10001Encoding() {
        super(10001);
    }
}
