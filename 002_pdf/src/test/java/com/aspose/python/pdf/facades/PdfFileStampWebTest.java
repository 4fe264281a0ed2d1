/*
 * Checks that PdfFileStampWeb writes stamps, page numbers and headers into the PDF it saves to an
 * output stream. Each test wraps the two-page resource and an in-memory stream in the facade, adds
 * its items, and calls close. The test then reads the bytes, either with the library's Document
 * and TextAbsorber to look for the stamped text, or with PDFBox to inspect raw content operators
 * and glyph positions. The tests read the output only after close.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.TextAbsorber;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller stamps a text and the page numbers on every page of a file; the saved copy holds them. */
public class PdfFileStampWebTest {
    @Test
    void stampsTextAndPageNumbersOnEveryPage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfFileStampWeb fileStamp = new PdfFileStampWeb(new ByteArrayInputStream(resource("gs-two.pdf")), out);
        Stamp stamp = new Stamp();
        // The test later looks only for the string "STAMPED" on each page, so the color, font and
        // size passed here are not checked.
        stamp.bindLogo(new FormattedText("STAMPED", Color.getBlue(), null, FontRepository.findFont("Helvetica"), 14));
        stamp.setOrigin(100, 100);
        fileStamp.addStamp(stamp);
        // The "#" stands for each page's number, which the loop below checks as "Page 1" on page 1
        // and "Page 2" on page 2.
        fileStamp.addPageNumber("Page #");
        fileStamp.close();

        Document stamped = new Document(new ByteArrayInputStream(out.toByteArray()));
        // Pages are numbered from 1 in get_Item, and gs-two.pdf has two pages, so the loop covers
        // every page.
        for (int i = 1; i <= 2; i++) {
            TextAbsorber absorber = new TextAbsorber();
            absorber.visit(stamped.getPages().get_Item(i));
            String text = absorber.getText();
            // Both strings must be on the same page, and the extracted text is passed as the
            // failure message so a miss shows what was read.
            assertTrue(text.contains("STAMPED") && text.contains("Page " + i), text);
        }
    }

    /** The numbering style set on the facade numbers the pages at any position, not only in addPageNumber(format). */
    @Test
    void pageNumbersAtAPositionTakeTheNumberingStyle() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfFileStampWeb fileStamp = new PdfFileStampWeb(new ByteArrayInputStream(resource("gs-two.pdf")), out);
        // With uppercase letters, page 1 reads "A" and page 2 reads "B", so "Page #" becomes "Page
        // B" on the second page.
        fileStamp.setNumberingStyle(com.aspose.python.pdf.NumberingStyle.LettersUppercase);
        fileStamp.addPageNumber("Page #", PdfFileStampWeb.POS_BOTTOM_RIGHT);
        fileStamp.close();

        TextAbsorber absorber = new TextAbsorber();
        // Page 2 is the one checked because its letter, B, differs from what the default digits
        // would give.
        absorber.visit(new Document(new ByteArrayInputStream(out.toByteArray())).getPages().get_Item(2));
        assertTrue(absorber.getText().contains("Page B"), absorber.getText());
    }

    /**
     * A page number at the upper right and a header at the top, both with no margin, are drawn
     * (not made invisible as if outside the crop box) with their baseline below the top of the page.
     */
    @Test
    void textSetAgainstTheTopAndRightIsVisibleOnThePage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfFileStampWeb fileStamp = new PdfFileStampWeb(new ByteArrayInputStream(resource("gs-two.pdf")), out);
        // All four margins are zero, so the number touches the upper right corner with no inset.
        fileStamp.addPageNumber("No #", PdfFileStampWeb.POS_UPPER_RIGHT, 0, 0, 0, 0);
        fileStamp.addHeader(new FormattedText("HEADER", Color.getBlue(), null, FontRepository.findFont("Helvetica"), 14), 0);
        fileStamp.close();

        // PDFBox reads the saved bytes so the test can see the operators inside the stamps'
        // streams rather than the extracted text.
        try (PDDocument document = Loader.loadPDF(out.toByteArray())) {
            PDResources resources = document.getPage(0).getResources();
            for (COSName name : resources.getXObjectNames()) {
                // Every XObject on the first page is cast to a form and tokenized, because the
                // stamps are looked for among these forms.
                List<Object> tokens = new PDFStreamParser((PDFormXObject) resources.getXObject(name)).parse();
                for (int i = 1; i < tokens.size(); i++) {
                    // "3 Tr" selects text rendering mode 3, which draws nothing. The check pairs
                    // each Tr operator with the operand just before it.
                    assertFalse(tokens.get(i).equals(Operator.getOperator("Tr")) && COSInteger.THREE.equals(tokens.get(i - 1)));
                }
            }
            // The capitals "H" from HEADER and "N" from "No" mark the two stamped lines. The
            // page's own text, "Page one", has neither capital.
            List<Float> baselines = new ArrayList<>();
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    for (TextPosition position : positions) {
                        if (position.getUnicode().equals("H") || position.getUnicode().equals("N")) {
                            // getYDirAdj measures from the top of the page, so each value is the
                            // baseline's distance below the top edge.
                            baselines.add(position.getYDirAdj());
                        }
                    }
                }
            };
            stripper.setEndPage(1);
            stripper.getText(document);
            // Exactly one H and one N on page 1 means each stamp was drawn once and a glyph was
            // found for each.
            assertEquals(2, baselines.size(), baselines.toString());
            for (float fromTop : baselines) {
                // A 14-point line whose baseline sits, for example, 14 points below the top
                // passes. A baseline at or above the edge (0 or less) or far down the page fails.
                assertTrue(fromTop > 5 && fromTop < 20, baselines.toString());
            }
        }
    }
}
