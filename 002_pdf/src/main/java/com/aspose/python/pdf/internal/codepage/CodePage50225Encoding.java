package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 50225, converted through its Java charset (see CodePageData).
 */
public class CodePage50225Encoding extends Encoding {
    public CodePage50225Encoding() {
        super(50225);
    }
}
