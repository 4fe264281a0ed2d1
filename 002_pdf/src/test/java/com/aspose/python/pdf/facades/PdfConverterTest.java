package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.devices.Resolution;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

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
                    if (((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) < 384) {
                        dark++;
                    }
                }
            }
            assertTrue(dark > 50, "page " + (pages + 1) + " text not drawn: " + dark + " dark pixels");
            pages++;
        }
        converter.close();
        assertEquals(2, pages);
    }
}
