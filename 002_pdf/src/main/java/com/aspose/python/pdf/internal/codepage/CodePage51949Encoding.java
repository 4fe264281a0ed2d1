package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 51949, converted through its Java charset (see CodePageData).
 */
public class CodePage51949Encoding extends Encoding {
    public CodePage51949Encoding() {
        super(51949);
    }
}
