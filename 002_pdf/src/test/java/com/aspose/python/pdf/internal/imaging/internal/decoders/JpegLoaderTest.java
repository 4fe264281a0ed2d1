/*
 * Writes a small JPEG with ImageIO and splices an APP1 Exif segment right after the start marker.
 * It checks that the loader still yields an image.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertNotNull;

class JpegLoaderTest {
    @Test
    void exifSegmentIsRead() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] plain = jpeg.toByteArray();
        // "Exif\0\0", then a little-endian TIFF header and one IFD with Orientation = 1; the
        // segment is longer than 29 bytes, as ordinary Exif segments are.
        byte[] exif = {
                'E', 'x', 'i', 'f', 0, 0,
                'I', 'I', 42, 0, 8, 0, 0, 0,
                1, 0, 0x12, 0x01, 3, 0, 1, 0, 0, 0, 1, 0, 0, 0,
                0, 0, 0, 0};
        ByteArrayOutputStream withExif = new ByteArrayOutputStream();
        // The first two bytes are the JPEG start-of-image marker, FF D8.
        withExif.write(plain, 0, 2);
        // FF E1 opens APP1, followed by a big-endian length that counts its own two bytes. Here
        // that is 32 Exif bytes + 2 = 34, so the high byte is 0.
        withExif.write(new byte[]{(byte) 0xFF, (byte) 0xE1, 0, (byte) (exif.length + 2)});
        withExif.write(exif);
        // The rest of the original file follows unchanged, after its start marker.
        withExif.write(plain, 2, plain.length - 2);

        OffsetStream stream = new OffsetStream(new ByteArrayInputStream(withExif.toByteArray()));
        assertNotNull(JpegLoader.parseImage(stream, null, null).getImage());
    }
}
