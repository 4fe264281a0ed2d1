package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 874, converted through its Java charset (see CodePageData).
 */
public class CodePage874Encoding extends Encoding {
    public CodePage874Encoding() {
        super(874);
    }
}
