package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10004, converted through its Java charset (see CodePageData).
 */
public class CodePage10004Encoding extends Encoding {
    public CodePage10004Encoding() {
        super(10004);
    }
}
