/*
 * Builds an icon file in memory that holds a 16-pixel and a 32-pixel PNG frame, and loads it at 32
 * pixels. It then derives a 16-pixel icon from it and checks that the original still reports width
 * 32.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class IconTest {

    @Test
    public void resizedIconLeavesTheOriginalsFrame() throws Exception {
        // An icon file with a 16 and a 32 pixel PNG frame.
        byte[][] frames = new byte[2][];
        // Little-endian header: reserved 0, type 1, two images. The 38 bytes are the 6-byte header
        // plus two 16-byte directory entries.
        ByteBuffer dir = ByteBuffer.allocate(38).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0).putShort((short) 1).putShort((short) 2);
        for (int i = 0, offset = 38; i < 2; offset += frames[i++].length) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(16 << i, 16 << i, BufferedImage.TYPE_INT_ARGB), "png", png);
            frames[i] = png.toByteArray();
            // Each entry holds width, height, a zero short for colour count and reserved byte,
            // planes 1, 32 bits per pixel, the frame's byte length and its offset. The offsets are
            // 38, then 38 plus the first PNG's length.
            dir.put((byte) (16 << i)).put((byte) (16 << i)).putShort((short) 0).putShort((short) 1).putShort((short) 32).putInt(frames[i].length).putInt(offset);
        }
        ByteArrayOutputStream ico = new ByteArrayOutputStream();
        ico.write(dir.array());
        ico.write(frames[0]);
        ico.write(frames[1]);

        // Requests the 32 by 32 frame of the icon.
        Icon original = new Icon(ByteStream.fromInputStream(new ByteArrayInputStream(ico.toByteArray())), 32, 32);
        Icon small = new Icon(original, 16, 16);
        assertEquals(16, small.getWidth());
        assertEquals(32, original.getWidth());
    }
}
