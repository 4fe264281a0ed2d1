/*
 * Reads and writes a font descriptor through the indirect reference it holds. Each accessor
 * resolves that reference to its dictionary again and looks up one entry, so changes made to the
 * dictionary show on the next read. The second constructor builds the dictionary with Type and
 * eight more entries, then registers it in the registry of the font's document and keeps the
 * reference it gets back. The first constructor wraps a reference that already exists. A missing
 * entry gives null, and a missing Flags gives 0.
 */
package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * A font descriptor held as an indirect dictionary of the font's document: one read from a file,
 * or one made for a font with its name, flags and metrics.
 */
public class FontDescriptorImpl implements FontDescriptor {
    private final FontContract font;
    private final PdfObjectRef reference;

    /** The descriptor that the reference points to. */
    public FontDescriptorImpl(FontContract font, PdfObjectRef reference) {
        this.font = font;
        this.reference = reference;
    }

    /**
     * A new descriptor in the document of the font, registered as an indirect object. The bounding
     * box and the metrics are in glyph space units (1000 to the em).
     */
    public FontDescriptorImpl(FontContract font, PdfName fontName, int flags, ContentArray fontBox, PdfNumber ascent,
            PdfNumber descent, PdfNumber capHeight, PdfNumber italicAngle, PdfNumber stemV) {
        this.font = font;
        // The font is also used as the document for the new dictionary, so the contract passed in
        // must be a PdfCatalog; any other object throws ClassCastException here.
        PdfCatalog catalog = (PdfCatalog) font;
        PdfDictionary dictionary = new PdfDictionary(catalog);
        dictionary.add("Type", new PdfName2("FontDescriptor"));
        dictionary.add("FontName", fontName);
        dictionary.add("Flags", new PdfNumber(flags));
        dictionary.add("FontBBox", fontBox);
        dictionary.add("Ascent", ascent);
        dictionary.add("Descent", descent);
        dictionary.add("CapHeight", capHeight);
        dictionary.add("ItalicAngle", italicAngle);
        dictionary.add("StemV", stemV);
        // Registration comes last, so the dictionary holds every entry before it gets its
        // reference; that reference is the only handle kept, since getDictionary resolves it on
        // every call.
        this.reference = catalog.getRegistry().add(dictionary);
    }

    public FontContract getFont() {
        return font;
    }

    public PdfObjectRef getReference() {
        return reference;
    }

    @Override
    public PdfDictionary getDictionary() {
        // Not cached: every accessor goes through the reference, so all of them see the dictionary
        // the registry currently holds.
        return reference.toDictionary();
    }

    @Override
    public PdfStream getFontFile() {
        return stream("FontFile");
    }

    @Override
    public PdfStream getFontFile2() {
        return stream("FontFile2");
    }

    @Override
    public PdfStream getFontFile3() {
        return stream("FontFile3");
    }

    @Override
    public String getFontName() {
        // Null when FontName is absent, otherwise the name's text.
        PdfName name = getFontNameObject();
        return name != null ? name.getName() : null;
    }

    @Override
    public PdfName getFontNameObject() {
        ContentItem item = getDictionary().find("FontName");
        return item != null ? item.toName() : null;
    }

    @Override
    public void setFontName(PdfName value) {
        getDictionary().set("FontName", value);
    }

    @Override
    public int getFlags() {
        // The stored number is cast to int, so a fractional value is truncated; for example 4.0
        // gives 4, the symbolic bit.
        PdfNumber flags = number("Flags");
        return flags != null ? (int) flags.getValue() : 0;
    }

    @Override
    public PdfNumber getAscentMetric() {
        return number("Ascent");
    }

    @Override
    public PdfNumber getDescentMetric() {
        return number("Descent");
    }

    @Override
    public ContentArray getFontBox() {
        // Null when FontBBox is absent; there is no default box.
        ContentItem item = getDictionary().find("FontBBox");
        return item != null ? item.toArray() : null;
    }

    /**
     * Shared by the three FontFile accessors: null when the key is absent, otherwise the entry
     * converted with toStream.
     */
    private PdfStream stream(String key) {
        ContentItem item = getDictionary().find(key);
        return item != null ? item.toStream() : null;
    }

    /**
     * Shared by the Flags and metric accessors: null when the key is absent, otherwise the entry
     * converted with toNumber.
     */
    private PdfNumber number(String key) {
        ContentItem item = getDictionary().find(key);
        return item != null ? item.toNumber() : null;
    }
}
