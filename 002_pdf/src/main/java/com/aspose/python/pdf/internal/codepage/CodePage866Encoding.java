package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 866, converted through its Java charset (see CodePageData).
 */
public class CodePage866Encoding extends Encoding {
    public CodePage866Encoding() {
        super(866);
    }
}
