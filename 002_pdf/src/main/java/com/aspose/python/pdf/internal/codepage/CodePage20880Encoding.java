package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 20880, converted through its Java charset (see CodePageData).
 */
public class CodePage20880Encoding extends Encoding {
    public CodePage20880Encoding() {
        super(20880);
    }
}
