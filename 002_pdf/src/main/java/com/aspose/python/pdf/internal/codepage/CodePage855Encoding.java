package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 855, converted through its Java charset (see CodePageData).
 */
public class CodePage855Encoding extends Encoding {
    public CodePage855Encoding() {
        super(855);
    }
}
