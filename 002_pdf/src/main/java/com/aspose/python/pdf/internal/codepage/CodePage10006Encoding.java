package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10006, converted through its Java charset (see CodePageData).
 */
public class CodePage10006Encoding extends Encoding {
    public CodePage10006Encoding() {
        super(10006);
    }
}
