package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 38598, converted through its Java charset (see CodePageData).
 */
public class CodePage38598Encoding extends Encoding {
    public CodePage38598Encoding() {
        super(38598);
    }
}
