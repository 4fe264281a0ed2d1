/*
 * Most tests build a Document in memory, pass it through DocumentTest.saveAndOpen, and check the
 * document as it reads back after a save. The text helper extracts one page's text, and the noted
 * helper gives a fragment a footnote. Two tests instead open hand-written PDF objects to exercise
 * page labels. Checks read the result either as text, where the $p and $P placeholders must have
 * become page numbers, or as geometry: media boxes, fragment rectangles, image placements and the
 * re operator of a background fill.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.engine.DocumentHandleTest;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A caller builds pages of paragraphs with headers, footers, notes, page totals, a table of
 * contents, page sizes and backgrounds, saves them and reads the pages back.
 */
public class PageLayoutTest {
    /**
     * Page indices are 1-based, as in every get_Item call here. The absorber returns one string
     * for the whole page, and the tests expect the header to start it and the footer to end it.
     */
    static String text(Document document, int page) {
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(document.getPages().get_Item(page));
        return absorber.getText();
    }

    /**
     * The note holds its text as a paragraph of its own. The first test expects that text on the
     * page where the fragment is laid out, and on no other page.
     */
    static TextFragment noted(String text, String noteText) {
        TextFragment fragment = new TextFragment(text);
        Note note = new Note();
        note.getParagraphs().add(new TextFragment(noteText));
        fragment.setFootNote(note);
        return fragment;
    }

    @Test
    void headerFooterAndNotesAreDrawnOnEveryPageTheTextTakes() {
        Document document = new Document();
        HeaderFooter header = new HeaderFooter();
        header.getParagraphs().add(new TextFragment("Report header"));
        HeaderFooter footer = new HeaderFooter();
        footer.getParagraphs().add(new TextFragment("Page $p of $P"));
        Page page = document.getPages().add();
        page.setHeader(header);
        page.setFooter(footer);
        page.getParagraphs().add(noted("Noted text", "First note"));
        // Eighty lines overflow the first page, so layout adds a page between the two added here.
        // That overflow page carries the same header and footer, which makes the 3 pages asserted
        // below.
        for (int i = 0; i < 80; i++) {
            page.getParagraphs().add(new TextFragment("Line " + i));
        }
        Page other = document.getPages().add();
        other.setFooter(footer);
        // This fragment is laid out on the last page, so its note must appear there and not on the
        // overflow page.
        other.getParagraphs().add(noted("Other text", "Second note"));

        Document saved = DocumentTest.saveAndOpen(document);
        // Two added pages plus one overflow page give 3, so $P reads 3 on every page.
        assertEquals(3, saved.getPages().size());
        String first = text(saved, 1);
        assertTrue(first.startsWith("Report header") && first.endsWith("Page 1 of 3"), first);
        assertTrue(first.contains("First note") && !first.contains("Second note"), first);
        String second = text(saved, 2);
        assertTrue(second.startsWith("Report header") && second.endsWith("Page 2 of 3"), second);
        String third = text(saved, 3);
        assertTrue(third.contains("Second note") && !third.contains("First note") && third.endsWith("Page 3 of 3"), third);
    }

    @Test
    void totalPagesInTheBodyWaitForThePageCount() {
        Document document = new Document();
        // $P in body text can only be filled once both pages exist. The second, empty page makes
        // the total 2.
        document.getPages().add().getParagraphs().add(new TextFragment("Body page $p of $P"));
        document.getPages().add();
        assertEquals("Body page 1 of 2", text(DocumentTest.saveAndOpen(document), 1));
    }

    /** A document of a table of contents on page 1 and a page a chapter heading after it, saved and read. */
    static Document chapters(int count) {
        Document document = new Document();
        Page toc = document.getPages().add();
        // The TocInfo marks page 1 as the table of contents. Each heading points back to that page
        // through setTocPage, and setInList adds it as an entry there.
        toc.setTocInfo(new TocInfo());
        for (int i = 1; i <= count; i++) {
            Page page = document.getPages().add();
            Heading heading = new Heading(1);
            heading.setTocPage(toc);
            heading.getSegments().add(new TextSegment("Chapter " + i));
            // The number printed in an entry is the page this heading page lands on after layout.
            // That number moves when the contents need more than one page.
            heading.setDestinationPage(page);
            heading.setInList(true);
            page.getParagraphs().add(heading);
        }
        return DocumentTest.saveAndOpen(document);
    }

