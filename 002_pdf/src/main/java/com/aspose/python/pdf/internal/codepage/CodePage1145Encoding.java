package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1145, converted through its Java charset (see CodePageData).
 */
public class CodePage1145Encoding extends Encoding {
    public CodePage1145Encoding() {
        super(1145);
    }
}
