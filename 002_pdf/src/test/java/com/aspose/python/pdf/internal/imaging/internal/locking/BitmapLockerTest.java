/*
 * Locks a bitmap region into an ImageData2 buffer, reads or changes its bytes, and unlocks it to
 * write them back. Pixel formats are passed as integer codes, and each lock also takes a mode of 1
 * or 2 here. The tests check the locked bytes and the pixels after unlock for the bitmaps' own
 * format, for conversion to other formats and back, and for a CMYK round trip. Further checks
 * cover double locking, a null unlock and refused formats or modes.
 */
package com.aspose.python.pdf.internal.imaging.internal.locking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.DefaultColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import org.junit.jupiter.api.Test;

import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BitmapLockerTest {
    /**
     * Returns the buffer's backing byte array; writes to it before unlock reach the bitmap.
     */
    private static byte[] bytes(ImageData2 data) {
        return data.getScan0().getBuffer().getBytes();
    }

    @Test
    void lockedArgbRowsAreWrittenBackOnUnlock() {
        Bitmap bitmap = new Bitmap(3, 2, 2498570);
        bitmap.setPixel(2, 1, ArgbColor.fromArgb(0x80112233));
        ImageData2 data = bitmap.lockPixels(new RectI(0, 0, 3, 2), 3, 2498570);
        // Four bytes per pixel times three pixels gives a stride of 12 with no padding.
        assertEquals(12, data.getStride());
        // Pixel (2, 1) starts at 1 * 12 + 2 * 4 = 20, and its bytes lie in memory as B, G, R, A.
        assertArrayEquals(new byte[] {0x33, 0x22, 0x11, (byte) 0x80}, java.util.Arrays.copyOfRange(bytes(data), 20, 24));
        // Bytes 4 to 7 are pixel (1, 0); B 0x0a, G 0x0b, R 0x0c and A 0xff must read back as
        // 0xff0c0b0a.
        bytes(data)[4] = 0x0a;
        bytes(data)[5] = 0x0b;
        bytes(data)[6] = 0x0c;
        bytes(data)[7] = (byte) 0xff;
        bitmap.unlockPixels(data);
        assertEquals(0xff0c0b0a, bitmap.getPixel(1, 0).toArgb());
    }

    @Test
    void otherFormatsAreConvertedThroughArgb() {
        Bitmap bitmap = new Bitmap(2, 1, 2498570);
        bitmap.setPixel(1, 0, ArgbColor.fromArgb(0xff445566));
        // a 24-bit region of one pixel: B, G, R and row padding
        ImageData2 rgb = bitmap.lockPixels(new RectI(1, 0, 1, 1), 1, 137224);
        assertArrayEquals(new byte[] {0x66, 0x55, 0x44, 0}, bytes(rgb));
        bitmap.unlockPixels(rgb);

        Bitmap mono = new Bitmap(10, 1, 196865);
        ImageData2 white = mono.lockPixels(new RectI(0, 0, 10, 1), 2, 2498570);
        // Every byte set to 0xff makes each pixel opaque white in the lock's format.
        java.util.Arrays.fill(bytes(white), (byte) 0xff);
        mono.unlockPixels(white);
        ImageData2 bits = mono.lockPixels(new RectI(0, 0, 10, 1), 1, 196865);
        // Ten set bits fill the first byte and the top two bits of the second (0xc0); the row is
        // padded to four bytes.
        assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xc0, 0, 0}, bytes(bits));
        mono.unlockPixels(bits);
    }

    @Test
    void sixteenAndSixtyFourBitDataKeepThePixel() {
        // Each format must carry a pixel across: read it out in that format, copy the bytes into a
        // second bitmap's write lock, unlock, and compare the pixels.
        for (int format : new int[] {135174, 3424269}) {
            Bitmap source = new Bitmap(1, 1, 2498570);
            source.setPixel(0, 0, ArgbColor.fromArgb(0xff0820ff));
            ImageData2 data = source.lockPixels(new RectI(0, 0, 1, 1), 1, format);
            source.unlockPixels(data);
            Bitmap target = new Bitmap(1, 1, 2498570);
            ImageData2 written = target.lockPixels(new RectI(0, 0, 1, 1), 2, format);
            // Exactly written's length is copied from the read buffer.
            System.arraycopy(bytes(data), 0, bytes(written), 0, bytes(written).length);
            target.unlockPixels(written);
            assertEquals(0xff0820ff, target.getPixel(0, 0).toArgb(), "format " + format);
        }
    }

    @Test
    void lockStateAndFormatsAreChecked() {
        Bitmap bitmap = new Bitmap(2, 2, 2498570);
        ImageData2 data = bitmap.lockPixels(new RectI(0, 0, 2, 2), 1, 2498570);
        // A second lock while the first is held throws, even for a smaller region.
        assertThrows(InvalidOperationException.class, () -> bitmap.lockPixels(new RectI(0, 0, 1, 1), 1, 2498570));
        assertThrows(ArgumentException.class, () -> bitmap.unlockPixels(null));
        // Releasing the first lock lets the checks below reach the format and mode errors instead
        // of the lock-state error.
        bitmap.unlockPixels(data);
        // no locker gives 4-bit indexed data
        assertThrows(ArgumentException.class, () -> bitmap.lockPixels(new RectI(0, 0, 2, 2), 1, 197634));
        // mode 4 (a buffer of the caller's own) is refused
        assertThrows(ArgumentException.class, () -> bitmap.lockPixels(new RectI(0, 0, 2, 2), 4, 2498570));
    }

    @Test
    void cmykDataOfAYcckBitmapIsConvertedBothWays() {
        ComponentColorModel model = new ComponentColorModel(new DefaultColorSpace(), false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
        // The bitmap comes from a one-pixel opaque BufferedImage with byte samples over
        // DefaultColorSpace.
        Bitmap bitmap = Bitmap.fromBufferedImage(new BufferedImage(model, model.createCompatibleWritableRaster(1, 1), false, null));
        ImageData2 written = bitmap.lockPixels(new RectI(0, 0, 1, 1), 2, 8207);
        System.arraycopy(new byte[] {(byte) 200, 30, 90, 10}, 0, bytes(written), 0, 4);
        bitmap.unlockPixels(written);
        ImageData2 read = bitmap.lockPixels(new RectI(0, 0, 1, 1), 1, 8207);
        // the YCCK samples keep the CMYK pixel to a step of rounding
        assertArrayEquals(new byte[] {(byte) 200, 31, 90, 10}, bytes(read));
        bitmap.unlockPixels(read);
    }
}
