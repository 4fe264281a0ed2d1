package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.OutlineItemCollection;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller adds a bookmark with a child to a PDF; the saved file's outlines hold both, at their levels. */
public class PdfBookmarkEditorTest {
    @Test
    void addedBookmarkIsInTheSavedOutlines() throws IOException {
        Bookmark bookmark = new Bookmark();
        bookmark.setTitle("Second page");
        bookmark.setAction("GoTo");
        bookmark.setPageNumber(2);
        Bookmark child = new Bookmark();
        child.setTitle("Child");
        child.setAction("GoTo");
        child.setPageNumber(1);
        bookmark.getChildItems().addItem(child);

        PdfBookmarkEditor editor = new PdfBookmarkEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createBookmarks(bookmark);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        editor.save(out);

        Document saved = new Document(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(1, saved.getOutlines().size());
        OutlineItemCollection item = saved.getOutlines().get_Item(1);
        assertEquals("Second page", item.getTitle());
        assertEquals(1, item.getLevel());
        assertEquals("Child", item.get_Item(1).getTitle());
        assertEquals(2, item.get_Item(1).getLevel());
        Bookmark extracted = Bookmark.fromOutlineItem(item);
        assertEquals(2, extracted.getPageNumber());
    }
}
