package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28598, converted through its Java charset (see CodePageData).
 */
public class CodePage28598Encoding extends Encoding {
    public CodePage28598Encoding() {
        super(28598);
    }
}
