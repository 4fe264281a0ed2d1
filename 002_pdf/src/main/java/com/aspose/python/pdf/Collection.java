package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * The document collection (portfolio) settings of a document: the catalog's Collection
 * dictionary, which tells a viewer to show the embedded files as a collection.
 */
public final class Collection
{
    private final PdfDictionary dictionary;

    Collection(PdfDictionary dictionary)
    {
        this.dictionary = dictionary;
    }

    /** The engine's dictionary of the collection settings. */
    public PdfDictionary getEngineDict()
    {
        return dictionary;
    }
}
