package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10003, converted through its Java charset (see CodePageData).
 */
public class CodePage10003Encoding extends Encoding {
    public CodePage10003Encoding() {
        super(10003);
    }
}
