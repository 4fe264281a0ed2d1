package com.aspose.python.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.junit.jupiter.api.Test;

import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Annotations and widgets a caller makes on a new page carry their appearances into the saved file. */
public class AnnotationAppearanceTest {
    /** A new button has no appearance yet: its normal caption goes into MK CA and is drawn into the normal appearance it is given. */
    @Test
    void newButtonCarriesItsNormalCaption() throws IOException {
        Document document = new Document();
        Page page = document.getPages().add();
        ButtonField button = new ButtonField(page, new Rectangle(100, 600, 200, 640));
        button.setNormalCaption("Press");
        page.getAnnotations().add(button);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        try (PDDocument pdf = Loader.loadPDF(saved.toByteArray())) {
            PDAnnotation widget = pdf.getPage(0).getAnnotations().get(0);
            COSDictionary mk = widget.getCOSObject().getCOSDictionary(COSName.MK);
            assertEquals("Press", mk.getString(COSName.CA));
            assertTrue(new String(widget.getNormalAppearanceStream().getContentStream().toByteArray()).contains("(Press) Tj"));
        }
    }

    /** A redaction mark is drawn from the origin of its appearance, so the saved page shows its outline on the rectangle's edge. */
    @Test
    void redactionMarkShowsOnItsRectangle() throws IOException {
        Document document = new Document();
        Page page = document.getPages().add();
        page.getAnnotations().add(new RedactionAnnotation(page, new Rectangle(200, 300, 300, 350)));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        try (PDDocument pdf = Loader.loadPDF(saved.toByteArray())) {
            BufferedImage image = new PDFRenderer(pdf).renderImage(0);
            assertEquals(0xff000000, image.getRGB(200, image.getHeight() - 325));
        }
    }

    /** Centred overlay text repeated on a redaction starts each line at the same x: only the first move carries it. */
    @Test
    void repeatedCentredOverlayTextKeepsItsColumn() {
        Document document = new Document();
        Page page = document.getPages().add();
        RedactionAnnotation redaction = new RedactionAnnotation(page, new Rectangle(100, 100, 300, 140));
        redaction.setColor(Color.getRed());
        redaction.setOverlayText("AB");
        redaction.setRepeat(true);
        redaction.setTextAlignment(HorizontalAlignment.Center);
        int moves = 0;
        for (Operator op : redaction.getAppearance().get_Item("R").getContents()) {
            if (op instanceof com.aspose.python.pdf.operators.MoveTextPosition && moves++ == 0) {
                assertTrue(op.toString().matches("9\\d\\.\\d+ 40 Td"), op.toString());
            } else if (op instanceof com.aspose.python.pdf.operators.MoveTextPosition) {
                assertEquals("0 -10 Td", op.toString());
            }
        }
        assertEquals(5, moves);
    }

    /** Redacting a line of a file takes its text out of the content, keeps the other lines, draws the fill in its colour and removes the annotation. */
    @Test
    void redactionRemovesTheTextAndLeavesItsFill() throws IOException {
        Document document = new Document(new java.io.ByteArrayInputStream(com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource("gs-image.pdf")));
        Page page = document.getPages().get_Item(1);
        // The second of the three lines stands between y 697 and 710.
        RedactionAnnotation redaction = new RedactionAnnotation(page, new Rectangle(60, 695, 300, 712));
        redaction.setFillColor(Color.getBlue());
        page.getAnnotations().add(redaction);
        redaction.redact();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        Document copy = new Document(new java.io.ByteArrayInputStream(saved.toByteArray()));
        TextAbsorber text = new TextAbsorber();
        text.visit(copy.getPages().get_Item(1));
        assertTrue(text.getText().contains("Hello first line") && text.getText().contains("Third line text"), text.getText());
        assertTrue(!text.getText().contains("Second"), text.getText());
        assertEquals(0, copy.getPages().get_Item(1).getAnnotations().size());
        try (PDDocument pdf = Loader.loadPDF(saved.toByteArray())) {
            assertEquals(0xff0000ff, new PDFRenderer(pdf).renderImage(0).getRGB(180, 842 - 703));
        }
    }

