package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 863, converted through its Java charset (see CodePageData).
 */
public class CodePage863Encoding extends Encoding {
    public CodePage863Encoding() {
        super(863);
    }
}
