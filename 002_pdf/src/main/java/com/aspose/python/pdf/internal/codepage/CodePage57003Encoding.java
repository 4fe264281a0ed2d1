package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57003, converted through its Java charset (see CodePageData).
 */
public class CodePage57003Encoding extends Encoding {
    public CodePage57003Encoding() {
        super(57003);
    }
}
