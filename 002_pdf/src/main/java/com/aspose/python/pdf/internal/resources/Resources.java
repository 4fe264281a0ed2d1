package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * The resources of a page, form or pattern (its Resources dictionary) by category: the named
 * fonts, images and forms, colour spaces, patterns, shadings and graphics states its contents use.
 * Each category is null when the dictionary has none.
 */
public interface Resources extends PdfCatalog {
    /** The Resources dictionary itself. */
    PdfDictionary getDictionary();

    /** Puts a category (or any entry) into the dictionary. */
    void set(String key, ContentItem value);

    PdfDictionary getFonts();

    PdfDictionary getXObjects();

    PdfDictionary getColorSpaces();

    PdfDictionary getPatterns();

    PdfDictionary getShadings();

    PdfDictionary getExtGStates();

    PdfDictionary getProperties();

    /** The ProcSet array of the names of the procedure sets (PDF, Text, ImageB...). */
    ContentArray getProcSets();
}
