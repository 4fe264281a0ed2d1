package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28596, converted through its Java charset (see CodePageData).
 */
public class CodePage28596Encoding extends Encoding {
    public CodePage28596Encoding() {
        super(28596);
    }
}
