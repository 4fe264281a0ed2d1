package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1258, converted through its Java charset (see CodePageData).
 */
public class CodePage1258Encoding extends Encoding {
    public CodePage1258Encoding() {
        super(1258);
    }
}
