package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/** An output intent of a document: a dictionary of its catalog's OutputIntents array (S its subtype). */
public final class OutputIntent
{
    private final PdfObjectRef reference;
    private final PdfDictionary dictionary;

    /** The intent the array holds by reference. */
    OutputIntent(PdfObjectRef reference)
    {
        this.reference = reference;
        this.dictionary = reference.toDictionary();
    }

    /** The intent the array holds directly. */
    OutputIntent(PdfDictionary dictionary)
    {
        this.reference = null;
        this.dictionary = dictionary;
    }

    /** The reference to the intent's dictionary; null for an intent held directly. */
    PdfObjectRef getReference()
    {
        return reference;
    }

    PdfDictionary getDictionary()
    {
        return dictionary;
    }

    /** The subtype (S: GTS_PDFA1, GTS_PDFX...); null when the intent has none. */
    public String getSubtype()
    {
        ContentItem subtype = dictionary == null ? null : dictionary.find("S");
        return subtype == null || subtype.toName() == null ? null : subtype.toName().getName();
    }
}
