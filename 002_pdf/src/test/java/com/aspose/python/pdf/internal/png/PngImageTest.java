/*
 * Saves a blank 2 by 2 grayscale PNG with 16-bit samples and checks the depth twice: in the header
 * bytes and as ImageIO reads it back.
 */
package com.aspose.python.pdf.internal.png;

import com.aspose.python.pdf.internal.tiff2.PngOptions;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Saving a PNG image keeps the form its header gives. */
class PngImageTest {
    @Test
    void savesAtTheBitDepthOfItsHeader() throws Exception {
        PngOptions options = new PngOptions();
        options.setColorType(0);
        options.setBitDepth((byte) 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngImage(options, 2, 2).save(out);

        // Byte 24 is the IHDR bit depth: 8 bytes of signature, then the chunk length, type, width
        // and height of 4 bytes each.
        assertEquals(16, out.toByteArray()[24]);
        assertEquals(16, ImageIO.read(new ByteArrayInputStream(out.toByteArray())).getSampleModel().getSampleSize(0));
    }
}
