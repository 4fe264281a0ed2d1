package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 10079, converted through its Java charset (see CodePageData).
 */
public class CodePage10079Encoding extends Encoding {
    public CodePage10079Encoding() {
        super(10079);
    }
}
