package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 437, converted through its Java charset (see CodePageData).
 */
public class CodePage437Encoding extends Encoding {
    public CodePage437Encoding() {
        super(437);
    }
}
