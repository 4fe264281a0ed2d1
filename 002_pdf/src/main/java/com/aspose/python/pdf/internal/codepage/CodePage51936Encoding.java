package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 51936, converted through its Java charset (see CodePageData).
 */
public class CodePage51936Encoding extends Encoding {
    public CodePage51936Encoding() {
        super(51936);
    }
}
