package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 870, converted through its Java charset (see CodePageData).
 */
public class CodePage870Encoding extends Encoding {
    public CodePage870Encoding() {
        super(870);
    }
}
