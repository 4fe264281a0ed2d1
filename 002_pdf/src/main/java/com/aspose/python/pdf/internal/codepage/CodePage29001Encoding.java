package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 29001, converted through its Java charset (see CodePageData).
 */
public class CodePage29001Encoding extends Encoding {
    public CodePage29001Encoding() {
        super(29001);
    }
}
