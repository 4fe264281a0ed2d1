package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28595, converted through its Java charset (see CodePageData).
 */
public class CodePage28595Encoding extends Encoding {
    public CodePage28595Encoding() {
        super(28595);
    }
}
