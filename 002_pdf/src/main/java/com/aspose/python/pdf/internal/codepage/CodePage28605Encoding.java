package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28605, converted through its Java charset (see CodePageData).
 */
public class CodePage28605Encoding extends Encoding {
    public CodePage28605Encoding() {
        super(28605);
    }
}
