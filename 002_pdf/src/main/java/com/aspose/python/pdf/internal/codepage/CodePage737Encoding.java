package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 737, converted through its Java charset (see CodePageData).
 */
public class CodePage737Encoding extends Encoding {
    public CodePage737Encoding() {
        super(737);
    }
}
