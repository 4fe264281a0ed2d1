package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;

/**
 * Root resources that a page's resource categories are folded into (PageContext.setRootResources):
 * a copy of the root Resources dictionary whose category dictionaries are copies too, so that what
 * is merged in never changes the root resources themselves.
 */
public class MergedResourceData extends FontResourceData {
    public MergedResourceData(FontResourceData rootResources) {
        super(PdfObjectFactory.createResources(copyCategories(rootResources.getResources().getDictionary())),
                rootResources.getContext().getDocument());
    }

    private static PdfDictionary copyCategories(PdfDictionary root) {
        PdfDictionary copy = root.copy();
        for (String key : copy.getKeys()) {
            ContentItem value = copy.get(key);
            PdfDictionary category = value == null ? null : value.toDictionary();
            if (category != null) {
                copy.put(key, category.copy());
            }
        }
        return copy;
    }
}
