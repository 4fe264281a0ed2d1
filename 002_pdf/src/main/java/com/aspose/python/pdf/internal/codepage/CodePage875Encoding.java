package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 875, converted through its Java charset (see CodePageData).
 */
public class CodePage875Encoding extends Encoding {
    public CodePage875Encoding() {
        super(875);
    }
}
