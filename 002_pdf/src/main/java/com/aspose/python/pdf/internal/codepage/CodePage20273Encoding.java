package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20273, converted through its Java charset (see CodePageData).
 */
public class CodePage20273Encoding extends Encoding {
    public CodePage20273Encoding() {
        super(20273);
    }
}
