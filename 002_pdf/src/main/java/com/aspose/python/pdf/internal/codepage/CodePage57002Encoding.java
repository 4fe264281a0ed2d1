package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57002, converted through its Java charset (see CodePageData).
 */
public class CodePage57002Encoding extends Encoding {
    public CodePage57002Encoding() {
        super(57002);
    }
}
