package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 860, converted through its Java charset (see CodePageData).
 */
public class CodePage860Encoding extends Encoding {
    public CodePage860Encoding() {
        super(860);
    }
}
