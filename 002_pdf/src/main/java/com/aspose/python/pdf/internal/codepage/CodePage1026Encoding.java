package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1026, converted through its Java charset (see CodePageData).
 */
public class CodePage1026Encoding extends Encoding {
    public CodePage1026Encoding() {
        super(1026);
    }
}
