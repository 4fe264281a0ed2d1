package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20107, converted through its Java charset (see CodePageData).
 */
public class CodePage20107Encoding extends Encoding {
    public CodePage20107Encoding() {
        super(20107);
    }
}
