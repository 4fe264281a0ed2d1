/*
 * Copies pixels between a BufferedImage's ARGB values and a byte block that callers can edit. lock
 * checks the rectangle, fills the block, and records the region and mode; unlock writes the block
 * back over that same region and then clears the state. Each lock must be matched by one unlock
 * before the next lock, and the three state fields are read and changed only under the instance's
 * monitor.
 */
package com.aspose.python.pdf.internal.locking;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.awt.image.BufferedImage;

/**
 * Locks one region of a bitmap at a time: lock copies the region's pixels into a new block in the
 * asked pixel format (rows stride bytes apart, 4-byte aligned, pixels in blue, green, red, alpha
 * byte order), and unlock writes the block back when the lock mode includes writing (mode bit 2;
 * 1 read, 2 write, 3 both). Pixel formats: 2498570 32-bit ARGB, 925707 32-bit premultiplied
 * ARGB, 139273 32-bit RGB, 137224 24-bit RGB.
 */
public class RegionLock {
    private final BitmapImage image;
    private boolean locked;
    /**
     * Set by lock for unlock to use, so the rows and columns written back come from this region,
     * not from the passed data.
     */
    private Rectangle2 region;
    private int mode;

    public RegionLock(BitmapImage image) {
        this.image = image;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    /**
     * Throws if already locked, if the rectangle has a negative side or runs past the bitmap, or
     * if it has a zero side without allowZeroRegion; an unknown pixel format throws in
     * bytesPerPixel before any state changes.
     */
    public synchronized ImageData2 lock(Rectangle2 rectangle, int readWriteMode, int pixelFormat, boolean allowZeroRegion) {
        if (locked) {
            throw new InvalidOperationException("Bitmap region is already locked.");
        }
        BufferedImage bitmap = image.getBufferedImage();
        if (rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0
                || rectangle.getX() + rectangle.getWidth() > bitmap.getWidth()
                || rectangle.getY() + rectangle.getHeight() > bitmap.getHeight()
                || (!allowZeroRegion && (rectangle.getWidth() == 0 || rectangle.getHeight() == 0))) {
            throw new ArgumentException("Parameter is not valid.");
        }
        int bytesPerPixel = bytesPerPixel(pixelFormat);
        int width = rectangle.getWidth();
        int height = rectangle.getHeight();
        int stride = ImageData2.computeStride(width, bytesPerPixel * 8);
        byte[] block = new byte[stride * height];
        // Pixels are copied when the read bit is set or the write bit is clear; a write-only lock
        // (mode 2) gets a block of zeros.
        if ((readWriteMode & 1) != 0 || (readWriteMode & 2) == 0) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int argb = bitmap.getRGB(rectangle.getX() + x, rectangle.getY() + y);
                    // Row y starts y*stride bytes in; for example x 2, y 1 at 4 bytes per pixel
                    // lands at stride + 8.
                    int i = y * stride + x * bytesPerPixel;
                    int a = argb >>> 24;
                    int r = (argb >> 16) & 0xFF;
                    int g = (argb >> 8) & 0xFF;
                    int b = argb & 0xFF;
                    // Integer division truncates: red 200 at alpha 128 becomes 200*128/255 = 100.
                    if (pixelFormat == 925707) {
                        r = r * a / 255;
                        g = g * a / 255;
                        b = b * a / 255;
                    }
                    block[i] = (byte) b;
                    block[i + 1] = (byte) g;
                    block[i + 2] = (byte) r;
                    if (bytesPerPixel == 4) {
                        // The 32-bit RGB format stores 0xFF in the fourth byte instead of the
                        // pixel's alpha.
                        block[i + 3] = (byte) (pixelFormat == 139273 ? 0xFF : a);
                    }
                }
            }
        }
        // State is set only after the copy, so an exception above leaves the bitmap unlocked.
        locked = true;
        region = new Rectangle2(rectangle.getX(), rectangle.getY(), width, height);
        mode = readWriteMode;
        return new ImageData2(width, height, pixelFormat, stride, 0, block);
    }

    public synchronized void unlock(ImageData2 data) {
        if (data == null) {
            throw new ArgumentException("Parameter is not valid.");
        }
        if (!locked) {
            throw new InvalidOperationException("Bitmap region is not locked.");
        }
        // Without the write bit the block is dropped and the bitmap is left as it was.
        if ((mode & 2) != 0) {
            BufferedImage bitmap = image.getBufferedImage();
            byte[] block = data.getScan0().getBuffer().getBytes();
            int offset = data.getScan0().getBuffer().getOffset();
            int bytesPerPixel = bytesPerPixel(data.getPixelFormat());
            for (int y = 0; y < region.getHeight(); y++) {
                for (int x = 0; x < region.getWidth(); x++) {
                    int i = offset + y * data.getStride() + x * bytesPerPixel;
                    int b = block[i] & 0xFF;
                    int g = block[i + 1] & 0xFF;
                    int r = block[i + 2] & 0xFF;
                    // Formats with no stored alpha are written back fully opaque.
                    int a = bytesPerPixel == 4 && data.getPixelFormat() != 139273 ? block[i + 3] & 0xFF : 0xFF;
                    // Skipped at alpha 0 to avoid dividing by zero; the 100 at alpha 128 from the
                    // lock example returns as 100*255/128 = 199, and min caps at 255 any colour
                    // larger than its alpha.
                    if (data.getPixelFormat() == 925707 && a != 0) {
                        r = Math.min(255, r * 255 / a);
                        g = Math.min(255, g * 255 / a);
                        b = Math.min(255, b * 255 / a);
                    }
                    bitmap.setRGB(region.getX() + x, region.getY() + y, a << 24 | r << 16 | g << 8 | b);
                }
            }
        }
        // Marked unlocked only after the write-back, so a failed write leaves the region locked.
        locked = false;
        region = null;
    }

    /**
     * Any other format throws: in lock before the lock is taken, in unlock before any pixel is
     * written.
     */
    private static int bytesPerPixel(int pixelFormat) {
        switch (pixelFormat) {
            case 2498570:
            case 925707:
            case 139273:
                return 4;
            case 137224:
                return 3;
            default:
                throw new ArgumentException("Parameter is not valid.");
        }
    }
}
