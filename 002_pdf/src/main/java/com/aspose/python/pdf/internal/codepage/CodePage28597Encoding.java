package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28597, converted through its Java charset (see CodePageData).
 */
public class CodePage28597Encoding extends Encoding {
    public CodePage28597Encoding() {
        super(28597);
    }
}
