package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20278, converted through its Java charset (see CodePageData).
 */
public class CodePage20278Encoding extends Encoding {
    public CodePage20278Encoding() {
        super(20278);
    }
}
