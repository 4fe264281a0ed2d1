package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** A list of bookmarks: the children of a bookmark, or the bookmarks a facade extracts.
 */
public final class Bookmarks extends GenericList<Bookmark> {
    /**
     * The bookmarks of the item's children, in outline order (each with its own children).
     */
    static Bookmarks fromOutlineCollection(OutlineItemCollection collection) {
        Bookmarks bookmarks = new Bookmarks();
        for (OutlineItemCollection child : collection) {
            bookmarks.addItem(Bookmark.fromOutlineItem(child));
        }
        return bookmarks;
    }
}
