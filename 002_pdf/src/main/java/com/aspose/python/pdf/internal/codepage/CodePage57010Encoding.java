package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57010, converted through its Java charset (see CodePageData).
 */
public class CodePage57010Encoding extends Encoding {
    public CodePage57010Encoding() {
        super(57010);
    }
}
