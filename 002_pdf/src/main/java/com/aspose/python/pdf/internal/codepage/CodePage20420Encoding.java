package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20420, converted through its Java charset (see CodePageData).
 */
public class CodePage20420Encoding extends Encoding {
    public CodePage20420Encoding() {
        super(20420);
    }
}
