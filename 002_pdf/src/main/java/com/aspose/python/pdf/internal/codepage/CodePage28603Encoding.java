package com.aspose.python.pdf.internal.codepage;

/**
 * Code page 28603, converted through its Java charset (see CodePageData).
 */
public class CodePage28603Encoding extends Encoding {
    public CodePage28603Encoding() {
        super(28603);
    }
}
