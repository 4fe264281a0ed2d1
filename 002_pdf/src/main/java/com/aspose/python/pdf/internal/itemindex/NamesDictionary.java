package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/** The catalog's Names dictionary: the roots of the document's name trees. */
public class NamesDictionary {
    private final PdfDictionary dictionary;

    public NamesDictionary(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /** The root of the named destinations (Dests); null when the document names none. */
    public DestinationNode getDestinations() {
        ContentItem root = dictionary.find("Dests");
        return root == null || root.toDictionary() == null ? null : new DestinationNode(root.toDictionary());
    }

    public DestinationNode getDests() {
        return getDestinations();
    }

    /** The Names dictionary itself. */
    public PdfDictionary getDictionary() {
        return dictionary;
    }

    /** The root of the embedded files name tree (EmbeddedFiles); null when the document has none. */
    public PdfDictionary getEmbeddedFilesTree() {
        ContentItem root = dictionary.find("EmbeddedFiles");
        return root == null ? null : root.toDictionary();
    }
}
