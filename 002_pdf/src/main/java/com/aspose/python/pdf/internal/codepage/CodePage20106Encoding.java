package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20106, converted through its Java charset (see CodePageData).
 */
public class CodePage20106Encoding extends Encoding {
    public CodePage20106Encoding() {
        super(20106);
    }
}
