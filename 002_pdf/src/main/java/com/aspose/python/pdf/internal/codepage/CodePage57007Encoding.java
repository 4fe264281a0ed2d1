package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 57007, converted through its Java charset (see CodePageData).
 */
public class CodePage57007Encoding extends Encoding {
    public CodePage57007Encoding() {
        super(57007);
    }
}
