package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10002, converted through its Java charset (see CodePageData).
 */
public class CodePage10002Encoding extends Encoding {
    public CodePage10002Encoding() {
        super(10002);
    }
}
