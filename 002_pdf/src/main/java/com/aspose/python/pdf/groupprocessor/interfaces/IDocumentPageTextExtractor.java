package com.aspose.python.pdf.groupprocessor.interfaces;

/**
 * Extracts the text of single pages.
 */
public interface IDocumentPageTextExtractor {
    /**
     * Returns the text of a page.
     *
     * @param pageNumber number of the page, starting with 1
     * @return the text of the page
     */
    String extractPageText(int pageNumber);

    /**
     * Returns the number of pages of the document.
     *
     * @return the page count
     */
    int getPageCount();
}
