/*
 * A page from one document is stamped onto a page of another, the result is saved, and the saved
 * file is read back. PDFBox reads it to inspect the structure tree, and this library's absorbers
 * read it to measure where text and images landed. One test covers a tagged source page, one a
 * cropped source page placed at the stamp's indents, and one a stamp scaled to the width and
 * height it is given.
 */
package com.aspose.python.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureElement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller stamps a page onto a page of another file: the stamped file holds the page's structure, at the stamp's size. */
public class PdfPageStampTest {
    @Test
    void taggedPageStampBringsItsStructure() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        Document tagged = new Document(new ByteArrayInputStream(resource("py-tagged.pdf")));
        document.getPages().get_Item(1).addStamp(new PdfPageStamp(tagged.getPages().get_Item(1)));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        // PDFBox parses the saved bytes on its own, and try-with-resources closes the PDDocument
        // afterwards.
        try (PDDocument stamped = Loader.loadPDF(saved.toByteArray())) {
            // The first kid of the structure tree root is taken as the top element, and after
            // stamping it must have exactly two kids.
            PDStructureElement root = (PDStructureElement) stamped.getDocumentCatalog().getStructureTreeRoot().getKids().get(0);
            List<Object> kids = root.getKids();
            assertEquals(2, kids.size());
            // The first kid's /K is a dictionary. Its /Stm must be present, and its /Pg must be
            // the page that received the stamp.
            COSDictionary reference = ((PDStructureElement) kids.get(0)).getCOSObject().getCOSDictionary(COSName.K);
            assertNotNull(reference.getDictionaryObject(COSName.getPDFName("Stm")));
            assertEquals(stamped.getPage(0).getCOSObject(), reference.getDictionaryObject(COSName.PG));
        }
    }

    /** A page whose region does not start at 0,0 (a crop box) is drawn from the stamp's place: the region's corner lands there. */
    @Test
    void aCroppedPageIsStampedAtItsPlace() throws IOException {
        Document source = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        // The lower-left corner of this crop box, at 50,600, is the point that maps onto the
        // stamp's indents of 100,100.
        source.getPages().get_Item(1).setCropBox(new Rectangle(50, 600, 350, 800));
        Document document = new Document();
        PdfPageStamp stamp = new PdfPageStamp(source.getPages().get_Item(1));
        stamp.setXIndent(100);
        stamp.setYIndent(100);
        document.getPages().add().addStamp(stamp);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Page one");
        absorber.visit(DocumentTest.saveAndOpen(document).getPages().get_Item(1));
        // "Page one" starts at 72 on the source page, 22 right of the region's corner
        assertEquals(122, absorber.getTextFragments().get_Item(1).getRectangle().getLLX(), 0.01);
        // The region's top, 800, maps to 100 + (800 − 600) = 300, so the text must end below 300.
        assertTrue(absorber.getTextFragments().get_Item(1).getRectangle().getURY() < 300);
    }

    @Test
    void aPageStampTakesItsWidthAndHeight(@TempDir Path dir) throws IOException {
        Document source = new Document();
        Image image = new Image();
        image.setFile(ImageTest.write(dir, "png", 160, 100));
        source.getPages().add().getParagraphs().add(image);
        Page sourcePage = DocumentTest.saveAndOpen(source).getPages().get_Item(1);

        Document document = new Document();
        PdfPageStamp stamp = new PdfPageStamp(sourcePage);
        // Halving the width and height scales everything drawn from the source page by 0.5. The Y
        // indent stays unset.
        stamp.setWidth(sourcePage.getRect().getWidth() / 2);
        stamp.setHeight(sourcePage.getRect().getHeight() / 2);
        stamp.setXIndent(100);
        document.getPages().add().addStamp(stamp);
        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        DocumentTest.saveAndOpen(document).getPages().get_Item(1).accept(absorber);
        // the image at 90, 670 on the source page, 160 by 100, drawn at half size from 100, 0
        Rectangle placed = absorber.getImagePlacements().get_Item(1).getRectangle();
        // 100 + 90 × 0.5 = 145, and 0 + 670 × 0.5 = 335. The image's 160 by 100 halves to 80 by
        // 50.
        assertEquals(145, placed.getLLX(), 0.01);
        assertEquals(335, placed.getLLY(), 0.01);
        assertEquals(80, placed.getWidth(), 0.01);
        assertEquals(50, placed.getHeight(), 0.01);
    }
}
