package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10010, converted through its Java charset (see CodePageData).
 */
public class CodePage10010Encoding extends Encoding {
    public CodePage10010Encoding() {
        super(10010);
    }
}
