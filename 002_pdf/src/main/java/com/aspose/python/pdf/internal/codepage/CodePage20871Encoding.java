package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20871, converted through its Java charset (see CodePageData).
 */
public class CodePage20871Encoding extends Encoding {
    public CodePage20871Encoding() {
        super(20871);
    }
}
