package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 850, converted through its Java charset (see CodePageData).
 */
public class CodePage850Encoding extends Encoding {
    public CodePage850Encoding() {
        super(850);
    }
}
