package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 775, converted through its Java charset (see CodePageData).
 */
public class CodePage775Encoding extends Encoding {
    public CodePage775Encoding() {
        super(775);
    }
}
