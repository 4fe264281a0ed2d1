package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Document;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A caller renders a page whose font program is embedded (lo-three.pdf: a symbolic TrueType subset of a
 * monospaced font, codes 0x01.. through its own cmap): the glyphs come from that program, not a substitute.
 */
public class EmbeddedFontRenderTest {
    @Test
    void drawsTheEmbeddedMonospacedGlyphs() throws IOException {
        Document document = new Document(resource("lo-three.pdf"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngDevice(new Resolution(150)).process(document.getPages().get_Item(1), out);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));

        // "Hello from LibreOffice" at x 56.8 pt, 10 pt, every advance 600/1000 em: one 6 pt cell a glyph.
        String text = "Hello from LibreOffice";
        double scale = 150 / 72.0;
        double cell = 6 * scale;
        for (int i = 0; i < text.length(); i++) {
            double left = 56.8 * scale + i * cell;
            int ink = 0;
            double sum = 0;
            for (int x = (int) Math.ceil(left); x < left + cell; x++) {
                for (int y = 0; y < 200; y++) {
                    if ((image.getRGB(x, y) & 0xFF) < 128) {
                        ink++;
                        sum += x;
                    }
                }
            }
            if (text.charAt(i) == ' ') {
                // a monospaced glyph stays in its cell (a substitute's wider glyphs run into the spaces,
                // a missing glyph's box fills them)
                assertEquals(0, ink, "ink in the space at " + i);
            } else {
                // and stands near its middle (a proportional substitute's narrow glyphs sit at the left; pdftoppm
                // puts this font's 'L' and 'r' 2.1 and 1.8 px left of it)
                assertTrue(ink > 10, "no glyph for '" + text.charAt(i) + "'");
                double offset = sum / ink - (left + cell / 2);
                assertTrue(Math.abs(offset) < 2.5, "'" + text.charAt(i) + "' off its cell's middle by " + offset + " px");
            }
        }
    }
}
