package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.PdfPageStamp;
import com.aspose.python.pdf.TextStamp;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.viewerpreferences.PDViewerPreferences;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller adds annotations to a page with the content editor; a reader finds them drawn. */
public class PdfContentEditorTest {
    /** A note without a colour gets its icon drawn in a box at the origin of its appearance. */
    @Test
    void textAnnotationWithoutColourIsDrawn() throws IOException {
        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createText(new java.awt.Rectangle(300, 700, 20, 20), "me", "A note", true, "Note", 1);

        PDAnnotation note = annotations(editor).get(0);
        PDRectangle box = note.getNormalAppearanceStream().getBBox();
        assertEquals(0, box.getLowerLeftX());
        assertEquals(20, box.getWidth());
    }

    /** A note made with an icon is drawn with that icon: the icon set after the contents draws the appearance anew. */
    @Test
    void textAnnotationIsDrawnWithItsIcon() throws IOException {
        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createText(new java.awt.Rectangle(300, 700, 20, 20), "me", "A key", false, "Key", 1);

        // the key's outline is drawn from 6.5, 12.6729 of its 20 by 20 box
        String operators = new PDFStreamParser(annotations(editor).get(0).getNormalAppearanceStream()).parse().toString();
        assertTrue(operators.contains("COSFloat{6.5}, COSFloat{12.6729}, PDFOperator{cm}"), operators);
    }

    /** A highlight marks its rectangle (QuadPoints) and has an appearance. */
    @Test
    void highlightHasQuadPointsAndAppearance() throws IOException {
        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createMarkup(new java.awt.Rectangle(70, 700, 50, 20), "marked", 0, 1, java.awt.Color.YELLOW);

        PDAnnotation highlight = annotations(editor).get(0);
        COSArray quad = (COSArray) highlight.getCOSObject().getDictionaryObject(COSName.QUADPOINTS);
        assertArrayEquals(new float[]{70, 720, 120, 720, 70, 700, 120, 700}, quad.toFloatArray());
        assertNotNull(highlight.getNormalAppearanceStream());
    }

    /** A square's appearance strokes its rectangle in its colour with its border's width. */
    @Test
    void squareIsDrawnInItsColourAndBorderWidth() throws IOException {
        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        editor.createSquareCircle(new java.awt.Rectangle(100, 400, 200, 100), "a square", java.awt.Color.RED, true, 1, 3);

        List<Object> tokens = new PDFStreamParser(annotations(editor).get(0).getNormalAppearanceStream()).parse();
        String operators = tokens.toString();
        assertTrue(operators.contains("COSInt{1}, COSInt{0}, COSInt{0}, PDFOperator{RG}"), operators);
        assertTrue(operators.contains("COSInt{3}, PDFOperator{w}") && operators.contains("PDFOperator{re}")
                && operators.contains("PDFOperator{S}"), operators);
    }

    /**
     * Duplex and print scaling go through the facade's codes (4194304 simplex, 8388608 short edge,
     * 16777216 long edge, 33554432 print scaling none, 67108864 application default) unshifted; an
     * untouched file sets no duplex bit and reads the default scaling.
     */
    @Test
    void duplexAndPrintScalingPreferencesRoundTrip() throws IOException {
        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        assertEquals(67108864, editor.getViewerPreference() & (4194304 | 8388608 | 16777216 | 33554432 | 67108864));
        editor.changeViewerPreference(8388608);
        editor.changeViewerPreference(33554432);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        editor.save(saved);

        try (PDDocument document = Loader.loadPDF(saved.toByteArray())) {
            PDViewerPreferences preferences = document.getDocumentCatalog().getViewerPreferences();
            assertEquals("DuplexFlipShortEdge", preferences.getDuplex());
            assertEquals("None", preferences.getPrintScaling());
        }
        PdfContentEditor reopened = new PdfContentEditor();
        reopened.bindPdf(new ByteArrayInputStream(saved.toByteArray()));
        assertEquals(8388608 | 33554432, reopened.getViewerPreference() & (4194304 | 8388608 | 16777216 | 33554432 | 67108864));
    }

