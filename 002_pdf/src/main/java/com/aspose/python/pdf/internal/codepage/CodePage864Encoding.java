package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 864, converted through its Java charset (see CodePageData).
 */
public class CodePage864Encoding extends Encoding {
    public CodePage864Encoding() {
        super(864);
    }
}
