/*
 * Wraps one PDF Resources dictionary and reads its named categories. Each category getter looks up
 * a single key in the wrapped dictionary and converts the entry: to a dictionary for fonts,
 * XObjects, colour spaces, patterns, shadings, graphics states and properties, or to an array for
 * ProcSet. A missing key gives null. Writes through set go into the same dictionary, so later
 * lookups see them at once, and the registry is the dictionary's own.
 */
package com.aspose.python.pdf.internal.factory;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.resources.Resources;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

/** The resources over a Resources dictionary; a new, empty dictionary when made from a catalog. */
final class ResourcesImpl implements Resources {
    private final PdfDictionary dictionary;

    ResourcesImpl(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /**
     * Delegates to the dictionary constructor with a dictionary built from the catalog; entries
     * are added to it later through set.
     */
    ResourcesImpl(PdfCatalog catalog) {
        this(new PdfDictionary(catalog));
    }

    @Override
    public XrefRegistry getRegistry() {
        return dictionary.getRegistry();
    }

    @Override
    public PdfDictionary getDictionary() {
        return dictionary;
    }

    @Override
    public void set(String key, ContentItem value) {
        dictionary.set(key, value);
    }

    /**
     * Shared lookup for the dictionary-valued categories. A missing key gives null, not an empty
     * dictionary, so callers must check for null before reading entries.
     */
    private PdfDictionary category(String key) {
        ContentItem value = dictionary.find(key);
        return value == null ? null : value.toDictionary();
    }

    @Override
    public PdfDictionary getFonts() {
        return category("Font");
    }

    @Override
    public PdfDictionary getXObjects() {
        return category("XObject");
    }

    @Override
    public PdfDictionary getColorSpaces() {
        return category("ColorSpace");
    }

    @Override
    public PdfDictionary getPatterns() {
        return category("Pattern");
    }

    @Override
    public PdfDictionary getShadings() {
        return category("Shading");
    }

    @Override
    public PdfDictionary getExtGStates() {
        return category("ExtGState");
    }

    @Override
    public PdfDictionary getProperties() {
        return category("Properties");
    }

    @Override
    public ContentArray getProcSets() {
        // ProcSet holds an array of procedure-set names rather than a dictionary, so it is
        // converted with toArray instead of going through category.
        ContentItem value = dictionary.find("ProcSet");
        return value == null ? null : value.toArray();
    }
}
