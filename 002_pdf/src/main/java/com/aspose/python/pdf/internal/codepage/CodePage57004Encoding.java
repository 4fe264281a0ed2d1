package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57004, converted through its Java charset (see CodePageData).
 */
public class CodePage57004Encoding extends Encoding {
    public CodePage57004Encoding() {
        super(57004);
    }
}
