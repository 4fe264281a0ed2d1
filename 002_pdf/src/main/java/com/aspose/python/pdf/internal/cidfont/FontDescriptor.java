package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * The font descriptor of a PDF font (its FontDescriptor dictionary): the font's name, flags and
 * metrics, and the embedded font program in FontFile (Type 1), FontFile2 (TrueType) or FontFile3
 * (CFF and OpenType, by its Subtype).
 */
public interface FontDescriptor {
    PdfDictionary getDictionary();

    /** The descriptor's indirect object, which the font dictionary's FontDescriptor entry names. */
    PdfObjectRef getReference();

    /** The descriptor dictionary; callers name it three ways. */
    default PdfDictionary toDictionary() {
        return getDictionary();
    }

    default PdfDictionary getDescriptorDict() {
        return getDictionary();
    }

    PdfStream getFontFile();

    PdfStream getFontFile2();

    PdfStream getFontFile3();

    /** The FontName entry's text; null without one. */
    String getFontName();

    PdfName getFontNameObject();

    void setFontName(PdfName value);

    /** The Flags entry (bit 3, value 4, marks a symbolic font); 0 without one. */
    int getFlags();

    PdfNumber getAscentMetric();

    PdfNumber getDescentMetric();

    ContentArray getFontBox();

    /** The CIDSet stream of a CID font's descriptor as a builder; null without one. */
    default CidSetBuilder getCidSet() {
        com.aspose.python.pdf.internal.dashing.ContentItem item = getDictionary().get("CIDSet");
        return item == null || !item.isIndirect() ? null : CidSetBuilder.of(item.toReference());
    }

    /** Names the builder's stream as the descriptor's CIDSet. */
    default void setCidSet(CidSetBuilder value) {
        getDictionary().set("CIDSet", value.getReference());
    }
}
