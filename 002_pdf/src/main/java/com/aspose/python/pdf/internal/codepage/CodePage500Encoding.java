package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 500, converted through its Java charset (see CodePageData).
 */
public class CodePage500Encoding extends Encoding {
    public CodePage500Encoding() {
        super(500);
    }
}