    /** A redaction read from a file without an appearance (as another program may write it) is redacted and leaves its fill. */
    @Test
    void redactionReadWithoutAppearanceIsRedacted() throws IOException {
        Document document = new Document(new java.io.ByteArrayInputStream(com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource("gs-image.pdf")));
        RedactionAnnotation mark = new RedactionAnnotation(document.getPages().get_Item(1), new Rectangle(60, 695, 300, 712));
        mark.setFillColor(Color.getBlue());
        mark.getEngineDict().remove("AP");
        document.getPages().get_Item(1).getAnnotations().add(mark);
        Document read = DocumentTest.saveAndOpen(document);
        ((RedactionAnnotation) read.getPages().get_Item(1).getAnnotations().get_Item(1)).redact();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        read.save(saved);

        try (PDDocument pdf = Loader.loadPDF(saved.toByteArray())) {
            assertTrue(!new org.apache.pdfbox.text.PDFTextStripper().getText(pdf).contains("Second"));
            assertEquals(0xff0000ff, new PDFRenderer(pdf).renderImage(0).getRGB(180, 842 - 703));
        }
    }

    /** Redacting a word in the middle of a line takes out that word only: the words before and after it stay where they were. */
    @Test
    void redactionOfPartOfALineKeepsTheRestInPlace() throws IOException {
        Document document = new Document(new java.io.ByteArrayInputStream(com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource("gs-image.pdf")));
        Page page = document.getPages().get_Item(1);
        // "Second line here" stands between y 697 and 710, its "line" between x 123 and 145, "here" from x 149.
        RedactionAnnotation redaction = new RedactionAnnotation(page, new Rectangle(121, 695, 147, 712));
        redaction.setFillColor(Color.getBlack());
        page.getAnnotations().add(redaction);
        redaction.redact();

        Document copy = DocumentTest.saveAndOpen(document);
        TextAbsorber text = new TextAbsorber();
        text.visit(copy.getPages().get_Item(1));
        assertTrue(text.getText().contains("Second") && !text.getText().contains("Second line"), text.getText());
        TextFragmentAbsorber here = new TextFragmentAbsorber("here");
        here.visit(copy.getPages().get_Item(1));
        assertEquals(149.04, here.getTextFragments().get_Item(1).getRectangle().getLLX(), 0.01);
    }

    /** Printer marks are listed as their kinds, in memory and read back, by the name (MN) they are saved with. */
    @Test
    void printerMarksAreListedAsTheirKinds() {
        Document document = new Document();
        Page page = document.getPages().add();
        page.setTrimBox(new Rectangle(40, 40, page.getMediaBox().getURX() - 40, page.getMediaBox().getURY() - 40));
        PrinterMarkAnnotation.addPrinterMarks(page, PrinterMarksKind.RegistrationMarks);
        page.getAnnotations().delete(page.getAnnotations().get_Item(4));
        page.getAnnotations().add(new PageInformationAnnotation(page, new Rectangle(40, 0, 200, 40)));
        for (Document in : new Document[]{document, DocumentTest.saveAndOpen(document)}) {
            StringBuilder kinds = new StringBuilder();
            for (Annotation annotation : in.getPages().get_Item(1).getAnnotations()) {
                kinds.append(annotation.getAnnotationType()).append(' ');
            }
            assertEquals("RegistrationMark RegistrationMark RegistrationMark PageInformation ", kinds.toString());
        }
    }

