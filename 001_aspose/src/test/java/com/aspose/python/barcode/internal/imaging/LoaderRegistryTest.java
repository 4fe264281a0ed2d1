/*
 * Encodes an 8 by 8 picture with ImageIO and asks RasterImage whether the stream is supported and
 * what data size it reads. A TIFF stream is recognised, and its position is left at 0. A PNG
 * stream is not recognised and gives size 0.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.io.ByteStream;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Format detection of RasterImage through the registered loaders.
 */
class LoaderRegistryTest {
    private static ByteStream encoded(String format) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), format, bytes);
        return ByteStream.fromInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    void tiffIsDetectedAndThePositionIsKept() throws IOException {
        ByteStream tiff = encoded("tiff");
        assertTrue(RasterImage.isSupportedStream(tiff));
        assertEquals(0x20L, RasterImage.readDataSize(tiff));
        // Both detection and size reading leave the stream position where it was, so the stream
        // can then be read from its start.
        assertEquals(0L, tiff.getPosition());
    }

    @Test
    void aFormatWithoutLoaderIsNotSupported() throws IOException {
        ByteStream png = encoded("png");
        assertFalse(RasterImage.isSupportedStream(png));
        assertEquals(0L, RasterImage.readDataSize(png));
    }
}
