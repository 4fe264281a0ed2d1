package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 936, converted through its Java charset (see CodePageData).
 */
public class CodePage936Encoding extends Encoding {
    public CodePage936Encoding() {
        super(936);
    }
}
