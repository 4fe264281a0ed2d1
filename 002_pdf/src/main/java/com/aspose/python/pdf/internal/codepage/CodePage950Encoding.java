package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 950, converted through its Java charset (see CodePageData).
 */
public class CodePage950Encoding extends Encoding {
    public CodePage950Encoding() {
        super(950);
    }
}
