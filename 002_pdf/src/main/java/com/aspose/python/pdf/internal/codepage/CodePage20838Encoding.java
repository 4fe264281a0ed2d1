package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20838, converted through its Java charset (see CodePageData).
 */
public class CodePage20838Encoding extends Encoding {
    public CodePage20838Encoding() {
        super(20838);
    }
}
