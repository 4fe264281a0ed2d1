package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20423, converted through its Java charset (see CodePageData).
 */
public class CodePage20423Encoding extends Encoding {
    public CodePage20423Encoding() {
        super(20423);
    }
}
