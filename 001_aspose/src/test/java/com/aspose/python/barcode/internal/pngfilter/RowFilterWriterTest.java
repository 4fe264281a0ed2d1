/*
 * Builds a small PNG by hand for each filter setting, from the header chunk through the filtered
 * image data to the end chunk, and decodes it with ImageIO to check every pixel against the source
 * samples. Each pass uses a fresh PngInfo, buffer and stream, so nothing carries over from one
 * filter to the next.
 */
package com.aspose.python.barcode.internal.pngfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.png.PngDataStream;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.pngchunks.EndChunk;
import com.aspose.python.barcode.internal.pngchunks.HeaderChunk;
import com.aspose.python.barcode.internal.pngio.ImageDataWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class RowFilterWriterTest {
    /**
     * Every filter type (0-4, and 5 choosing per row) must give rows that a PNG decoder restores
     * to the original samples, through the IDAT stream and the chunk CRCs.
     */
    @Test
    void everyFilterTypeRoundTrips() throws Exception {
        int width = 37;
        int height = 11;
        // Three bytes per pixel in row-major order, so one row spans width * 3 = 111 bytes.
        byte[] rows = new byte[width * height * 3];
        for (int i = 0; i < rows.length; i++) {
            // Mixed multipliers make neighboring samples and rows differ, so each predictor sees
            // nonzero differences; for i = 8 the value is 8 * 31 + 1 * 13 = 261, stored as the
            // byte 5.
            rows[i] = (byte) (i * 31 + (i / 7) * 13);
        }
        for (int filter = 0; filter <= 5; filter++) {
            PngInfo info = new PngInfo();
            info.setColorType(2);
            info.setBitDepth((byte) 8);
            info.setWidth(width);
            info.setHeight(height);
            ByteBuffer2 out = new ByteBuffer2();
            PngDataStream stream = new PngDataStream(out);
            // The signature goes out before any chunk, ahead of the header chunk built from the
            // PngInfo.
            stream.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
            new HeaderChunk(info).write(stream);
            ImageDataWriter data = new ImageDataWriter(stream, 6);
            new RowFilterWriter(data, width * 3, height, 3, filter)
                    .writeRows(new PixelContext(0, 0, width, height), rows, new PixelSink(), new PixelSink(width, height));
            // Image data is flushed before the end chunk is appended, so the chunks keep the order
            // a reader expects.
            data.flush();
            new EndChunk().write(stream);

            BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toArray()));
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = (y * width + x) * 3;
                    // Packs the three samples as 0xRRGGBB, the layout getRGB returns once its
                    // alpha byte is masked off.
                    int expected = ((rows[i] & 255) << 16) | ((rows[i + 1] & 255) << 8) | (rows[i + 2] & 255);
                    assertEquals(expected, image.getRGB(x, y) & 0xFFFFFF, "filter " + filter + " at " + x + "," + y);
                }
            }
        }
    }
}
