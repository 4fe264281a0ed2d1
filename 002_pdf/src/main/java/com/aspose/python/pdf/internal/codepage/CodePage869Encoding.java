package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 869, converted through its Java charset (see CodePageData).
 */
public class CodePage869Encoding extends Encoding {
    public CodePage869Encoding() {
        super(869);
    }
}
