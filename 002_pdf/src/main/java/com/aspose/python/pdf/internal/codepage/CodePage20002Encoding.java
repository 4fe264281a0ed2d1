package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20002, converted through its Java charset (see CodePageData).
 */
public class CodePage20002Encoding extends Encoding {
    public CodePage20002Encoding() {
        super(20002);
    }
}
