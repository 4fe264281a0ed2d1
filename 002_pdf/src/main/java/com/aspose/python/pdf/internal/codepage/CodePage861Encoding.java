package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 861, converted through its Java charset (see CodePageData).
 */
public class CodePage861Encoding extends Encoding {
    public CodePage861Encoding() {
        super(861);
    }
}
