package com.aspose.python.pdf.groupprocessor.interfaces;

/**
 * Extracts the text of a whole document.
 */
public interface IDocumentTextExtractor {
    /**
     * Returns the text of every page, one string a page.
     *
     * @return the text of the pages, in page order
     */
    String[] extractAllText();
}
