package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28593, converted through its Java charset (see CodePageData).
 */
public class CodePage28593Encoding extends Encoding {
    public CodePage28593Encoding() {
        super(28593);
    }
}
