package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28599, converted through its Java charset (see CodePageData).
 */
public class CodePage28599Encoding extends Encoding {
    public CodePage28599Encoding() {
        super(28599);
    }
}
