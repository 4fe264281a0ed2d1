package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57006, converted through its Java charset (see CodePageData).
 */
public class CodePage57006Encoding extends Encoding {
    public CodePage57006Encoding() {
        super(57006);
    }
}
