package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10005, converted through its Java charset (see CodePageData).
 */
public class CodePage10005Encoding extends Encoding {
    public CodePage10005Encoding() {
        super(10005);
    }
}
