package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10029, converted through its Java charset (see CodePageData).
 */
public class CodePage10029Encoding extends Encoding {
    public CodePage10029Encoding() {
        super(10029);
    }
}
