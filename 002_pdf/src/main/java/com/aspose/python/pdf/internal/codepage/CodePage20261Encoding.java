package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20261, converted through its Java charset (see CodePageData).
 */
public class CodePage20261Encoding extends Encoding {
    public CodePage20261Encoding() {
        super(20261);
    }
}
