package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10082, converted through its Java charset (see CodePageData).
 */
public class CodePage10082Encoding extends Encoding {
    public CodePage10082Encoding() {
        super(10082);
    }
}
