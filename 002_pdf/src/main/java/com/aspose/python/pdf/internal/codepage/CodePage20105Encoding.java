package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20105, converted through its Java charset (see CodePageData).
 */
public class CodePage20105Encoding extends Encoding {
    public CodePage20105Encoding() {
        super(20105);
    }
}
