package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20284, converted through its Java charset (see CodePageData).
 */
public class CodePage20284Encoding extends Encoding {
    public CodePage20284Encoding() {
        super(20284);
    }
}
