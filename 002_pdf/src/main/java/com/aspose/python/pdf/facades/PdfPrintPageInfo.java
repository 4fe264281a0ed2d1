/*
 * Holds a page number set once at construction and exposed only through its getter.
 */
package com.aspose.python.pdf.facades;

public class PdfPrintPageInfo {

    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public PdfPrintPageInfo(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
