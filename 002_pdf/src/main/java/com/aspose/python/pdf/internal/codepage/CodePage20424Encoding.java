package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20424, converted through its Java charset (see CodePageData).
 */
public class CodePage20424Encoding extends Encoding {
    public CodePage20424Encoding() {
        super(20424);
    }
}
