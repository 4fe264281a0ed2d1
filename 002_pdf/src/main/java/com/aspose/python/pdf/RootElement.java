package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * The root of the logical structure of a tagged document: the catalog's StructTreeRoot
 * dictionary, under which the structure elements hang (K) with their role map (RoleMap).
 */
public final class RootElement
{
    private final PdfDictionary dictionary;

    RootElement(PdfDictionary dictionary)
    {
        this.dictionary = dictionary;
    }

    /** The engine's StructTreeRoot dictionary. */
    public PdfDictionary getEngineDict()
    {
        return dictionary;
    }
}
