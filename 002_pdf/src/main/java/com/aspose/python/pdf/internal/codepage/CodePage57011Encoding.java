package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57011, converted through its Java charset (see CodePageData).
 */
public class CodePage57011Encoding extends Encoding {
    public CodePage57011Encoding() {
        super(57011);
    }
}
