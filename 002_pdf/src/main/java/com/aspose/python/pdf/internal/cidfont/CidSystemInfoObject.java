/*
 * Wraps a CIDSystemInfo dictionary, either built from a registry, ordering and supplement into a
 * new dictionary of the catalog, or taken as read from a file. The getters look each key up at
 * call time and convert the entry, so a read dictionary that lacks an entry gives null instead of
 * failing.
 */
package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * A CID font's CIDSystemInfo dictionary: the character collection its CIDs index (Registry,
 * Ordering and Supplement, such as Adobe, Identity, 0).
 */
public class CidSystemInfoObject {
    private final PdfDictionary dictionary;

    public CidSystemInfoObject(PdfCatalog catalog, String registry, String ordering, int supplement) {
        dictionary = new PdfDictionary(catalog);
        dictionary.add("Registry", new PdfString(catalog, registry));
        dictionary.add("Ordering", new PdfString(catalog, ordering));
        dictionary.add("Supplement", new PdfNumber(supplement));
    }

    /** Over a CIDSystemInfo dictionary read from a file. */
    public CidSystemInfoObject(PdfDictionary dictionary) {
        // The reference is kept as given, so later changes to that dictionary show through the
        // getters.
        this.dictionary = dictionary;
    }

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    public PdfString getRegistry() {
        // A missing key yields null rather than a conversion; Ordering and Supplement follow the
        // same rule.
        ContentItem value = dictionary.find("Registry");
        return value == null ? null : value.toPdfString();
    }

    public PdfString getOrdering() {
        ContentItem value = dictionary.find("Ordering");
        return value == null ? null : value.toPdfString();
    }

    public PdfNumber getSupplement() {
        ContentItem value = dictionary.find("Supplement");
        return value == null ? null : value.toNumber();
    }
}
