package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10007, converted through its Java charset (see CodePageData).
 */
public class CodePage10007Encoding extends Encoding {
    public CodePage10007Encoding() {
        super(10007);
    }
}