    @Test
    void tableOfContentsListsHeadingsWithTheirPagesOnTheFirstSave() {
        // The split accepts both \n and \r\n. Two chapters give exactly two entry lines, each
        // ending in '.' and then its page: Chapter 1 on page 2, Chapter 2 on page 3.
        String[] lines = text(chapters(2), 1).split("\r?\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("Chapter 1") && lines[0].endsWith(".2"), lines[0]);
        assertTrue(lines[1].startsWith("Chapter 2") && lines[1].endsWith(".3"), lines[1]);
    }

    /** The entries on a table of contents' first page count the page it runs onto. */
    @Test
    void tableOfContentsOfTwoPagesCountsBothOnItsFirstPage() {
        // Seventy entries push the contents onto a second page, so each chapter moves one page
        // later. Chapter 1 then lands on page 3, and the last entry, Chapter 70, on page 72.
        Document saved = chapters(70);
        String first = text(saved, 1).split("\r?\n")[0];
        assertTrue(first.startsWith("Chapter 1") && first.endsWith(".3"), first);
        assertTrue(text(saved, 2).endsWith(".72"), text(saved, 2));
    }

    @Test
    void aPageTakesItsOwnSize() {
        Document document = new Document();
        Page wide = document.getPages().add();
        // A fresh PageInfo of 842 by 595 gives page 1 a media box 842 wide.
        wide.setPageInfo(new PageInfo());
        wide.getPageInfo().setWidth(842);
        wide.getPageInfo().setHeight(595);
        Page turned = document.getPages().add();
        // Landscape on the default page info swaps its sides, so page 2 reads back 842 wide and
        // 595 tall.
        turned.getPageInfo().setLandscape(true);
        turned.getParagraphs().add(new TextFragment("Turned"));
        // a MediaBox set after the page info was read stays
        Page boxed = document.getPages().add();
        boxed.getPageInfo().getMargin().setLeft(20);
        // and a page that shares that page info keeps its size
        document.getPages().add().setPageInfo(boxed.getPageInfo());
        // This box is set after the margin was read through getPageInfo. Page 3 still reads back
        // 300 by 400, while page 4, which shares that page info, reads back 842 tall.
        boxed.setMediaBox(new Rectangle(0, 0, 300, 400));
        boxed.getParagraphs().add(new TextFragment("Boxed"));
        Document saved = DocumentTest.saveAndOpen(document);
        assertEquals(842, saved.getPages().get_Item(1).getMediaBox().getWidth(), 0.01);
        assertEquals(842, saved.getPages().get_Item(2).getMediaBox().getWidth(), 0.01);
        assertEquals(595, saved.getPages().get_Item(2).getMediaBox().getHeight(), 0.01);
        assertEquals(300, saved.getPages().get_Item(3).getMediaBox().getWidth(), 0.01);
        assertEquals(400, saved.getPages().get_Item(3).getMediaBox().getHeight(), 0.01);
        assertEquals(842, saved.getPages().get_Item(4).getMediaBox().getHeight(), 0.01);
    }

    @Test
    void pageNumberAndLastPageNumberStartAtThePageLabelsStartNumber() {
        // The catalog's /PageLabels gives the page at index 0 the prefix 'A-', decimal style /S /D
        // and start number 5, so its label is A-5.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R /PageLabels << /Nums [0 << /P (A-) /S /D /St 5 >>] >> >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 300] >>"};
        // The bytes built by DocumentHandleTest.pdf from these three objects are opened as a
        // document with one 300 by 300 page.
        Document document = new Document(new ByteArrayInputStream(DocumentHandleTest.pdf(objects)));
        document.getPages().get_Item(1).getParagraphs().add(new TextFragment("Page $p of $P"));
        // With a single page, both the page number and the last page number take that page's
        // label.
        assertEquals("Page A-5 of A-5", text(DocumentTest.saveAndOpen(document), 1));
    }

    @Test
    void pageNumberOfALabelWithoutNumberingStyleIsItsPrefix() {
        // A label without /S has no number part: a viewer shows "cover" alone.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R /PageLabels << /Nums [0 << /P (cover) /St 5 >>] >> >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 300] >>"};
        Document document = new Document(new ByteArrayInputStream(DocumentHandleTest.pdf(objects)));
        document.getPages().get_Item(1).getParagraphs().add(new TextFragment("Page $p of $P"));
        // /St 5 is present but no style is, so both placeholders become the bare prefix.
        assertEquals("Page cover of cover", text(DocumentTest.saveAndOpen(document), 1));
    }

    @Test
    void textBackgroundLiesUnderTheText() {
        Document document = new Document();
        TextFragment fragment = new TextFragment("Background");
        fragment.getTextState().setBackgroundColor(Color.getYellow());
        document.getPages().add().getParagraphs().add(fragment);
        OperatorCollection contents = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getContents();
        com.aspose.python.pdf.operators.Re fill = null;
        // The loop keeps the last re operator in the page's content stream and treats it as the
        // background rectangle. The checks below read fill without testing it for null.
        for (int i = 1; i <= contents.size(); i++) {
            if (contents.get_Item(i) instanceof com.aspose.python.pdf.operators.Re)
                fill = (com.aspose.python.pdf.operators.Re) contents.get_Item(i);
        }
        // the text's line runs from 760 to 770 at the top margin, 90 from the left
        assertEquals(90, fill.getX(), 0.01);
        // The fill starts above 750 and is wider than 40 points, so it spans the word and not a
        // stray mark.
        assertTrue(fill.getY() > 750 && fill.getWidth() > 40, fill.getY() + " " + fill.getWidth());
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        // The saved document is opened again so that the fragment absorber reads its own copy.
        absorber.visit(DocumentTest.saveAndOpen(document));
        Rectangle text = absorber.getTextFragments().get_Item(1).getRectangle();
        // The fill's bottom must be at or below the text box's bottom, and its top at or above the
        // text box's top, within 0.01 points.
        assertTrue(fill.getY() <= text.getLLY() + 0.01 && fill.getY() + fill.getHeight() >= text.getURY() - 0.01,
                fill.getY() + " " + fill.getHeight() + " " + text);
    }

    @Test
    void documentBackgroundAndWatermarkTextAreReadBack() {
        Document document = new Document();
        Page page = document.getPages().add();
        // The AWT colour given to setBackground is read back as a Background artifact. With the
        // watermark the page holds two artifacts, and the background comes first.
        document.setBackground(java.awt.Color.LIGHT_GRAY);
        WatermarkArtifact watermark = new WatermarkArtifact();
        watermark.setText("DRAFT\nCopy");
        page.getArtifacts().add(watermark);
        Document saved = DocumentTest.saveAndOpen(document);
        ArtifactCollection artifacts = saved.getPages().get_Item(1).getArtifacts();
        assertEquals(2, artifacts.size());
        assertEquals(ArtifactSubtype.Background, artifacts.get_Item(1).getSubtype());
        assertEquals("DRAFT\nCopy", artifacts.get_Item(2).getText());
        // Saving the read-back document a second time must not add another background, so the
        // count stays 2.
        assertEquals(2, DocumentTest.saveAndOpen(saved).getPages().get_Item(1).getArtifacts().size());
    }

    @Test
    void longTextWrapsWithinTheMargins() {
        Document document = new Document();
        Page page = document.getPages().add();
        // The sentence repeated six times is longer than one line between the margins. Each copy
        // wraps to at least two lines, which gives the four or more fragments asserted below.
        String text = "The quick brown fox jumps over the lazy dog. ".repeat(6);
        page.getParagraphs().add(new TextFragment(text));
        TextFragment centred = new TextFragment(text);
        centred.setHorizontalAlignment(HorizontalAlignment.Center);
        page.getParagraphs().add(centred);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        assertTrue(absorber.getTextFragments().size() >= 4, "" + absorber.getTextFragments().size());
        for (TextFragment line : absorber.getTextFragments()) {
            Rectangle box = line.getRectangle();
            // Every wrapped line, the centred ones included, must stay inside the 90-point margins
            // of the 595-point-wide page, with a 0.1-point tolerance.
            assertTrue(box.getLLX() >= 89.9 && box.getURX() <= 595 - 89.9, box.getLLX() + " " + box.getURX());
        }
    }

    /**
     * On a page turned by /Rotate 90 (shown 842 wide, 595 tall) text and header read upright from
     * the top left as shown, wrapped within the shown margins: lines run up the page, each below
     * the last as shown, that is further from its left edge.
     */
    @Test
    void textOnATurnedPageIsLaidOutOnThePageAsShown() {
        Document document = new Document();
        Page page = document.getPages().add();
        // Rotate 90 leaves the unrotated box 595 wide and 842 tall, which is what the fragment
        // boxes are measured in. The page is shown 842 wide.
        page.setRotate(Rotation.on90);
        page.setHeader(new HeaderFooter());
        page.getHeader().getParagraphs().add(new TextFragment("Header"));
        page.getParagraphs().add(new TextFragment("The quick brown fox jumps over the lazy dog. ".repeat(12)));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        TextFragmentCollection lines = absorber.getTextFragments();
        // The header plus twelve repeats of the sentence give at least three fragments.
        assertTrue(lines.size() >= 3, "" + lines.size());
        for (int i = 1; i <= lines.size(); i++) {
            Rectangle box = lines.get_Item(i).getRectangle();
            // the header stands at the page's edge, and a line's box reaches a little past its text
            assertTrue(box.getLLX() > -2 && box.getURX() <= 595 && box.getLLY() >= 0 && box.getURY() <= 842
                    && box.getHeight() > box.getWidth(), box.toString());
        }
        // Fragment 1 is the header, so fragment 2 is the first body line. In unrotated coordinates
        // it lies near the left edge (x under 100), with its ends inside the 90-point margins
        // along the height.
        Rectangle first = lines.get_Item(2).getRectangle();
        assertTrue(first.getLLX() < 100 && first.getLLY() > 89.9 && first.getURY() < 842 - 89.9, first.toString());
        // A larger x on the following line means that line sits further down the page as shown.
        assertTrue(lines.get_Item(3).getRectangle().getLLX() > first.getLLX(), lines.get_Item(3).getRectangle().toString());
    }

    /** Text that runs on from a turned page goes on a page turned as it is, as its box and margins do. */
    @Test
    void textRunningOnFromATurnedPageGoesOnATurnedPage() {
        Document document = new Document();
        Page page = document.getPages().add();
        page.setRotate(Rotation.on90);
        // Four hundred repeats cannot fit on one page, so layout has to add pages and give them
        // the first page's rotation.
        page.getParagraphs().add(new TextFragment("The quick brown fox jumps over the lazy dog. ".repeat(400)));
        Document saved = DocumentTest.saveAndOpen(document);
        assertTrue(saved.getPages().size() > 1);
        assertEquals(Rotation.on90, saved.getPages().get_Item(2).getRotate());
    }

    /** Text that runs onto the next page breaks its lines there as it does on the first page. */
    @Test
    void textRunningOntoTheNextPageKeepsItsWordsWhole() {
        StringBuilder text = new StringBuilder();
        // Seven hundred distinct words fill more than one page but less than two, so exactly one
        // page is added.
        for (int i = 1; i <= 700; i++) {
            text.append("Word").append(i).append(' ');
        }
        Document document = new Document();
        document.getPages().add().getParagraphs().add(new TextFragment(text.toString()));
        Document saved = DocumentTest.saveAndOpen(document);
        assertEquals(2, saved.getPages().size());
        String read = text(saved, 1) + " " + text(saved, 2);
        // Joining both pages and collapsing all whitespace must return the words unchanged and in
        // order. A word split at a line or page break would fail this check.
        assertEquals(text.toString().trim(), read.trim().replaceAll("\\s+", " "));
    }

    /** A table measured for a page wraps its text within the page's width between the margins. */
    @Test
    void tableHeightForAPageWrapsAtThePageWidth() {
        Page page = new Document().getPages().add();
        // A 300-point width leaving 120 points between the margins implies 90 on each side, the
        // same margins the wrapping checks above rely on.
        page.getPageInfo().setWidth(300);
        Table table = new Table();
        table.setColumnWidths("100%");
        // One column at 100% takes the full 120 points, and sixty words wrap into many lines at
        // that width. The height is compared with a tolerance of 0.5 points.
        table.getRows().add().getCells().add("word ".repeat(60));
        // 120 points are left between the margins; laid out on the page, the table is as tall
        assertEquals(150, table.getHeight(page), 0.5);
    }
}
