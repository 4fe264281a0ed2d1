package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 708, converted through its Java charset (see CodePageData).
 */
public class CodePage708Encoding extends Encoding {
    public CodePage708Encoding() {
        super(708);
    }
}
