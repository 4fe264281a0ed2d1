package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28594, converted through its Java charset (see CodePageData).
 */
public class CodePage28594Encoding extends Encoding {
    public CodePage28594Encoding() {
        super(28594);
    }
}
