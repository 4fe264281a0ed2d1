package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.util.ArrayList;
import java.util.List;

/** A trailer: the entries of a cross-reference section and the trailer dictionary, whose keys it holds. */
public class PdfTrailerEntryImpl extends PdfDictionary implements PdfTrailerEntry {
    private final List<XrefEntry> entries;

    /** The trailer of the registry's objects (all its entries), made in the catalog. */
    public PdfTrailerEntryImpl(XrefRegistry registry, PdfCatalog catalog) {
        super(catalog);
        this.entries = registry == null ? new ArrayList<XrefEntry>() : registry.getEntries();
    }

    /** A trailer of the entries with the keys of the dictionary, made in the catalog. */
    public PdfTrailerEntryImpl(Iterable<XrefEntry> entries, PdfDictionary dictionary, PdfCatalog catalog) {
        this(entries, dictionary, catalog, false);
    }

    /**
     * A trailer of the entries with the keys of the dictionary, made in the catalog; with cloneData
     * it keeps copies of the entries, so that later changes to them do not reach it.
     */
    public PdfTrailerEntryImpl(Iterable<XrefEntry> entries, PdfDictionary dictionary, PdfCatalog catalog, boolean cloneData) {
        super(catalog);
        this.entries = new ArrayList<XrefEntry>();
        for (XrefEntry entry : entries) {
            this.entries.add(cloneData ? copy(entry) : entry);
        }
        for (String key : dictionary.getKeys()) {
            set(key, dictionary.get(key));
        }
    }

    private static XrefEntry copy(XrefEntry entry) {
        if (entry.isCompressed()) {
            return XrefEntry.compressed(entry.getObjectNumber(), entry.getStreamNumber(), entry.getIndex());
        }
        return new XrefEntry(entry.getObjectNumber(), entry.getGeneration(), entry.getOffset(), entry.getType());
    }

    @Override
    public int getObjectType() {
        return 11; // ObjectType.TRAILER
    }

    @Override
    public PdfDictionary getDictionary() {
        return this;
    }

    @Override
    public List<XrefEntry> getEntries() {
        return entries;
    }
}
