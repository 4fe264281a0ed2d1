package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 865, converted through its Java charset (see CodePageData).
 */
public class CodePage865Encoding extends Encoding {
    public CodePage865Encoding() {
        super(865);
    }
}
