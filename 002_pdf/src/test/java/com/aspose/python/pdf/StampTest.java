package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller stamps pages of a new document and reads back where the stamps landed. */
public class StampTest {
    @Test
    void alignedTextStampsLandInsideThePage() {
        Document document = new Document();
        Page page = document.getPages().add();
        VerticalAlignment[] alignments = {VerticalAlignment.Top, VerticalAlignment.Center, VerticalAlignment.Bottom};
        for (VerticalAlignment alignment : alignments) {
            TextStamp stamp = new TextStamp("Stamp " + alignment);
            stamp.setVerticalAlignment(alignment);
            stamp.getTextState().setFontSize(20);
            page.addStamp(stamp);
        }
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        double height = page.getRect().getHeight();
        Rectangle top = absorber.getTextFragments().get_Item(1).getRectangle();
        Rectangle centre = absorber.getTextFragments().get_Item(2).getRectangle();
        Rectangle bottom = absorber.getTextFragments().get_Item(3).getRectangle();
        assertEquals(height, top.getURY(), 0.5);
        assertEquals(height / 2, (centre.getLLY() + centre.getURY()) / 2, 0.5);
        assertEquals(0, bottom.getLLY(), 0.5);
        assertEquals(top.getHeight(), centre.getHeight(), 0.01);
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
        stamp.setWidth(sourcePage.getRect().getWidth() / 2);
        stamp.setHeight(sourcePage.getRect().getHeight() / 2);
        stamp.setXIndent(100);
        document.getPages().add().addStamp(stamp);
        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        DocumentTest.saveAndOpen(document).getPages().get_Item(1).accept(absorber);
        // the image at 90, 670 on the source page, 160 by 100, drawn at half size from 100, 0
        Rectangle placed = absorber.getImagePlacements().get_Item(1).getRectangle();
        assertEquals(145, placed.getLLX(), 0.01);
        assertEquals(335, placed.getLLY(), 0.01);
        assertEquals(80, placed.getWidth(), 0.01);
        assertEquals(50, placed.getHeight(), 0.01);
    }
}
