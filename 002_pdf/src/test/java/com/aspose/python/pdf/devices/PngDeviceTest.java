/*
 * Tests that PngDevice renders pages from sample files and from small hand-built PDFs into PNG
 * streams or files, which ImageIO reads back so that sizes and the colours of chosen pixels can be
 * checked. The checks cover text, image placement, a check box's on appearance, gray annotation
 * colours, a crop rectangle reused across calls, exact fill edges, /Rotate, font substitutions on
 * repeated renders and a failing output stream. The ImageIO cache directory, FontCatalog's default
 * font name and FontRepository's substitutions are process-wide, so the tests that change them
 * restore them in finally blocks.
 */
package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller renders a page to PNG: the image has the page's size and shows its line of text. */
public class PngDeviceTest {
    @Test
    void rendersPageWithItsText() throws IOException {
        Document document = new Document(resource("lo-three.pdf"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngDevice(new Resolution(72)).process(document.getPages().get_Item(1), out);

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertNotNull(image, "no PNG written");
        // An A4 page (595.3 x 841.9 pt) at 72 dpi.
        assertEquals(595, image.getWidth());
        // 841.9 pt at 72 dpi is 841.9 px, so rounding gives 842 and truncation gives 841; either
        // is accepted.
        assertTrue(Math.abs(image.getHeight() - 842) <= 1, "height " + image.getHeight());
        // "Hello from LibreOffice" stands at 56.8, 776.8 pt: dark pixels in its band, left of the middle.
        int dark = 0;
        int minX = image.getWidth();
        // Only the top 100 rows are scanned: the baseline at 776.8 pt lies 841.9 - 776.8 = 65.1 px
        // below the top edge.
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                // A channel sum below 384 means the average of red, green and blue is below 128.
                if (((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) < 384) {
                    dark++;
                    minX = Math.min(minX, x);
                }
            }
        }
        assertTrue(dark > 80, "text not drawn: " + dark + " dark pixels");
        // 56.8 pt at 72 dpi is 56.8 px, so the leftmost ink should fall near column 57.
        assertTrue(minX >= 50 && minX <= 65, "text starts at x " + minX);
    }

    @Test
    void rendersPageWithItsImage() throws IOException {
        // Page 2 of gs-image.pdf draws a 64x64 RGB image (red and green rising with x and y, blue 128)
        // on 128 x 128 pt at 100,300.
        Document document = new Document(resource("gs-image.pdf"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngDevice(new Resolution(72)).process(document.getPages().get_Item(2), out);

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        int inside = 0;
        int outside = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                // The blue band 100..160 matches the image's constant blue of 128, and white is
                // excluded because its blue is 255.
                if ((rgb & 0xFF) > 100 && (rgb & 0xFF) < 160 && (rgb >> 16 & 0xFF) < 255) {
                    // Assuming the page is 842 pt tall, the image's top edge at 300 + 128 = 428 pt
                    // lands on row 842 - 428 = 414, and 128 rows run to 542; the columns run from
                    // 100 to 228.
                    if (x >= 100 && x < 228 && y >= 414 && y < 542) {
                        inside++;
                    } else {
                        outside++;
                    }
                }
            }
        }
        // More than 90 % of the 128 x 128 = 16384 pixels, that is 14745 pixels, must match.
        assertTrue(inside > 128 * 128 * 9 / 10, "image not drawn: " + inside + " pixels");
        // Up to 599 matching pixels elsewhere on the page are tolerated.
        assertTrue(outside < 600, "image drawn off its place: " + outside + " pixels");
    }

    @Test
    void writingToAFileNameLeavesNoStreamOpen(@TempDir File dir) throws IOException {
        // An image output stream that is not closed keeps its cache file until the JVM exits.
        Document document = new Document(resource("gs-image.pdf"));
        File file = new File(dir, "page.png");
        // Pointing the cache at the temporary directory makes any leftover cache file show up in
        // the listing below; null restores ImageIO's default location.
        ImageIO.setCacheDirectory(dir);
        try {
            new PngDevice(new Resolution(18)).process(document.getPages().get_Item(1), file.getPath());
        } finally {
            ImageIO.setCacheDirectory(null);
        }
        // The only file left in the directory must be the written PNG.
        assertEquals("[page.png]", Arrays.toString(dir.list()));
        assertNotNull(ImageIO.read(file));
    }

    @Test
    void checkedBoxIsDrawnInItsOnAppearance() throws IOException {
        // The on appearance fills its whole 20 x 20 box black and the off appearance is empty, so
        // black in the middle proves that /AS /Yes chose the Yes stream.
        String on = "<< /Type /XObject /Subtype /Form /BBox [0 0 20 20] /Length 17 >>\nstream\n0 g 0 0 20 20 re f\nendstream";
        String off = "<< /Type /XObject /Subtype /Form /BBox [0 0 20 20] /Length 0 >>\nstream\n\nendstream";
        BufferedImage image = ContentOperatorsRenderTest.render("<< >> /Annots [5 0 R]", "",
                "<< /Type /Annot /Subtype /Widget /FT /Btn /T (box) /V /Yes /AS /Yes /Rect [40 40 60 60]"
                        + " /AP << /N << /Yes 6 0 R /Off 7 0 R >> >> >>", on, off);
        // The point 50,50 is the middle of the widget's Rect [40 40 60 60].
        ContentOperatorsRenderTest.assertColor(image, 50, 50, 0x000000);
    }

    @Test
    void annotationsWithAGrayColourAreDrawn() throws IOException {
        // A line and a square without appearances, their C holding one gray value (black).
        BufferedImage image = ContentOperatorsRenderTest.render("<< >> /Annots [5 0 R 6 0 R]", "",
                "<< /Type /Annot /Subtype /Line /Rect [0 0 100 100] /L [20 50 80 50] /C [0] /BS << /W 6 >> >>",
                "<< /Type /Annot /Subtype /Square /Rect [10 10 90 90] /C [0] /BS << /W 6 >> >>");
        // This point lies on the line from 20,50 to 80,50, which is 6 units wide.
        ContentOperatorsRenderTest.assertColor(image, 50, 50, 0x000000);
        // Column 13 lies within 6 units of the square's left edge at 10, so the square's border is
        // drawn in the gray value.
        ContentOperatorsRenderTest.assertColor(image, 13, 30, 0x000000);
        // Inside the square, away from the line, the page stays white, so the square's inside is
        // not filled.
        ContentOperatorsRenderTest.assertColor(image, 50, 30, 0xFFFFFF);
    }

    @Test
    void cropRectangleStaysForTheNextPage() throws IOException {
        // Page one of gs-two.pdf shows "Page one" at 72, 720 pt; the box is the page's top left 300 x 200 pt.
        Document document = new Document(resource("gs-two.pdf"));
        PngDevice device = new PngDevice(new Resolution(150));
        // The box is 300 x 200 pt; at 150 dpi that is 300 * 150 / 72 = 625 by 200 * 150 / 72 =
        // 416.7, about 417 px.
        device.setCropRectangle(new com.aspose.python.pdf.Rectangle(0, 642, 300, 842));
        // The second pass uses the same device without setting the crop again, so the crop must
        // still hold.
        for (int i = 0; i < 2; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            device.process(document.getPages().get_Item(1), out);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
            assertTrue(Math.abs(image.getWidth() - 625) <= 1 && Math.abs(image.getHeight() - 417) <= 1,
                    "render " + (i + 1) + ": " + image.getWidth() + " x " + image.getHeight());
            int dark = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    // A pixel counts as dark when its blue channel is below 128.
                    dark += (image.getRGB(x, y) & 0xFF) < 128 ? 1 : 0;
                }
            }
            assertTrue(dark > 200, "render " + (i + 1) + ": text not in the box");
        }
    }

    @Test
    void filledRectangleEdgesLandOnItsPixels() throws IOException {
        // On the 300 pt page the fill covers x 20..280 and y 165..180 pt, that is columns 20..279
        // and rows 300 - 180 = 120 to 300 - 165 - 1 = 134.
        String content = "0 g 20 165 260 15 re f";
        Document document = new Document(new ByteArrayInputStream(com.aspose.python.pdf.internal.engine.DocumentHandleTest.pdf(
                "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 300] /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngDevice(new Resolution(72)).process(document.getPages().get_Item(1), out);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        // pdftoppm fills columns 20..279 and rows 120..134 whole, with white beside them.
        int[][] expected = { { 19, 127, 255 }, { 20, 127, 0 }, { 279, 127, 0 }, { 280, 127, 255 },
                { 150, 119, 255 }, { 150, 120, 0 }, { 150, 134, 0 }, { 150, 135, 255 } };
        for (int[] pixel : expected) {
            assertEquals(pixel[2], image.getRGB(pixel[0], pixel[1]) & 0xFF, "at " + pixel[0] + "," + pixel[1]);
        }
    }

    @Test
    void turnedPageKeepsItsSize() throws IOException {
        // A 200 x 300 pt page with a black block at its lower left, turned by /Rotate as pdftoppm turns it.
        String content = "0 g 0 0 40 40 re f";
        // Each row holds the /Rotate value, the expected width and height, and a pixel that must
        // be black: for example, 90 turns the 200 x 300 page into a 300 x 200 image.
        int[][] expected = { { 90, 300, 200, 5, 5 }, { 180, 200, 300, 195, 5 }, { 270, 300, 200, 295, 195 } };
        for (int[] turn : expected) {
            // /Rotate is set on the Pages node, so the page has to inherit it from its parent.
            Document document = new Document(new ByteArrayInputStream(com.aspose.python.pdf.internal.engine.DocumentHandleTest.pdf(
                    "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 /Rotate " + turn[0] + " >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] /Contents 4 0 R >>",
                    "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream")));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new PngDevice(new Resolution(72)).process(document.getPages().get_Item(1), out);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
            assertEquals(turn[1] + " x " + turn[2], image.getWidth() + " x " + image.getHeight(), "Rotate " + turn[0]);
            assertEquals(0, image.getRGB(turn[3], turn[4]) & 0xFF, "Rotate " + turn[0] + ": block not at its corner");
        }
    }

    @Test
    void renderingAgainWithADefaultFontAddsNoSubstitution() throws IOException {
        // The default font name and the substitution it forces stay in the font catalog after a render.
        Document document = new Document(resource("gs-two.pdf"));
        PngDevice device = new PngDevice(new Resolution(18));
        RenderingOptions options = new RenderingOptions();
        options.setDefaultFontName("DejaVu Sans");
        device.setRenderingOptions(options);
        try {
            device.process(document.getPages().get_Item(1), new ByteArrayOutputStream());
            // The baseline is taken after the first render because that render may add the
            // substitution for the default font.
            int entries = FontRepository.getSubstitutions().size();
            for (int i = 0; i < 3; i++) {
                // A new Document each time makes every render look up its fonts again.
                device.process(new Document(resource("gs-two.pdf")).getPages().get_Item(1), new ByteArrayOutputStream());
            }
            assertEquals(entries, FontRepository.getSubstitutions().size());
        } finally {
            // Both resets restore process-wide state that later tests would otherwise see.
            FontCatalog.getInstance().setDefaultFontName(null);
            FontRepository.getSubstitutions().clear();
        }
    }

    @Test
    void aFailedWriteReachesTheCaller() throws IOException {
        Document document = new Document(resource("lo-three.pdf"));
        // Every write throws, as a full disk would.
        OutputStream full = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        };
        // The device must not swallow the failed write; the test expects it to reach the caller as
        // an UncheckedIOException.
        assertThrows(UncheckedIOException.class,
                () -> new PngDevice(new Resolution(72)).process(document.getPages().get_Item(1), full));
    }
}
