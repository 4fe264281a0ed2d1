package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28592, converted through its Java charset (see CodePageData).
 */
public class CodePage28592Encoding extends Encoding {
    public CodePage28592Encoding() {
        super(28592);
    }
}
