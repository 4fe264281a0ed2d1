package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57009, converted through its Java charset (see CodePageData).
 */
public class CodePage57009Encoding extends Encoding {
    public CodePage57009Encoding() {
        super(57009);
    }
}
