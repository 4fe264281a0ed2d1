package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 21866, converted through its Java charset (see CodePageData).
 */
public class CodePage21866Encoding extends Encoding {
    public CodePage21866Encoding() {
        super(21866);
    }
}
