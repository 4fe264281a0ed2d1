package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1361, converted through its Java charset (see CodePageData).
 */
public class CodePage1361Encoding extends Encoding {
    public CodePage1361Encoding() {
        super(1361);
    }
}
