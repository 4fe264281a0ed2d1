/*
 * Tests for PdfExtractor. Each test binds a resource, optionally sets a start and end page, calls
 * extractText or extractImage, and then reads the result. Text is read either whole with getText
 * or page by page with a hasNextPageText/getNextPageText loop, and images with
 * hasNextImage/getNextImage. By default text comes out as UTF-16LE bytes, with lines and pages
 * separated by CRLF. The image test first saves a copy with an image stamp added, so the
 * extraction order and sizes can be checked.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.ImageStamp;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller extracts the text of a PDF, whole and page by page, and its images. */
public class PdfExtractorTest {
    @Test
    void extractsTheTextOfEveryPage() throws IOException {
        PdfExtractor extractor = new PdfExtractor();
        extractor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        extractor.extractText();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        extractor.getText(out);

        // Both pages' text arrives in one stream, joined by CRLF and decoded as UTF-16LE.
        assertEquals("Page one\r\nPage two", new String(out.toByteArray(), StandardCharsets.UTF_16LE));
    }

    /** The text filtered to ASCII is read in the encoding it was extracted in (Unicode by default). */
    @Test
    void extractsTheTextFilteredToAscii() throws IOException {
        PdfExtractor extractor = new PdfExtractor();
        extractor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        extractor.extractText();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Passing true filters the text to ASCII. The resource's text is plain ASCII, so the same
        // string results, now one byte per character.
        extractor.getText(out, true);

        assertEquals("Page one\r\nPage two", new String(out.toByteArray(), StandardCharsets.US_ASCII));
    }

    @Test
    void extractsEachPageTextInTurn() throws IOException {
        PdfExtractor extractor = new PdfExtractor();
        extractor.bindPdf(new ByteArrayInputStream(resource("gs-image.pdf")));
        extractor.extractText();
        List<String> pages = new ArrayList<String>();
        while (extractor.hasNextPageText()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            extractor.getNextPageText(out);
            pages.add(new String(out.toByteArray(), StandardCharsets.UTF_16LE));
        }
        // The gs-image resource has three pages; only the first and last texts are checked.
        assertEquals(3, pages.size());
        assertEquals("Hello first line\r\nSecond line here\r\nThird line text", pages.get(0));
        assertEquals("Page three gamma", pages.get(2));
    }

    /** From a start page past the first, each page's text comes in turn, and then no more. */
    @Test
    void extractsEachPageTextOfARangeInTurn() throws IOException {
        PdfExtractor extractor = new PdfExtractor();
        extractor.bindPdf(new ByteArrayInputStream(resource("gs-image.pdf")));
        // The range 2 to 3 is inclusive, so two pages are expected. The size guard in the loop
        // stops reading after three pages, so the assertion fails instead of the loop running on
        // if hasNextPageText never turns false.
        extractor.setStartPage(2);
        extractor.setEndPage(3);
        extractor.extractText();
        List<String> pages = new ArrayList<String>();
        while (extractor.hasNextPageText() && pages.size() < 3) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            extractor.getNextPageText(out);
            pages.add(new String(out.toByteArray(), StandardCharsets.UTF_16LE));
        }
        assertEquals(2, pages.size());
        assertEquals("Page three gamma", pages.get(1));
    }

    /** With only a start page set before binding, the text runs from that page to the last one. */
    @Test
    void extractsFromAStartPageToTheLastPage() throws IOException {
        PdfExtractor extractor = new PdfExtractor();
        // The start page is set before bindPdf; the result of two pages shows it survives binding
        // and the end page becomes the last page.
        extractor.setStartPage(2);
        extractor.bindPdf(new ByteArrayInputStream(resource("gs-image.pdf")));
        extractor.extractText();
        List<String> pages = new ArrayList<String>();
        while (extractor.hasNextPageText() && pages.size() < 3) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            extractor.getNextPageText(out);
            pages.add(new String(out.toByteArray(), StandardCharsets.UTF_16LE));
        }
        assertEquals(2, pages.size());
        assertEquals("Page three gamma", pages.get(1));
    }

    @Test
    void extractsThePagesImagesAndAStampedOne() throws IOException {
        // gs-image.pdf has a 64x64 image on page 2; a 32x32 image stamp goes on page 1 (a form
        // holding the image).
        Document document = new Document(new ByteArrayInputStream(resource("gs-image.pdf")));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 32x32 image, whose width tells it apart from the resource's 64x64 image.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageStamp stamp = new ImageStamp(new ByteArrayInputStream(png.toByteArray()));
        // The stamp goes on page 1, so its image is extracted before the one on page 2, giving the
        // order [32, 64].
        document.getPages().get_Item(1).addStamp(stamp);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        PdfExtractor extractor = new PdfExtractor();
        extractor.bindPdf(new ByteArrayInputStream(saved.toByteArray()));
        extractor.extractImage();
        List<Integer> widths = new ArrayList<Integer>();
        while (extractor.hasNextImage()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            extractor.getNextImage(out);
            // The width alone identifies which of the two images was returned.
            widths.add(ImageIO.read(new ByteArrayInputStream(out.toByteArray())).getWidth());
        }
        assertEquals("[32, 64]", widths.toString());
    }
}
