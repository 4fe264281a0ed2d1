package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10021, converted through its Java charset (see CodePageData).
 */
public class CodePage10021Encoding extends Encoding {
    public CodePage10021Encoding() {
        super(10021);
    }
}
