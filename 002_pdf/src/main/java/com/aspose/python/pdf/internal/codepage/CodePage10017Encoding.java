package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10017, converted through its Java charset (see CodePageData).
 */
public class CodePage10017Encoding extends Encoding {
    public CodePage10017Encoding() {
        super(10017);
    }
}
