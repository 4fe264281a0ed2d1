package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20297, converted through its Java charset (see CodePageData).
 */
public class CodePage20297Encoding extends Encoding {
    public CodePage20297Encoding() {
        super(20297);
    }
}
