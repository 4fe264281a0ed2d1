/*
 * Renders gs-two.pdf into one multi-page TIFF with TiffDevice and reads it back through the
 * ImageIO TIFF reader, to check the page count, each page's pixel size and that text left dark
 * pixels. A second test crops each page with blank pages skipped and checks the cropped size. A
 * third runs Bradley binarization over a PNG, a BMP and the device's own TIFF and checks that only
 * black and white pixels come out.
 */
package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Document;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller writes a two-page PDF as one TIFF: a page of the page's size for each, its text drawn. */
public class TiffDeviceTest {
    @Test
    void writesOneTiffPageForEachPdfPage() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new TiffDevice(new Resolution(72)).process(document, out);

        // A named TIFF reader is used because ImageIO.read returns only the first image;
        // getNumImages(true) scans the whole stream to count the pages.
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(out.toByteArray())));
        assertEquals(2, reader.getNumImages(true));
        for (int i = 0; i < 2; i++) {
            BufferedImage page = reader.read(i);
            // an A4 page (595 x 842 pt) at 72 dpi
            assertEquals(595, page.getWidth());
            // 842 pt at 72 dpi is 842 pixels; one pixel of slack allows for rounding of the page
            // height.
            assertTrue(Math.abs(page.getHeight() - 842) <= 1, "height " + page.getHeight());
            int dark = 0;
            for (int y = 0; y < page.getHeight(); y++) {
                for (int x = 0; x < page.getWidth(); x++) {
                    int rgb = page.getRGB(x, y);
                    // A pixel counts as dark when its channel sum is below 384, an average under
                    // 128, so anti-aliased glyph edges nearer black are counted too.
                    if (((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) < 384) {
                        dark++;
                    }
                }
            }
            assertTrue(dark > 50, "page " + (i + 1) + " text not drawn: " + dark + " dark pixels");
        }
    }

    @Test
    void croppedPagesWithBlankPagesSkippedKeepTheirSize() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        TiffSettings settings = new TiffSettings();
        settings.setSkipBlankPages(true);
        TiffDevice device = new TiffDevice(new Resolution(72), settings);
        // The crop keeps the top 200 pt of the 842 pt page and its left 300 pt, which at 72 dpi
        // gives the 300 by 200 pixels asserted below.
        device.setCropRectangle(new com.aspose.python.pdf.Rectangle(0, 642, 300, 842));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        device.process(document, out);

        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(out.toByteArray())));
        // Two pages are expected even with blank pages skipped, so neither cropped strip may be
        // judged blank.
        assertEquals(2, reader.getNumImages(true));
        for (int i = 0; i < 2; i++) {
            assertEquals(300, reader.read(i).getWidth());
            assertEquals(200, reader.read(i).getHeight());
        }
    }

    @Test
    void binarizesPngBmpAndItsOwnTiff() throws IOException {
        // The left half is dark grey (0x30) and the right half light grey (0xD0), so a correct
        // result holds a large black region, up to 32 * 48 = 1536 pixels.
        BufferedImage source = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                source.setRGB(x, y, x < 32 ? 0x303030 : 0xD0D0D0);
            }
        }
        for (String format : new String[] {"png", "bmp", "tiff"}) {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            if (format.equals("tiff")) {
                // The device's own TIFF (LZW, in strips) of a page with one line of text.
                new TiffDevice(new Resolution(72)).process(new Document(new ByteArrayInputStream(resource("gs-two.pdf"))), in);
            } else {
                ImageIO.write(source, format, in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The same call handles each input format; the output is decoded with ImageIO.read,
            // which returns its first image.
            new TiffDevice().binarizeBradley(new ByteArrayInputStream(in.toByteArray()), out, 0.5);
            BufferedImage result = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
            // The TIFF input is an A4 page rendered at 72 dpi, so it is 595 pixels wide; the
            // synthetic images are 64.
            assertEquals(format.equals("tiff") ? 595 : 64, result.getWidth(), format);
            int black = 0;
            for (int y = 0; y < result.getHeight(); y++) {
                for (int x = 0; x < result.getWidth(); x++) {
                    // The alpha byte is masked off so that only the colour is compared with pure
                    // black or white.
                    int rgb = result.getRGB(x, y) & 0xFFFFFF;
                    assertTrue(rgb == 0 || rgb == 0xFFFFFF, format + " not black and white at " + x + "," + y);
                    black += rgb == 0 ? 1 : 0;
                }
            }
            assertTrue(black > 100, format + ": " + black + " black pixels");
        }
    }
}
