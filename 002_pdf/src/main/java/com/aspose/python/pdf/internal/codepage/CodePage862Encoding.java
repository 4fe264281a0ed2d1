package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 862, converted through its Java charset (see CodePageData).
 */
public class CodePage862Encoding extends Encoding {
    public CodePage862Encoding() {
        super(862);
    }
}
