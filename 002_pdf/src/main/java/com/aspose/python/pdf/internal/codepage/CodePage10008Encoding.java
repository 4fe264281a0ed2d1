package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10008, converted through its Java charset (see CodePageData).
 */
public class CodePage10008Encoding extends Encoding {
    public CodePage10008Encoding() {
        super(10008);
    }
}
