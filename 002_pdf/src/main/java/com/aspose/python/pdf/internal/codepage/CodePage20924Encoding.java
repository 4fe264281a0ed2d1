package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20924, converted through its Java charset (see CodePageData).
 */
public class CodePage20924Encoding extends Encoding {
    public CodePage20924Encoding() {
        super(20924);
    }
}
