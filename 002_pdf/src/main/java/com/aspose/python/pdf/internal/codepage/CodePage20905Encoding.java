package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20905, converted through its Java charset (see CodePageData).
 */
public class CodePage20905Encoding extends Encoding {
    public CodePage20905Encoding() {
        super(20905);
    }
}
