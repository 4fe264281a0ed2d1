package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20277, converted through its Java charset (see CodePageData).
 */
public class CodePage20277Encoding extends Encoding {
    public CodePage20277Encoding() {
        super(20277);
    }
}
