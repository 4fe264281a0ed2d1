package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20949, converted through its Java charset (see CodePageData).
 */
public class CodePage20949Encoding extends Encoding {
    public CodePage20949Encoding() {
        super(20949);
    }
}
