package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57008, converted through its Java charset (see CodePageData).
 */
public class CodePage57008Encoding extends Encoding {
    public CodePage57008Encoding() {
        super(57008);
    }
}