    /** A stamp hidden by its id is listed as hidden (also in the saved file), and shown by its id again it is drawn. */
    @Test
    void hiddenStampIsListedAndShownAgain() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        TextStamp stamp = new TextStamp("STAMPED");
        stamp.setStampId(7);
        document.getPages().get_Item(1).addStamp(stamp);
        ByteArrayOutputStream stamped = new ByteArrayOutputStream();
        document.save(stamped);

        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(stamped.toByteArray()));
        editor.hideStampById(1, 7);
        assertFalse(editor.getStamps(1)[0].getVisible());
        ByteArrayOutputStream hidden = new ByteArrayOutputStream();
        editor.save(hidden);

        editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(hidden.toByteArray()));
        StampInfo[] stamps = editor.getStamps(1);
        assertEquals(1, stamps.length);
        assertFalse(stamps[0].getVisible());
        editor.showStampById(1, 7);
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        editor.save(shown);

        try (PDDocument reopened = Loader.loadPDF(shown.toByteArray())) {
            assertTrue(new PDFTextStripper().getText(reopened).contains("STAMPED"));
        }
    }

    /** A page stamp with an id is found by it: listed with its id, where it is drawn at its size, and deleted by it. */
    @Test
    void pageStampIsListedAndDeletedById() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        PdfPageStamp stamp = new PdfPageStamp(document.getPages().get_Item(2));
        stamp.setStampId(9);
        stamp.setWidth(document.getPages().get_Item(2).getRect().getWidth() / 2);
        stamp.setHeight(document.getPages().get_Item(2).getRect().getHeight() / 2);
        stamp.setXIndent(100);
        document.getPages().get_Item(1).addStamp(stamp);
        ByteArrayOutputStream stamped = new ByteArrayOutputStream();
        document.save(stamped);

        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(stamped.toByteArray()));
        assertEquals(9, editor.getStamps(1)[0].getStampId());
        // "Page two" starts at 72 on its page: at half size, 36 right of the stamp's place
        assertEquals(136, editor.getStamps(1)[0].getRectangle().getLLX(), 0.01);
        editor.deleteStampById(1, 9);
        assertEquals(0, editor.getStamps(1).length);
    }

    /** A stamp moved twice to the same place stays there: each move takes the stamp's place after the last one. */
    @Test
    void stampMovedTwiceEndsAtItsPlace() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        TextStamp stamp = new TextStamp("STAMPED");
        stamp.setStampId(7);
        document.getPages().get_Item(1).addStamp(stamp);
        ByteArrayOutputStream stamped = new ByteArrayOutputStream();
        document.save(stamped);

        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(stamped.toByteArray()));
        editor.moveStampById(1, 7, 200, 300);
        editor.moveStampById(1, 7, 200, 300);
        ByteArrayOutputStream moved = new ByteArrayOutputStream();
        editor.save(moved);

        editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(moved.toByteArray()));
        assertEquals(200, editor.getStamps(1)[0].getRectangle().getLLX(), 0.01);
        assertEquals(300, editor.getStamps(1)[0].getRectangle().getLLY(), 0.01);
    }

    /** A deleted image leaves the resources and the contents of its page: nothing paints an unknown XObject. */
    @Test
    void deletedImageIsNoLongerPainted() throws IOException {
        PdfContentEditor editor = new PdfContentEditor();
        editor.bindPdf(new ByteArrayInputStream(resource("py-form.pdf")));
        editor.deleteImage(2, new int[]{1});
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        editor.save(saved);

        try (PDDocument document = Loader.loadPDF(saved.toByteArray())) {
            PDPage page = document.getPage(1);
            assertFalse(page.getResources().getXObjectNames().iterator().hasNext());
            List<Object> tokens = new PDFStreamParser(page).parse();
            assertFalse(tokens.contains(Operator.getOperator("Do")), tokens.toString());
        }
    }

    private static List<PDAnnotation> annotations(PdfContentEditor editor) throws IOException {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        editor.save(saved);
        PDDocument document = Loader.loadPDF(saved.toByteArray());
        return document.getPage(0).getAnnotations();
    }
}
