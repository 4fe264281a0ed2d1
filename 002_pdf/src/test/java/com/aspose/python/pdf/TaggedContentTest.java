/*
 * Builds tagged documents through ITaggedContent, or loads a hand-written tagged PDF from
 * taggedFile, saves them to bytes, and checks the result with PDFBox. Three things must agree: an
 * element's K names the MCIDs it owns, the page content brackets each MCID in BDC/EMC, and the
 * parent tree maps each page's StructParents key and MCID back to the same element. The helpers
 * nums, parents and parentOf read only a flat /Nums array on the /ParentTree dictionary, and one
 * test asserts that saving produces that shape. Several tests save twice, or reload and save
 * again, to show that a repeated save adds no second reference or layout.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.engine.DocumentHandleTest;
import com.aspose.python.pdf.tagged.ITaggedContent;
import com.aspose.python.pdf.tagged.logicalstructure.ElementList;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.HeaderElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ParagraphElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.LinkElement;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureElement;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureTreeRoot;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Tagged documents built, read, changed and saved: their K, MCIDs and parent tree agree. */
public class TaggedContentTest {
    /**
     * Each call writes the whole document again, which is how tests exercise repeated saves of one
     * Document.
     */
    private static byte[] save(Document document) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    /**
     * A tagged file: one page with a paragraph (MCID 0) and a heading (MCID 1), the paragraph of
     * the structure type given, the parent tree given (object 10), more objects from 11 on.
     */
    private static Document taggedFile(String paragraphType, String catalogExtra, String parentTree, String... more) {
        // The content has two marked-content sequences: MCID 0 tagged /P and MCID 1 tagged /H1.
        // The page's /StructParents 0 makes parent-tree key 0 an array indexed by MCID.
        // content.length() serves as /Length because the text is ASCII.
        String content = "/P << /MCID 0 >> BDC BT /F1 18 Tf 72 700 Td (Tagged paragraph one) Tj ET EMC "
                + "/H1 << /MCID 1 >> BDC BT /F1 24 Tf 72 750 Td (Tagged heading) Tj ET EMC";
        // Objects are numbered by position from 1: catalog 1, pages 2, page 3, content 4, font 5,
        // tree root 6, Document element 7, paragraph 8, heading 9 and parent tree 10. The
        // Document's K lists 9 before 8, so the heading is the first kid even though the content
        // draws the paragraph first. catalogExtra is inserted before ">>" and needs a leading
        // space.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R /MarkInfo << /Marked true >> /StructTreeRoot 6 0 R" + catalogExtra + " >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R /StructParents 0 >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Type /StructTreeRoot /K 7 0 R /ParentTree 10 0 R /ParentTreeNextKey 1 >>",
                "<< /Type /StructElem /S /Document /P 6 0 R /K [9 0 R 8 0 R] >>",
                "<< /Type /StructElem /S /" + paragraphType + " /P 7 0 R /Pg 3 0 R /K 0 >>",
                "<< /Type /StructElem /S /H1 /P 7 0 R /Pg 3 0 R /K 1 >>",
                parentTree};
        List<String> all = new ArrayList<>(List.of(objects));
        // Extra objects follow the parent tree, so they are numbered 11, 12 and so on, as the
        // callers' references assume.
        all.addAll(List.of(more));
        return new Document(new ByteArrayInputStream(DocumentHandleTest.pdf(all.toArray(new String[0]))));
    }

    private static Document taggedFile() {
        // The default parent tree maps key 0 to [8 0 R 9 0 R], so MCID 0 leads to the paragraph
        // and MCID 1 to the heading, matching the content stream.
        return taggedFile("P", "", "<< /Nums [0 [8 0 R 9 0 R]] >>");
    }

    private static String contents(PDPage page) throws IOException {
        // ISO-8859-1 maps each byte to exactly one char, so operators and any binary bytes keep
        // their positions for the string and regex checks.
        return new String(page.getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
    }

    private static COSArray nums(PDStructureTreeRoot root) {
        // This reads /Nums directly from the /ParentTree dictionary, so a tree split into /Kids
        // would yield null here.
        return root.getCOSObject().getCOSDictionary(COSName.PARENT_TREE).getCOSArray(COSName.NUMS);
    }

    /** The parent tree's value under the key. */
    private static COSBase parents(PDStructureTreeRoot root, int key) {
        COSArray nums = nums(root);
        // /Nums alternates key and value, hence the step of 2. With [0 [8 0 R 9 0 R]], key 0
        // returns the array, and a missing key returns null.
        for (int i = 0; i < nums.size(); i += 2) {
            if (nums.getInt(i) == key) {
                return nums.getObject(i + 1);
            }
        }
        return null;
    }

    /** The element the page's parent tree entry names for the marked-content id. */
    private static COSBase parentOf(PDStructureTreeRoot root, PDPage page, int mcid) {
        // The cast expects the page's entry to be an array of parents indexed by MCID;
        // StructParents 0 with MCID 1 selects the heading.
        return ((COSArray) parents(root, page.getStructParents())).getObject(mcid);
    }

    private static PDStructureElement kid(PDStructureElement element, int index) {
        return (PDStructureElement) element.getKids().get(index);
    }

    private static PDStructureElement documentElement(PDDocument pdf) {
        // The first kid of the structure tree root is the Document element, and the tests look up
        // their elements among its kids.
        return (PDStructureElement) pdf.getDocumentCatalog().getStructureTreeRoot().getKids().get(0);
    }

    @Test
    void textWithLineBreaksIsMarkedContentOfItsElement() throws IOException {
        Document document = new Document();
        ITaggedContent tagged = document.getTaggedContent();
        ParagraphElement p = tagged.createParagraphElement();
        tagged.getRootElement().appendChild(p);
        // Three lines, split by "\n" and "\r\n", are expected to produce three Tj shows inside one
        // BDC/EMC sequence with MCID 0.
        p.setText("Line one\nLine two\r\nLine three");
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            PDStructureElement paragraph = kid(documentElement(pdf), 0);
            // PDFBox returns an MCID kid as an Integer, so this checks that the paragraph's K is
            // MCID 0.
            assertEquals(0, paragraph.getKids().get(0));
            assertNotNull(paragraph.getPage());
            String content = contents(paragraph.getPage());
            // (?s) lets "." match line breaks, so the pattern can span the whole content stream.
            assertTrue(content.matches("(?s).*/P << /MCID 0 >> BDC.*Tj.*Tj.*Tj.*EMC.*"), content);
            assertEquals(paragraph.getCOSObject(), parentOf(pdf.getDocumentCatalog().getStructureTreeRoot(), paragraph.getPage(), 0));
            assertTrue(new PDFTextStripper().getText(pdf).contains("Line three"));
        }
    }

    @Test
    void structureTypesTheLibraryDoesNotKnowAreReadAndKept() throws IOException {
        // Its own custom tag and a header level past H6 are role-mapped, and read back.
        Document document = new Document();
        ITaggedContent tagged = document.getTaggedContent();
        ParagraphElement p = tagged.createParagraphElement();
        tagged.getRootElement().appendChild(p);
        p.setText("Custom");
        // A custom tag and a heading level past 7 are names outside the standard set, so the save
        // is expected to role-map them.
        p.setTag("MyPara");
        HeaderElement h7 = tagged.createHeaderElement(7);
        tagged.getRootElement().appendChild(h7);
        h7.setText("Deep");
        byte[] saved = save(document);
        try (PDDocument pdf = Loader.loadPDF(saved)) {
            assertEquals("P", pdf.getDocumentCatalog().getStructureTreeRoot().getRoleMap().get("MyPara"));
            assertEquals("H", pdf.getDocumentCatalog().getStructureTreeRoot().getRoleMap().get("H7"));
        }
        // Reloading with the library gives element classes based on the role map, while getTag
        // keeps the names that were saved.
        ElementList read = new Document(new ByteArrayInputStream(saved)).getTaggedContent().getRootElement().getChildElements();
        assertTrue(read.get(0) instanceof ParagraphElement && read.get(1) instanceof HeaderElement);
        assertEquals("MyPara", ((StructureElement) read.get(0)).getTag());
        assertEquals("H7", ((StructureElement) read.get(1)).getTag());

        // A type no role map names is read, and saved with its content.
        Document file = taggedFile("MyPara", "", "<< /Nums [0 [8 0 R 9 0 R]] >>");
        // This file has no RoleMap and a paragraph typed MyPara. Index 1 is used because the
        // file's Document K lists the heading first.
        assertEquals("MyPara", ((StructureElement) file.getTaggedContent().getRootElement().getChildElements().get(1)).getTag());
        try (PDDocument pdf = Loader.loadPDF(save(file))) {
            PDStructureElement custom = kid(documentElement(pdf), 1);
            assertEquals("MyPara", custom.getStructureType());
            // The MCID is read back after saving rather than assumed to be 0. The content is still
            // expected to keep the file's /P tag for it.
            int mcid = (Integer) custom.getKids().get(0);
            assertTrue(contents(pdf.getPage(0)).contains("/P << /MCID " + mcid + " >> BDC"));
            assertEquals(custom.getCOSObject(), parentOf(pdf.getDocumentCatalog().getStructureTreeRoot(), pdf.getPage(0), mcid));
        }
    }

    @Test
    void textAddedToATaggedFileTakesAnMcidOfItsOwn() throws IOException {
        Document document = taggedFile();
        ITaggedContent tagged = document.getTaggedContent();
        ParagraphElement added = tagged.createParagraphElement();
        added.setText("Added later");
        tagged.getRootElement().appendChild(added);
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            PDStructureTreeRoot root = pdf.getDocumentCatalog().getStructureTreeRoot();
            // The file's heading stays first, and the added paragraph is appended as the third
            // kid, at index 2.
            PDStructureElement heading = kid(documentElement(pdf), 0);
            int headingMcid = (Integer) heading.getKids().get(0);
            assertTrue(contents(pdf.getPage(0)).contains("/H1 << /MCID " + headingMcid + " >> BDC"));
            assertEquals(heading.getCOSObject(), parentOf(root, pdf.getPage(0), headingMcid));
            PDStructureElement paragraph = kid(documentElement(pdf), 2);
            // The added text is expected on a new second page, not on the file's existing page.
            assertEquals(pdf.getPage(1).getCOSObject(), paragraph.getPage().getCOSObject());
            int mcid = (Integer) paragraph.getKids().get(0);
            // The new MCID is looked up in page 2's content and in that page's own parent-tree
            // entry.
            assertTrue(contents(pdf.getPage(1)).contains("/P << /MCID " + mcid + " >> BDC"));
            assertEquals(paragraph.getCOSObject(), parentOf(root, pdf.getPage(1), mcid));
        }
    }

    @Test
    void aParentTreeOfKidsIsSavedAsOneTree() throws IOException {
        // The parent tree here is a root with /Kids pointing to leaf 11, which has /Limits [0 0]
        // and the /Nums pair.
        Document document = taggedFile("P", "", "<< /Kids [11 0 R] >>", "<< /Limits [0 0] /Nums [0 [8 0 R 9 0 R]] >>");
        // getTaggedContent loads the structure so the save rewrites it. Afterwards, no /Kids and a
        // /Nums of size 2 (one key and value) mean the tree was flattened.
        document.getTaggedContent();
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            PDStructureTreeRoot root = pdf.getDocumentCatalog().getStructureTreeRoot();
            assertFalse(root.getCOSObject().getCOSDictionary(COSName.PARENT_TREE).containsKey(COSName.KIDS));
            assertEquals(2, nums(root).size());
            PDStructureElement heading = kid(documentElement(pdf), 0);
            assertEquals(heading.getCOSObject(), parentOf(root, pdf.getPage(0), (Integer) heading.getKids().get(0)));
        }
    }

    @Test
    void aLinkIsReferencedOnceHoweverOftenItIsSaved() throws IOException {
        Document document = new Document();
        ITaggedContent tagged = document.getTaggedContent();
        ParagraphElement p = tagged.createParagraphElement();
        tagged.getRootElement().appendChild(p);
        LinkElement link = tagged.createLinkElement();
        p.appendChild(link);
        link.setHyperlink(new WebHyperlink("http://example.com"));
        link.setText("a link");
        // The first save's bytes are discarded; only the effect of saving more than once matters.
        save(document);
        // Saved twice, and read and saved again: one OBJR, one key for the annotation.
        Document read = new Document(new ByteArrayInputStream(save(document)));
        // Loading the tagged content of the reread document makes the final save write the
        // structure again.
        read.getTaggedContent();
        try (PDDocument pdf = Loader.loadPDF(save(read))) {
            PDStructureElement linkElement = kid(kid(documentElement(pdf), 0), 0);
            List<Object> kids = linkElement.getKids();
            // The link is expected to have two kids, its text's MCID and one OBJR for the
            // annotation; a duplicated OBJR would make three.
            assertEquals(2, kids.size(), kids.toString());
            COSDictionary annotation = pdf.getPage(0).getAnnotations().get(0).getCOSObject();
            // The annotation's /StructParent key maps directly to the link element, not to an
            // array.
            assertEquals(linkElement.getCOSObject(), parents(pdf.getDocumentCatalog().getStructureTreeRoot(), annotation.getInt(COSName.STRUCT_PARENT)));
            // A size of 4 means two key/value pairs: one for the page and one for the annotation.
            assertEquals(4, nums(pdf.getDocumentCatalog().getStructureTreeRoot()).size());
        }
    }

    @Test
    void aTableListsItsOwnMcidAndIsLaidOutOnce() throws IOException {
        Document document = new Document();
        ITaggedContent tagged = document.getTaggedContent();
        TableElement table = tagged.createTableElement();
        tagged.getRootElement().appendChild(table);
        TableTRElement row = table.createTBody().createTR();
        row.createTD().setText("cell 1");
        row.createTD().setText("cell 2");
        // The document is saved twice, and the checks below look at the second save.
        save(document);
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            PDStructureElement tableElement = kid(documentElement(pdf), 0);
            String content = contents(pdf.getPage(0));
            // split with limit -1 keeps trailing pieces, so n occurrences give n + 1 pieces;
            // exactly one /Table marked sequence is expected.
            assertEquals(1, content.split("/Table <<", -1).length - 1, content);
            // The test takes the table's own MCID from its second kid, then checks its BDC and its
            // parent-tree entry.
            int mcid = (Integer) tableElement.getKids().get(1);
            assertTrue(content.contains("/Table << /MCID " + mcid + " >> BDC"), content);
            assertEquals(tableElement.getCOSObject(), parentOf(pdf.getDocumentCatalog().getStructureTreeRoot(), pdf.getPage(0), mcid));
        }
        // the second save built the elements again, and the table keeps its one row of two cells
        assertEquals(1, table.getTable().getRows().getCount());
        // After both saves, the in-memory table still has one row of two cells.
        assertEquals(2, table.getTable().getRows().get_Item(0).getCells().getCount());
    }

    @Test
    void taggingAFileKeepsItsXmpAndTitlesItAsALanguageAlternative() throws IOException {
        // This XMP packet already has creator and creator-tool properties, which must survive the
        // rewrite.
        String xmp = "<?xpacket begin=\"\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?><x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
                + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"><rdf:Description rdf:about=\"\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\">"
                + "<dc:creator><rdf:Seq><rdf:li>Jane Writer</rdf:li></rdf:Seq></dc:creator><xmp:CreatorTool>HandMade 1.0</xmp:CreatorTool>"
                + "</rdf:Description></rdf:RDF></x:xmpmeta><?xpacket end=\"w\"?>";
        // " /Metadata 11 0 R" is added to the catalog, and the extra object 11 is the metadata
        // stream with the packet.
        Document document = taggedFile("P", " /Metadata 11 0 R", "<< /Nums [0 [8 0 R 9 0 R]] >>",
                "<< /Type /Metadata /Subtype /XML /Length " + xmp.length() + " >>\nstream\n" + xmp + "\nendstream");
        document.getTaggedContent().setTitle("New Title");
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            String saved = new String(pdf.getDocumentCatalog().getMetadata().toByteArray(), StandardCharsets.UTF_8);
            // The existing properties are kept, and pdfuaid:part 1 is added.
            assertTrue(saved.contains("Jane Writer") && saved.contains("<xmp:CreatorTool>HandMade 1.0<") && saved.contains("<pdfuaid:part>1<"), saved);
            // The new title is written as an rdf:Alt with the x-default language.
            assertTrue(saved.contains("<dc:title><rdf:Alt><rdf:li xml:lang=\"x-default\">New Title</rdf:li></rdf:Alt></dc:title>"), saved);
        }
    }

    @Test
    void aParagraphRunningOntoTheNextPageAfterATableKeepsItsSecondPart() throws IOException {
        Document document = new Document();
        ITaggedContent tagged = document.getTaggedContent();
        ParagraphElement first = tagged.createParagraphElement();
        tagged.getRootElement().appendChild(first);
        first.setText("First");
        TableElement table = tagged.createTableElement();
        tagged.getRootElement().appendChild(table);
        table.createTBody().createTR().createTD().setText("cell");
        StringBuilder lines = new StringBuilder();
        // Eighty lines are enough to push this paragraph past the first page, after the paragraph
        // and table that come before it.
        for (int i = 1; i <= 80; i++) {
            lines.append("Line ").append(i).append('\n');
        }
        ParagraphElement running = tagged.createParagraphElement();
        tagged.getRootElement().appendChild(running);
        running.setText(lines.toString());
        ParagraphElement last = tagged.createParagraphElement();
        tagged.getRootElement().appendChild(last);
        last.setText("Last");
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            PDStructureElement paragraph = kid(documentElement(pdf), 2);
            // The first /P BDC on page 2 is taken to be the continued paragraph, because it is the
            // text that follows the table.
            java.util.regex.Matcher bdc = java.util.regex.Pattern.compile("/P << /MCID (\\d+) >> BDC").matcher(contents(pdf.getPage(1)));
            assertTrue(bdc.find());
            int mcid = Integer.parseInt(bdc.group(1));
            assertEquals(paragraph.getCOSObject(), parentOf(pdf.getDocumentCatalog().getStructureTreeRoot(), pdf.getPage(1), mcid));
            // The paragraph has two kids, one for each page part.
            assertEquals(2, paragraph.getKids().size(), paragraph.getKids().toString());
        }
    }

    @Test
    void eachPageOfAParagraphRunningOverManyPagesClosesItsMarkedContent() throws IOException {
        // 300 lines make five pages, a wrapped text without line breaks three; after each, a second
        // paragraph and a table. On each middle page, the line that no longer fit took the page's
        // EMC along when it moved to the next page.
        StringBuilder lines = new StringBuilder();
        StringBuilder words = new StringBuilder();
        // One loop fills both texts: lines stops after 300 and words runs to 1500.
        for (int i = 1; i <= 1500; i++) {
            lines.append(i <= 300 ? "Line " + i + "\n" : "");
            words.append("Word").append(i).append(' ');
        }
        String[] texts = {lines.toString(), words.toString()};
        // These are the expected page counts for the line text and for the wrapped text, in that
        // order.
        int[] pages = {5, 3};
        for (int t = 0; t < texts.length; t++) {
            Document document = new Document();
            ITaggedContent tagged = document.getTaggedContent();
            ParagraphElement running = tagged.createParagraphElement();
            running.setText(texts[t]);
            tagged.getRootElement().appendChild(running);
            ParagraphElement next = tagged.createParagraphElement();
            next.setText("Next paragraph");
            tagged.getRootElement().appendChild(next);
            TableElement table = tagged.createTableElement();
            tagged.getRootElement().appendChild(table);
            table.createTBody().createTR().createTD().setText("cell");
            try (PDDocument pdf = Loader.loadPDF(save(document))) {
                assertEquals(pages[t], pdf.getNumberOfPages());
                for (int i = 0; i < pages[t]; i++) {
                    // The word boundaries match only the BDC and EMC operators. depth must never
                    // go below 0 and must end at 0 on every page.
                    java.util.regex.Matcher op = java.util.regex.Pattern.compile("\\b(BDC|EMC)\\b").matcher(contents(pdf.getPage(i)));
                    int depth = 0;
                    while (op.find()) {
                        depth += op.group(1).equals("BDC") ? 1 : -1;
                        assertTrue(depth >= 0, "page " + (i + 1) + " closes what it did not open");
                    }
                    assertEquals(0, depth, "page " + (i + 1) + " leaves marked content open");
                }
                // The paragraph has a part on each page (its MCID, then a reference with MCID and
                // Pg for each next page), which the page's parent tree entry names.
                PDStructureTreeRoot root = pdf.getDocumentCatalog().getStructureTreeRoot();
                // The paragraph's raw K is read: an integer MCID for its first page, then a
                // dictionary with /Pg and /MCID for each following page.
                PDStructureElement paragraph = kid(documentElement(pdf), 0);
                COSArray kids = paragraph.getCOSObject().getCOSArray(COSName.K);
                assertEquals(pages[t], kids.size(), kids.toString());
                for (int i = 0; i < pages[t]; i++) {
                    COSDictionary part = kids.getObject(i) instanceof COSDictionary ? (COSDictionary) kids.getObject(i) : null;
                    PDPage page = part == null ? paragraph.getPage() : new PDPage(part.getCOSDictionary(COSName.PG));
                    int mcid = part == null ? kids.getInt(i) : part.getInt(COSName.MCID);
                    // Part i must lie on page i, so the parts appear in page order.
                    assertEquals(pdf.getPage(i).getCOSObject(), page.getCOSObject());
                    assertEquals(paragraph.getCOSObject(), parentOf(root, page, mcid));
                }
                // The text in content order; the fonts have no widths, so glyphs seem to overlap.
                PDFTextStripper stripper = new PDFTextStripper();
                // Whitespace is stripped from both sides of the comparison, so only the order and
                // completeness of the text count; nothing may be lost or repeated at page breaks.
                stripper.setSuppressDuplicateOverlappingText(false);
                assertEquals(texts[t].replaceAll("\\s+", "") + "Nextparagraphcell", stripper.getText(pdf).replaceAll("\\s+", ""));
            }
        }
    }
}
