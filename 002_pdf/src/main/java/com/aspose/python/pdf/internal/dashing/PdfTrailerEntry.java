package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.xref.XrefEntry;

import java.util.List;

/** The trailer of a cross-reference section (ObjectType.TRAILER): its dictionary and the entries of the section. */
public interface PdfTrailerEntry extends ContentItem {
    PdfDictionary getDictionary();

    List<XrefEntry> getEntries();
}
