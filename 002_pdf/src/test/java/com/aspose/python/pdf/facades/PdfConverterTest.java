/*
 * Tests for PdfConverter. The first test renders each page of the two-page resource to PNG at 72
 * dpi, following bind, setResolution, doConvert, a loop of hasNextImage and getNextImage, and then
 * close. It checks each image's width and that enough dark pixels show drawn text. The second test
 * merges two solid-colour PNGs into one TIFF and reads it back with the ImageIO TIFF reader.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.devices.Resolution;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller converts every page of a two-page PDF to a PNG image in turn. */
public class PdfConverterTest {
    @Test
    void convertsEachPageToAnImage() throws IOException {
        PdfConverter converter = new PdfConverter();
        converter.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        // At 72 dpi one pixel stands for one point, which is why the expected width equals the
        // page width in points.
        converter.setResolution(new Resolution(72));
        converter.doConvert();

        int pages = 0;
        while (converter.hasNextImage()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            converter.getNextImage(out, ImageType.getPng());
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
            assertNotNull(image, "page " + (pages + 1) + ": no PNG written");
            // an A4 page (595 x 842 pt) at 72 dpi, its line of text drawn
            assertEquals(595, image.getWidth());
            int dark = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    // A pixel counts as dark when R+G+B is below 384, an average under 128. For
                    // example, white gives 765 and does not count, while black gives 0 and does.
                    if (((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) < 384) {
                        dark++;
                    }
                }
            }
            assertTrue(dark > 50, "page " + (pages + 1) + " text not drawn: " + dark + " dark pixels");
            pages++;
        }
        converter.close();
        // The loop must end after exactly one image per page.
        assertEquals(2, pages);
    }

    /** Two PNG images merged as a TIFF give a file of two pages, each of its image's size and colour. */
    @Test
    void mergesImagesAsMultiPageTiff() throws IOException {
        InputStream merged = PdfConverter.mergeImagesAsTiff(List.of(png(20, 10, 0xFF0000), png(30, 15, 0x0000FF)));

        // next() takes the first TIFF reader ImageIO has registered and throws if none exists.
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(merged.readAllBytes())));
        // Passing true makes the reader scan the whole stream to count its images.
        assertEquals(2, reader.getNumImages(true));
        assertEquals(20, reader.read(0).getWidth());
        // getRGB returns ARGB, so the mask drops the alpha byte before the colour is compared.
        assertEquals(0xFF0000, reader.read(0).getRGB(0, 0) & 0xFFFFFF);
        assertEquals(15, reader.read(1).getHeight());
        assertEquals(0x0000FF, reader.read(1).getRGB(0, 0) & 0xFFFFFF);
    }

    /**
     * Builds a solid-colour PNG and returns it as a stream, the form mergeImagesAsTiff takes.
     */
    private static InputStream png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
