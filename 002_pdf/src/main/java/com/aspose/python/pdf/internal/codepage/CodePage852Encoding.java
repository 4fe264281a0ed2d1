package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 852, converted through its Java charset (see CodePageData).
 */
public class CodePage852Encoding extends Encoding {
    public CodePage852Encoding() {
        super(852);
    }
}
