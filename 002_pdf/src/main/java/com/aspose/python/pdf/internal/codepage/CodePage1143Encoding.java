package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1143, converted through its Java charset (see CodePageData).
 */
public class CodePage1143Encoding extends Encoding {
    public CodePage1143Encoding() {
        super(1143);
    }
}
