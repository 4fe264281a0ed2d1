package com.aspose.python.pdf.groupprocessor.interfaces;

import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.Closeable;

/**
 * Text extractor interface
 */
public interface IPdfTypeExtractor extends IDocumentPageTextExtractor, IDocumentTextExtractor, Disposable, Closeable {
    @Override
    String[] extractAllText();

    @Override
    String extractPageText(int pageNumber);

    @Override
    int getPageCount();

    /// <summary>
    /// To free the memory of the extractor object explicitly.
    /// </summary>
    @Override
    void dispose();

    /**
     * Returns PDF version of the document.
     *
     * @return PDF version of the document
     */
    String getVersion();

    /**
     * Returns whether fast extraction is used
     *
     * @return true if fast extraction is used
     */
    boolean isFastExtractionUsed();
}
