/*
 * Artifacts are added through each page's collection, and the file is round-tripped with
 * DocumentTest.saveAndOpen, which saves to memory and reads the bytes back. The checks run on the
 * reopened copy, so they prove what the saved file holds. The first test uses a bundled two-page
 * file and the 1-based get_Item index. The second builds a one-page file from raw object
 * dictionaries, with a crop box away from the origin, and renders it with the PNG device.
 */
package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A watermark and a background added to the pages of a file are found again as artifacts after saving. */
public class ArtifactCollectionTest {
    @Test
    void addedArtifactsAreReadBackFromTheSavedPages() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        WatermarkArtifact watermark = new WatermarkArtifact();
        watermark.setText("DRAFT");
        document.getPages().get_Item(1).getArtifacts().add(watermark);
        BackgroundArtifact background = new BackgroundArtifact();
        background.setBackgroundColor(java.awt.Color.YELLOW);
        document.getPages().get_Item(2).getArtifacts().add(background);

        // Everything after this reads the copy, not the objects added above.
        Document reopened = DocumentTest.saveAndOpen(document);
        ArtifactCollection first = reopened.getPages().get_Item(1).getArtifacts();
        assertEquals(1, first.size());
        assertTrue(first.get_Item(1) instanceof WatermarkArtifact);
        ArtifactCollection second = reopened.getPages().get_Item(2).getArtifacts();
        assertEquals(1, second.size());
        assertEquals(ArtifactSubtype.Background, second.get_Item(1).getSubtype());
        // the background is drawn first, under the page's text
        assertTrue(reopened.getPages().get_Item(2).getContents().get_Item(1) instanceof com.aspose.python.pdf.operators.BDC);
        TextAbsorber text = new TextAbsorber();
        // Visiting the whole document checks that the page's own text is still read after the
        // background goes in.
        text.visit(reopened);
        assertTrue(text.getText().contains("Page two"));
    }

    @Test
    void backgroundCoversACropBoxOffTheOrigin() throws IOException {
        // Gray 0 fills a 10 by 10 square at 100,100. That is inside the crop box but away from all
        // four of its corners.
        String content = "0 g 100 100 10 10 re f";
        Document document = new Document(new ByteArrayInputStream(com.aspose.python.pdf.internal.engine.DocumentHandleTest.pdf(
                "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 300] /CropBox [50 60 250 240] /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream")));
        BackgroundArtifact background = new BackgroundArtifact();
        background.setBackgroundColor(java.awt.Color.YELLOW);
        document.getPages().get_Item(1).getArtifacts().add(background);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // At 72 dpi one point is one pixel, so the crop box of 250-50 by 240-60 points gives the
        // 200 by 180 image.
        new com.aspose.python.pdf.devices.PngDevice(new com.aspose.python.pdf.devices.Resolution(72))
                .process(DocumentTest.saveAndOpen(document).getPages().get_Item(1), out);
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        // the crop box's four corners (200 x 180 px) are yellow
        for (int[] corner : new int[][]{{2, 2}, {197, 2}, {2, 177}, {197, 177}}) {
            // The mask drops the alpha byte. The points sit 2 pixels in from each edge, since 197
            // is 200-3 and 177 is 180-3.
            assertEquals(0xFFFF00, image.getRGB(corner[0], corner[1]) & 0xFFFFFF, "at " + corner[0] + "," + corner[1]);
        }
    }
}
