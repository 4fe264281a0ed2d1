/*
 * Load options that differ from the base only by selecting the PDFXML load format.
 */
package com.aspose.python.pdf;

public class PdfXmlLoadOptions extends LoadOptions {
    public PdfXmlLoadOptions() {
        loadFormat = LoadFormat.PDFXML;
    }
}
