package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57005, converted through its Java charset (see CodePageData).
 */
public class CodePage57005Encoding extends Encoding {
    public CodePage57005Encoding() {
        super(57005);
    }
}
