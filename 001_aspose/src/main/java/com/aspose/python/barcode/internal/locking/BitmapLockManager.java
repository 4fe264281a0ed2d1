package com.aspose.python.barcode.internal.locking;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.cachekeys.CacheKey;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

/**
 * LockBits of a RasterBitmap: copies a region into a byte buffer laid out as the requested pixel
 * format (rows of stride bytes, 32-bit aligned; B, G, R, A byte order), and on unlock writes a
 * buffer locked for writing back into the image. One region can be locked at a time.
 */
public final class BitmapLockManager {
    private static final int READ = 1;
    private static final int WRITE = 2;

    private final RasterBitmap bitmap;
    private BitmapData locked;
    private IntRect lockedRect;
    private int lockedFlags;

    public BitmapLockManager(RasterBitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isLocked() {
        return locked != null;
    }

    /**
     * Locks the region. A second lock before unlock throws InvalidOperationException when
     * throwException is set; otherwise it replaces the first.
     */
    public BitmapData lock(IntRect rect, int flags, int pixelFormat, boolean throwException) {
        if (locked != null && throwException) {
            throw new InvalidOperationException("Bitmap region is already locked.");
        }
        BufferedImage image = bitmap.getBufferedImage();
        if (rect.getX() < 0 || rect.getY() < 0 || rect.getWidth() <= 0 || rect.getHeight() <= 0
                || rect.getX() + rect.getWidth() > image.getWidth() || rect.getY() + rect.getHeight() > image.getHeight()) {
            throw new ArgumentException("Parameter is not valid.");
        }
        int bpp = EncodedImage.getBitsPerPixel(pixelFormat);
        int stride = BitmapData.computeStride(rect.getWidth(), bpp);
        byte[] bytes = new byte[stride * rect.getHeight()];
        if ((flags & READ) != 0 || flags == 0) {
            read(image, rect, pixelFormat, bpp, stride, bytes);
        }
        BitmapData data = new BitmapData(rect.getHeight(), rect.getWidth(), pixelFormat, stride, bpp, bytes);
        data.setWidth(rect.getWidth());
        data.setHeight(rect.getHeight());
        data.setBuffer(new Int64Wrapper(CacheKey.of(bytes)));
        locked = data;
        lockedRect = rect.copy();
        lockedFlags = flags;
        return data;
    }

    /**
     * Ends the lock. The data is written into the locked region of the image when the region was
     * locked for writing, or when the data comes from another lock (a copy between bitmaps).
     */
    public void unlock(BitmapData data) {
        if (locked == null) {
            return;
        }
        if ((lockedFlags & WRITE) != 0 || data != locked) {
            byte[] bytes = (byte[]) data.getBuffer().getValue().getOwner();
            write(bitmap.getBufferedImage(), lockedRect, data.getPixelFormat(),
                    EncodedImage.getBitsPerPixel(data.getPixelFormat()), data.getStride(), bytes);
        }
        locked = null;
        lockedRect = null;
    }

    private static void read(BufferedImage image, IntRect r, int format, int bpp, int stride, byte[] out) {
        for (int y = 0; y < r.getHeight(); y++) {
            int row = y * stride;
            for (int x = 0; x < r.getWidth(); x++) {
                int sx = r.getX() + x;
                int sy = r.getY() + y;
                if (bpp < 8 || format == 198659) {
                    int index = indexOf(image, sx, sy);
                    putIndex(out, row, x, bpp, index);
                    continue;
                }
                int argb = image.getRGB(sx, sy);
                int a = argb >>> 24;
                int red = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;
                int at = row + x * (bpp / 8);
                switch (bpp) {
                    case 16: {
                        int v = format == 135174
                                ? ((red >> 3) << 11) | ((g >> 2) << 5) | (b >> 3)
                                : ((a >= 128 && format == 397319) ? 0x8000 : 0) | ((red >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
                        out[at] = (byte) v;
                        out[at + 1] = (byte) (v >> 8);
                        break;
                    }
                    case 24:
                        out[at] = (byte) b;
                        out[at + 1] = (byte) g;
                        out[at + 2] = (byte) red;
                        break;
                    default:
                        if (format == 925707) {
                            red = red * a / 255;
                            g = g * a / 255;
                            b = b * a / 255;
                        } else if (format == 139273) {
                            a = 255;
                        }
                        out[at] = (byte) b;
                        out[at + 1] = (byte) g;
                        out[at + 2] = (byte) red;
                        out[at + 3] = (byte) a;
                        break;
                }
            }
        }
    }

    private static void write(BufferedImage image, IntRect r, int format, int bpp, int stride, byte[] in) {
        for (int y = 0; y < r.getHeight(); y++) {
            int row = y * stride;
            for (int x = 0; x < r.getWidth(); x++) {
                int dx = r.getX() + x;
                int dy = r.getY() + y;
                if (bpp < 8 || format == 198659) {
                    setIndex(image, dx, dy, getIndex(in, row, x, bpp));
                    continue;
                }
                int at = row + x * (bpp / 8);
                int argb;
                switch (bpp) {
                    case 16: {
                        int v = (in[at] & 0xFF) | ((in[at + 1] & 0xFF) << 8);
                        if (format == 135174) {
                            argb = 0xFF000000 | (expand((v >> 11) & 31, 5) << 16) | (expand((v >> 5) & 63, 6) << 8) | expand(v & 31, 5);
                        } else {
                            int a = format == 397319 ? ((v & 0x8000) != 0 ? 255 : 0) : 255;
                            argb = (a << 24) | (expand((v >> 10) & 31, 5) << 16) | (expand((v >> 5) & 31, 5) << 8) | expand(v & 31, 5);
                        }
                        break;
                    }
                    case 24:
                        argb = 0xFF000000 | ((in[at + 2] & 0xFF) << 16) | ((in[at + 1] & 0xFF) << 8) | (in[at] & 0xFF);
                        break;
                    default: {
                        int a = format == 139273 ? 255 : in[at + 3] & 0xFF;
                        int red = in[at + 2] & 0xFF;
                        int g = in[at + 1] & 0xFF;
                        int b = in[at] & 0xFF;
                        if (format == 925707 && a != 0) {
                            red = Math.min(255, red * 255 / a);
                            g = Math.min(255, g * 255 / a);
                            b = Math.min(255, b * 255 / a);
                        }
                        argb = (a << 24) | (red << 16) | (g << 8) | b;
                        break;
                    }
                }
                image.setRGB(dx, dy, argb);
            }
        }
    }

    private static int expand(int v, int bits) {
        return (v << (8 - bits)) | (v >> (2 * bits - 8));
    }

    /**
     * The palette index of a pixel of an indexed image; for other images the nearest grey of a
     * two-entry (1 bpp), 16-entry or 256-entry scale.
     */
    private static int indexOf(BufferedImage image, int x, int y) {
        if (image.getColorModel() instanceof IndexColorModel) {
            return image.getRaster().getSample(x, y, 0);
        }
        int argb = image.getRGB(x, y);
        return (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
    }

    private static void setIndex(BufferedImage image, int x, int y, int index) {
        if (image.getColorModel() instanceof IndexColorModel) {
            WritableRaster raster = image.getRaster();
            raster.setSample(x, y, 0, index);
        } else {
            image.setRGB(x, y, 0xFF000000 | (index << 16) | (index << 8) | index);
        }
    }

    private static void putIndex(byte[] out, int row, int x, int bpp, int index) {
        if (bpp >= 8) {
            out[row + x] = (byte) index;
            return;
        }
        int perByte = 8 / bpp;
        int at = row + x / perByte;
        int shift = 8 - bpp * (x % perByte + 1);
        int mask = ((1 << bpp) - 1) << shift;
        if (bpp == 1 && index > 1) {
            index = index >= 128 ? 1 : 0;
        } else if (bpp == 4 && index > 15) {
            index >>= 4;
        }
        out[at] = (byte) ((out[at] & ~mask) | ((index << shift) & mask));
    }

    private static int getIndex(byte[] in, int row, int x, int bpp) {
        if (bpp >= 8) {
            return in[row + x] & 0xFF;
        }
        int perByte = 8 / bpp;
        int shift = 8 - bpp * (x % perByte + 1);
        return ((in[row + x / perByte] & 0xFF) >> shift) & ((1 << bpp) - 1);
    }
}
