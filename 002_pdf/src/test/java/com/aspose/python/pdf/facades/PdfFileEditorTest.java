package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.ExplicitDestination;
import com.aspose.python.pdf.FitExplicitDestination;
import com.aspose.python.pdf.GoToURIAction;
import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextFragmentAbsorber;
import com.aspose.python.pdf.TextAbsorber;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentGroup;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentProperties;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDMarkInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A caller concatenates two PDFs into one and deletes pages from it (within the evaluation
 * limit of four pages).
 */
public class PdfFileEditorTest {
    @Test
    void concatenatesDocumentsAndDeletesPages() throws IOException {
        PdfFileEditor editor = new PdfFileEditor();
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(editor.concatenate(new ByteArrayInputStream(resource("gs-two.pdf")),
                new ByteArrayInputStream(resource("gs-two.pdf")), joined));
        assertEquals("Page one\r\nPage two\r\nPage one\r\nPage two", text(joined.toByteArray()));

        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        assertTrue(editor.delete(new ByteArrayInputStream(joined.toByteArray()), new int[]{2, 3}, rest));
        assertEquals("Page one\r\nPage two", text(rest.toByteArray()));
    }

    /** Files that need the password the caller set are concatenated from streams and from paths. */
    @Test
    void concatenatesFilesThatNeedAPassword(@TempDir Path dir) throws IOException {
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        try (PDDocument document = Loader.loadPDF(resource("gs-two.pdf"))) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", "user", new AccessPermission());
            policy.setEncryptionKeyLength(256);
            document.protect(policy);
            document.save(encrypted);
        }
        Files.write(dir.resolve("encrypted.pdf"), encrypted.toByteArray());
        Files.write(dir.resolve("plain.pdf"), resource("gs-two.pdf"));
        PdfFileEditor editor = new PdfFileEditor();
        editor.setOwnerPassword("owner");

        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(editor.concatenate(new ByteArrayInputStream(encrypted.toByteArray()),
                new ByteArrayInputStream(encrypted.toByteArray()), joined));
        assertEquals("Page one\r\nPage two\r\nPage one\r\nPage two", text(joined.toByteArray()));
        assertTrue(editor.concatenate(dir.resolve("plain.pdf").toString(), dir.resolve("encrypted.pdf").toString(),
                dir.resolve("joined.pdf").toString()));
        assertEquals("Page one\r\nPage two\r\nPage one\r\nPage two", text(Files.readAllBytes(dir.resolve("joined.pdf"))));
    }

    /** Concatenating streams, a stream that is no PDF is left out and reported when corrupted files are to be ignored. */
    @Test
    void concatenatedStreamsSkipCorruptedOnes() throws IOException {
        PdfFileEditor editor = new PdfFileEditor();
        editor.setCorruptedFileAction(PdfFileEditor.ConcatenateCorruptedFileAction.ConcatenateIgnoringCorrupted);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(editor.concatenate(new InputStream[]{new ByteArrayInputStream(resource("gs-two.pdf")),
                new ByteArrayInputStream("no PDF".getBytes("US-ASCII"))}, joined));

        assertEquals("Page one\r\nPage two", text(joined.toByteArray()));
        assertEquals(1, editor.getCorruptedItems()[0].getIndex());
    }

    /** Content resized to half the page size stays on a page of the same size (page and media box). */
    @Test
    void resizedContentsKeepThePageSize() throws IOException {
        ByteArrayOutputStream resized = new ByteArrayOutputStream();
        assertTrue(new PdfFileEditor().resizeContentsPct(new ByteArrayInputStream(resource("gs-two.pdf")), resized,
                new int[]{1}, 50, 50));

        Document original = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        Document document = new Document(new ByteArrayInputStream(resized.toByteArray()));
        assertEquals(original.getPages().get_Item(1).getRect().toString(), document.getPages().get_Item(1).getRect().toString());
        assertEquals(original.getPages().get_Item(1).getMediaBox().toString(), document.getPages().get_Item(1).getMediaBox().toString());
    }

    /**
     * A cropped page keeps its boxes when its contents are resized to half, and they shrink within
     * its region: the text at 72 in the 300-wide crop from 50 lands at 50 + 75 + 11.
     */
    @Test
    void resizedContentsOfACroppedPageStayInItsRegion() throws IOException {
        Document cropped = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        cropped.getPages().get_Item(1).setCropBox(new Rectangle(50, 400, 350, 800));
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        cropped.save(source);
        ByteArrayOutputStream resized = new ByteArrayOutputStream();
        assertTrue(new PdfFileEditor().resizeContentsPct(new ByteArrayInputStream(source.toByteArray()), resized,
                new int[]{1}, 50, 50));

        Page page = new Document(new ByteArrayInputStream(resized.toByteArray())).getPages().get_Item(1);
        assertEquals(new Rectangle(50, 400, 350, 800).toString(), page.getCropBox().toString());
        assertEquals(new Rectangle(0, 0, 595, 842).toString(), page.getMediaBox().toString());
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Page one");
        absorber.visit(page);
        assertEquals(136, absorber.getTextFragments().get_Item(1).getPosition().getXIndent(), 0.5);
    }

    /**
     * Two tagged files joined with their logical structure: each page keeps its own parent tree key
     * (the joined page list is read again after the second file's pages are appended), the key of
     * the second page leads to the elements of that page, and all hang under one Document element
     * of the joined tree's root.
     */
    @Test
    void concatenatedTaggedFilesKeepTheirStructure() throws IOException {
        // The second file's mark information says it uses user properties, and the joined file says so too.
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        try (PDDocument source = Loader.loadPDF(resource("py-tagged.pdf"))) {
            PDMarkInfo markInfo = new PDMarkInfo();
            markInfo.setMarked(true);
            markInfo.setUserProperties(true);
            source.getDocumentCatalog().setMarkInfo(markInfo);
            source.save(second);
        }
        PdfFileEditor editor = new PdfFileEditor();
        editor.setCopyLogicalStructure(true);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(editor.concatenate(new ByteArrayInputStream(resource("py-tagged.pdf")),
                new ByteArrayInputStream(second.toByteArray()), joined));

        try (PDDocument document = Loader.loadPDF(joined.toByteArray())) {
            assertEquals(0, document.getPage(0).getStructParents());
            assertEquals(1, document.getPage(1).getStructParents());
            COSArray marked = (COSArray) document.getDocumentCatalog().getStructureTreeRoot().getParentTree()
                    .getNumbers().get(1).getCOSObject();
            assertSame(document.getPage(1).getCOSObject(),
                    ((COSDictionary) marked.getObject(0)).getDictionaryObject(COSName.PG));
            COSArray first = (COSArray) document.getDocumentCatalog().getStructureTreeRoot().getParentTree()
                    .getNumbers().get(0).getCOSObject();
            COSDictionary parent = (COSDictionary) ((COSDictionary) first.getObject(0)).getDictionaryObject(COSName.P);
            assertSame(parent, ((COSDictionary) marked.getObject(0)).getDictionaryObject(COSName.P));
            assertSame(document.getDocumentCatalog().getStructureTreeRoot().getCOSObject(), parent.getDictionaryObject(COSName.P));
            assertTrue(document.getDocumentCatalog().getMarkInfo().usesUserProperties());
        }
    }

    /** A first file without the optional next parent tree key keeps its key; the second file's page takes the next one. */
    @Test
    void concatenatedTaggedFileWithoutNextKeyKeepsItsKeys() throws IOException {
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        try (PDDocument source = Loader.loadPDF(resource("py-tagged.pdf"))) {
            source.getDocumentCatalog().getStructureTreeRoot().getCOSObject().removeItem(COSName.PARENT_TREE_NEXT_KEY);
            source.save(first);
        }
        PdfFileEditor editor = new PdfFileEditor();
        editor.setCopyLogicalStructure(true);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(editor.concatenate(new ByteArrayInputStream(first.toByteArray()),
                new ByteArrayInputStream(resource("py-tagged.pdf")), joined));

        try (PDDocument document = Loader.loadPDF(joined.toByteArray())) {
            assertEquals(0, document.getPage(0).getStructParents());
            assertEquals(1, document.getPage(1).getStructParents());
            assertEquals(2, document.getDocumentCatalog().getStructureTreeRoot().getParentTree().getNumbers().size());
        }
    }

    /**
     * Pages cropped to a region off the origin are placed in the N-up cells by that region: the
     * 300x400 crop from 50,400 at half size in the left cell of two, 100 up, so the text at x 72 lands at 11.
     */
    @Test
    void nUpPlacesCroppedPagesByTheirRegion() throws IOException {
        Document cropped = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        for (Page page : cropped.getPages()) {
            page.setCropBox(new Rectangle(50, 400, 350, 800));
        }
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        cropped.save(source);
        ByteArrayOutputStream nUp = new ByteArrayOutputStream();
        assertTrue(new PdfFileEditor().makeNUp(new ByteArrayInputStream(source.toByteArray()), nUp, 2, 1));

        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Page one");
        absorber.visit(new Document(new ByteArrayInputStream(nUp.toByteArray())).getPages().get_Item(1));
        assertEquals(11, absorber.getTextFragments().get_Item(1).getPosition().getXIndent(), 0.5);
    }

    /** A page that inherits its resources from a middle node of the page tree shows its text on an N-up sheet. */
    @Test
    void nUpDrawsPagesWithInheritedResources() throws IOException {
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        try (PDDocument document = Loader.loadPDF(resource("gs-two.pdf"))) {
            COSDictionary root = document.getDocumentCatalog().getCOSObject().getCOSDictionary(COSName.PAGES);
            COSDictionary middle = new COSDictionary();
            middle.setItem(COSName.TYPE, COSName.PAGES);
            middle.setItem(COSName.KIDS, root.getItem(COSName.KIDS));
            middle.setInt(COSName.COUNT, 2);
            middle.setItem(COSName.PARENT, root);
            COSDictionary first = document.getPage(0).getCOSObject();
            middle.setItem(COSName.RESOURCES, first.getItem(COSName.RESOURCES));
            first.removeItem(COSName.RESOURCES);
            first.setItem(COSName.PARENT, middle);
            document.getPage(1).getCOSObject().setItem(COSName.PARENT, middle);
            COSArray kids = new COSArray();
            kids.add(middle);
            root.setItem(COSName.KIDS, kids);
            document.save(source);
        }
        ByteArrayOutputStream nUp = new ByteArrayOutputStream();
        assertTrue(new PdfFileEditor().makeNUp(new ByteArrayInputStream(source.toByteArray()), nUp, 2, 1));

        assertTrue(text(nUp.toByteArray()).contains("Page one"));
    }

    /** Extracted pages keep their links to each other: page 1's link to page 2 leads to the copy of page 2. */
    @Test
    void extractedPagesLinkToEachOther() throws IOException {
        ByteArrayOutputStream extracted = new ByteArrayOutputStream();
        assertTrue(new PdfFileEditor().extract(new ByteArrayInputStream(resource("annots.pdf")), new int[]{1, 2}, extracted));

        try (PDDocument document = Loader.loadPDF(extracted.toByteArray())) {
            PDAnnotationLink link = (PDAnnotationLink) document.getPage(0).getAnnotations().get(1);
            assertEquals(1, ((PDPageDestination) link.getDestination()).retrievePageNumber());
        }
    }

    /** An extracted page's form XObject shows the layer that the extracted file lists, not a stray copy of it. */
    @Test
    void extractedXObjectKeepsItsListedLayer() throws IOException {
        byte[] source;
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            PDOptionalContentProperties layers = new PDOptionalContentProperties();
            PDOptionalContentGroup layer = new PDOptionalContentGroup("Layer");
            layers.addGroup(layer);
            pdf.getDocumentCatalog().setOCProperties(layers);
            PDFormXObject form = new PDFormXObject(pdf);
            form.setBBox(new PDRectangle(0, 0, 10, 10));
            form.getCOSObject().setItem(COSName.OC, layer);
            page.setResources(new PDResources());
            page.getResources().add(form);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.save(out);
            source = out.toByteArray();
        }
        ByteArrayOutputStream extracted = new ByteArrayOutputStream();
        assertTrue(new PdfFileEditor().extract(new ByteArrayInputStream(source), new int[]{1}, extracted));

        try (PDDocument document = Loader.loadPDF(extracted.toByteArray())) {
            PDResources resources = document.getPage(0).getResources();
            COSName name = resources.getXObjectNames().iterator().next();
            PDOptionalContentGroup listed = document.getDocumentCatalog().getOCProperties().getOptionalContentGroups().iterator().next();
            assertSame(listed.getCOSObject(), resources.getXObject(name).getCOSObject().getDictionaryObject(COSName.OC));
        }
    }

    /** So do the pages of a bulk split off. */
    @Test
    void bulkPagesLinkToEachOther() throws IOException {
        ByteArrayInputStream[] bulks = new PdfFileEditor().splitToBulks(new ByteArrayInputStream(resource("annots.pdf")), new int[][]{{1, 2}});

        try (PDDocument document = Loader.loadPDF(bulks[0].readAllBytes())) {
            PDAnnotationLink link = (PDAnnotationLink) document.getPage(0).getAnnotations().get(1);
            assertEquals(1, ((PDPageDestination) link.getDestination()).retrievePageNumber());
        }
    }

    /** Two forms whose default resources both hold a font dictionary are joined, with all their fields. */
    @Test
    void concatenatesForms() throws IOException {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(new PdfFileEditor().concatenate(new ByteArrayInputStream(resource("gs-form.pdf")),
                new ByteArrayInputStream(resource("gs-form.pdf")), joined));

        try (PDDocument document = Loader.loadPDF(joined.toByteArray())) {
            assertEquals(2, document.getNumberOfPages());
            assertEquals(6, document.getDocumentCatalog().getAcroForm().getFields().size());
        }
    }

    /** Split with the logical structure copied, each page of the file becomes a file of its own. */
    @Test
    void splitsToPagesWithTheirStructure() throws IOException {
        PdfFileEditor editor = new PdfFileEditor();
        editor.setCopyLogicalStructure(true);
        ByteArrayInputStream[] pages = editor.splitToPages(new ByteArrayInputStream(resource("gs-two.pdf")));

        assertEquals(2, pages.length);
        assertEquals("Page two", text(pages[1].readAllBytes()));
    }

    /**
     * With duplicate outlines merged, each outline item is compared by its own title and action:
     * the second file's item of a new title stays, its duplicate of the first file's goes.
     */
    @Test
    void mergedDuplicateOutlinesKeepTheNewOnes() throws IOException {
        PdfFileEditor editor = new PdfFileEditor();
        editor.setMergeDuplicateOutlines(true);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(editor.concatenate(new ByteArrayInputStream(withLinks("Site", "Home")),
                new ByteArrayInputStream(withLinks("Site", "New")), joined));

        Document document = new Document(new ByteArrayInputStream(joined.toByteArray()));
        StringBuilder titles = new StringBuilder();
        for (OutlineItemCollection item : document.getOutlines()) {
            titles.append(item.getTitle()).append(' ');
        }
        assertEquals("Site Home New ", titles.toString());
    }

    /** Items that lead to a page (/Dest) and have no action to compare are kept, the second leading to its own page. */
    @Test
    void mergedDuplicateOutlinesKeepItemsWithoutAction() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        OutlineItemCollection item = new OutlineItemCollection(document.getOutlines());
        item.setTitle("Start");
        item.setDestination(new FitExplicitDestination(document.getPages().get_Item(1)));
        document.getOutlines().add(item);
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        document.save(source);
        PdfFileEditor editor = new PdfFileEditor();
        editor.setMergeDuplicateOutlines(true);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        assertTrue(editor.concatenate(new ByteArrayInputStream(source.toByteArray()),
                new ByteArrayInputStream(source.toByteArray()), joined));

        Document result = new Document(new ByteArrayInputStream(joined.toByteArray()));
        assertEquals(2, result.getOutlines().size());
        assertEquals(3, ((ExplicitDestination) result.getOutlines().get_Item(2).getDestination()).getPageNumber());
    }

    /** gs-two.pdf with a top-level outline item per title, each linking to a web address named after it. */
    private static byte[] withLinks(String... titles) throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        for (String title : titles) {
            OutlineItemCollection item = new OutlineItemCollection(document.getOutlines());
            item.setTitle(title);
            item.setAction(new GoToURIAction("http://localhost/" + title));
            document.getOutlines().add(item);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    private static String text(byte[] pdf) {
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(new Document(new ByteArrayInputStream(pdf)));
        return absorber.getText();
    }
}
