package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 50227, converted through its Java charset (see CodePageData).
 */
public class CodePage50227Encoding extends Encoding {
    public CodePage50227Encoding() {
        super(50227);
    }
}
