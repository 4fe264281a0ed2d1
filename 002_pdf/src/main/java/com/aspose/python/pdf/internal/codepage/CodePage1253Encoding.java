package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 1253, converted through its Java charset (see CodePageData).
 */
public class CodePage1253Encoding extends Encoding {
    public CodePage1253Encoding() {
        super(1253);
    }
}
