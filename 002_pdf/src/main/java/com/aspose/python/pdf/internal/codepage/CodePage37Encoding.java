package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 37, converted through its Java charset (see CodePageData).
 */
public class CodePage37Encoding extends Encoding {
    public CodePage37Encoding() {
        super(37);
    }
}
