package com.aspose.python.pdf.internal.itemindex;

/**
 * A list of a page's indirect objects, viewed in order (PdfFormatConverter.findItemIndex maps a
 * position in this view to one in the collection).
 */
public interface PageObjectList {
}