    /** A note, a highlight and a circle exported to XFDF and imported into another file keep their contents, title, icon, marked region and fill; the note, given no state, gets none. */
    @Test
    void annotationsKeepContentsAndRegionsThroughXfdf(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) {
        Document document = new Document();
        Page page = document.getPages().add();
        TextAnnotation note = new TextAnnotation(page, new Rectangle(100, 600, 120, 620));
        note.setContents("Read me");
        note.setTitle("Author");
        note.setIcon(TextIcon.Key);
        page.getAnnotations().add(note);
        page.getAnnotations().add(new HighlightAnnotation(page, new Rectangle(100, 500, 300, 520)));
        CircleAnnotation circle = new CircleAnnotation(page, new Rectangle(100, 300, 200, 400));
        circle.setInteriorColor(Color.getYellow());
        page.getAnnotations().add(circle);
        String xfdf = dir.resolve("notes.xfdf").toString();
        document.exportAnnotationsToXfdf(xfdf);

        Document other = new Document();
        other.getPages().add();
        other.importAnnotationsFromXfdf(xfdf);
        AnnotationCollection imported = DocumentTest.saveAndOpen(other).getPages().get_Item(1).getAnnotations();
        TextAnnotation readNote = (TextAnnotation) imported.get_Item(1);
        assertEquals("Read me", readNote.getContents());
        assertEquals("Author", readNote.getTitle());
        assertEquals(TextIcon.Key, readNote.getIcon());
        assertFalse(readNote.getEngineDict().containsKey("State"));
        Point[] region = ((HighlightAnnotation) imported.get_Item(2)).getQuadPoints();
        assertEquals(300, region[1].getX());
        assertEquals(500, region[3].getY());
        assertEquals("#FFFF00", ((CircleAnnotation) imported.get_Item(3)).getInteriorColor().toString());
    }

    /**
     * Underline and strike-out marks get the appearance the page renderer draws, so flattening puts their lines on the page,
     * as thin as drawn whatever line width the page's own drawing leaves.
     */
    @Test
    void flattenedTextMarkupDrawsItsLine() throws IOException {
        Document document = new Document();
        Page page = document.getPages().add();
        page.getContents().add(new com.aspose.python.pdf.operators.SetLineWidth(6));
        // Each region is 20 high: the underline stands 3 above its bottom, the strike-out line about 8.5.
        Annotation[] marks = {new UnderlineAnnotation(page, new Rectangle(100, 600, 300, 620)), new StrikeOutAnnotation(page, new Rectangle(100, 500, 300, 520))};
        for (Annotation mark : marks) {
            page.getAnnotations().add(mark);
            mark.flatten();
        }
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        try (PDDocument pdf = Loader.loadPDF(saved.toByteArray())) {
            BufferedImage image = new PDFRenderer(pdf).renderImage(0);
            for (int y : new int[]{603, 508}) {
                int darkest = 255;
                int dark = 0;
                for (int row = image.getHeight() - y - 5; row <= image.getHeight() - y + 5; row++) {
                    darkest = Math.min(darkest, image.getRGB(200, row) & 0xff);
                    dark += (image.getRGB(200, row) & 0xff) < 128 ? 1 : 0;
                }
                assertTrue(darkest < 128, "no line at y " + y);
                assertTrue(dark <= 2, dark + " dark rows at y " + y);
            }
        }
    }

    /** A border set after the colour is drawn: the appearance is made anew, as a new colour makes it. */
    @Test
    void squareShowsTheBorderSetAfterItsColour() throws IOException {
        Document document = new Document();
        Page page = document.getPages().add();
        SquareAnnotation square = new SquareAnnotation(page, new Rectangle(100, 300, 300, 400));
        square.setColor(Color.getRed());
        Border border = new Border(square);
        border.setWidth(4);
        square.setBorder(border);
        page.getAnnotations().add(square);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        try (PDDocument pdf = Loader.loadPDF(saved.toByteArray())) {
            BufferedImage image = new PDFRenderer(pdf).renderImage(0);
            assertEquals(0xffff0000, image.getRGB(200, image.getHeight() - 300 - 2));
        }
    }
}
