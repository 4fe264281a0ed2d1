/*
 * Tests for PdfBookmarkEditor. Each test builds Bookmark trees in memory, binds a copy of the
 * two-page resource, and writes the trees with createBookmarks. It then either saves and reopens
 * the result as a Document, or exports it to XML or HTML, and checks outline titles, levels, page
 * numbers, /Count values, open state and text encoding. Every test binds before it creates
 * bookmarks and saves or exports last. The bookmark helper makes GoTo bookmarks to page 1 that
 * differ only in title and open flag.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.OutlineItemCollection;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        // The child is attached before createBookmarks, so it is written as a nested outline item
        // one level below its parent rather than as a second top-level item.
        bookmark.getChildItems().addItem(child);

        PdfBookmarkEditor editor = new PdfBookmarkEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createBookmarks(bookmark);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        editor.save(out);

        Document saved = new Document(new ByteArrayInputStream(out.toByteArray()));
        // Only one bookmark was passed to createBookmarks, so the outline root has one direct
        // item; the child is not counted at this level. Items are fetched from index 1.
        assertEquals(1, saved.getOutlines().size());
        OutlineItemCollection item = saved.getOutlines().get_Item(1);
        assertEquals("Second page", item.getTitle());
        assertEquals(1, item.getLevel());
        assertEquals("Child", item.get_Item(1).getTitle());
        assertEquals(2, item.get_Item(1).getLevel());
        // Converting the outline item back into a Bookmark shows that its destination still
        // resolves to the second page.
        Bookmark extracted = Bookmark.fromOutlineItem(item);
        assertEquals(2, extracted.getPageNumber());
    }

    /**
     * Open and closed bookmarks with children keep their state in the outlines' /Count: an open one
     * counts the items it shows, a closed one the negative number it would show when opened.
     */
    @Test
    void bookmarksKeepTheirOpenState() throws IOException {
        // Expected counts for this tree: Open child is open and shows Grandchild, so its count is
        // 1. Closed would show Open child plus that grandchild when opened, so its count is -2.
        // Open shows its one child, so its count is 1.
        Bookmark closed = bookmark("Closed", false);
        Bookmark openChild = bookmark("Open child", true);
        openChild.getChildItems().addItem(bookmark("Grandchild", false));
        closed.getChildItems().addItem(openChild);
        Bookmark open = bookmark("Open", true);
        open.getChildItems().addItem(bookmark("Child", false));

        PdfBookmarkEditor editor = new PdfBookmarkEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createBookmarks(closed);
        editor.createBookmarks(open);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        editor.save(out);

        Document saved = new Document(new ByteArrayInputStream(out.toByteArray()));
        // The first top-level item is Closed, so its count is negative: the number of items it
        // would show when opened.
        assertEquals(-2, saved.getOutlines().get_Item(1).getEngineDict().get("Count").toNumber().toInt());
        assertEquals(1, saved.getOutlines().get_Item(1).get_Item(1).getEngineDict().get("Count").toNumber().toInt());
        // The second createBookmarks call appends Open after Closed at the top level, so it is
        // item 2.
        assertEquals(1, saved.getOutlines().get_Item(2).getEngineDict().get("Count").toNumber().toInt());
    }

    /** An open bookmark with a child, exported to XML and imported into another file, is open there. */
    @Test
    void importedBookmarksKeepTheirOpenState() throws IOException {
        Bookmark open = bookmark("Open", true);
        open.getChildItems().addItem(bookmark("Child", false));
        PdfBookmarkEditor editor = new PdfBookmarkEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createBookmarks(open);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        // The export runs before any save, so it reflects the bookmark that createBookmarks just
        // added to the bound document.
        editor.exportBookmarksToXML(xml);

        PdfBookmarkEditor importer = new PdfBookmarkEditor();
        importer.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        // The importer is bound to a fresh copy of the resource, so any outline it ends up with
        // comes only from the XML.
        importer.importBookmarksWithXML(new ByteArrayInputStream(xml.toByteArray()));
        assertTrue(importer.getDocument().getOutlines().get_Item(1).getOpen());
    }

    /**
     * Fixing the action and page here keeps the bookmark tests focused on title and open state
     * alone.
     */
    private static Bookmark bookmark(String title, boolean open) {
        Bookmark bookmark = new Bookmark();
        bookmark.setTitle(title);
        bookmark.setAction("GoTo");
        bookmark.setPageNumber(1);
        bookmark.setOpen(open);
        return bookmark;
    }

    /** The HTML index names a charset its bytes read back in, so a title with accents reads as written. */
    @Test
    void htmlIndexNamesItsCharset(@TempDir Path dir) throws IOException {
        Bookmark bookmark = new Bookmark();
        bookmark.setTitle("Grüße");
        bookmark.setAction("GoTo");
        bookmark.setPageNumber(1);
        PdfBookmarkEditor editor = new PdfBookmarkEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createBookmarks(bookmark);
        // The document is written to a path because exportBookmarksToHtml is static and works from
        // file paths, not from a bound editor.
        editor.save(dir.resolve("in.pdf").toString());

        PdfBookmarkEditor.exportBookmarksToHtml(dir.resolve("in.pdf").toString(), dir.resolve("in.html").toString());
        byte[] html = Files.readAllBytes(dir.resolve("in.html"));
        // Decoding as US-ASCII is enough to find the charset attribute, provided the declaration
        // itself is written in ASCII-compatible bytes. The group captures the quoted value.
        Matcher charset = Pattern.compile("charset=\"([^\"]*)\"").matcher(new String(html, "US-ASCII"));
        assertTrue(charset.find());
        // The bytes are decoded with the charset the file names. If that name did not match how
        // the title was encoded, the accented title would not read back exactly.
        assertTrue(new String(html, Charset.forName(charset.group(1))).contains(">Grüße</a>"));
    }
}
