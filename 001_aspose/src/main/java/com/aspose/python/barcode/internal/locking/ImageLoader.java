package com.aspose.python.barcode.internal.locking;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CoordinateScanner;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

/**
 * Base of the per-format lock and unlock converters: the bitmap, the locked region, the row layout
 * of the locked buffer (stride bytes a row, of which the last rowSkip bytes are padding) and the
 * pixel formats of the image and of the locked data. The converter families read the region as
 * regionX/originX, regionY/originY, regionWidth/width and regionHeight/height, and the padding as
 * rowSkip, padding or rowGap; each name holds the same value.
 */
public abstract class ImageLoader {
    private static final int WRITE = 2;

    protected final RasterBitmap source;
    protected final RasterBitmap holder;
    private final DecodeContext context;

    protected final int regionX;
    protected final int regionY;
    protected final int regionWidth;
    protected final int regionHeight;
    protected final int originX;
    protected final int originY;
    protected final int width;
    protected final int height;
    protected final int stride;
    protected final int rowSkip;
    protected final int padding;
    protected final int rowGap;

    protected ImageLoader(RasterBitmap bitmap, DecodeContext context) {
        this.source = bitmap;
        this.holder = bitmap;
        this.context = context;
        IntRect r = context.getRegion();
        this.regionX = this.originX = r.getX();
        this.regionY = this.originY = r.getY();
        this.regionWidth = this.width = r.getWidth();
        this.regionHeight = this.height = r.getHeight();
        int bits = EncodedImage.getBitsPerPixel(context.getPixelFormat());
        this.stride = BitmapData.computeStride(r.getWidth(), bits);
        this.rowSkip = this.padding = this.rowGap = this.stride - (r.getWidth() * bits + 7) / 8;
    }

    protected BufferedImage getImage() {
        return source.getBufferedImage();
    }

    protected BufferedImage getBufferedImage() {
        return getImage();
    }

    protected WritableRaster getRaster() {
        return getImage().getRaster();
    }

    protected DataBuffer getDataBuffer() {
        return getRaster().getDataBuffer();
    }

    /**
     * The pixel format that the image's raster is laid out in, which the raw copies read: that of
     * its image type, or for a custom image 32 bpp CMYK or 48/64 bpp by its components; 0 when no
     * format matches, so that every lock converts through the colour model. A bitmap can report
     * another format (a 16-bit PNG reports 32 bpp ARGB).
     */
    protected int getSourceFormat() {
        BufferedImage image = getImage();
        ColorModel colorModel = image.getColorModel();
        if (image.getType() != BufferedImage.TYPE_CUSTOM) {
            return EncodedImage.fromNativePixelFormat(image.getType(), colorModel.getPixelSize());
        }
        int[] bits = colorModel.getComponentSize();
        if (colorModel.getColorSpace().getType() == ColorSpace.TYPE_CMYK && bits.length == 4 && bits[0] == 8) {
            return 8207;
        }
        if (bits[0] == 16 && bits.length == 3) {
            return 1060876;
        }
        if (bits[0] == 16 && bits.length == 4) {
            return colorModel.isAlphaPremultiplied() ? 1851406 : 3424269;
        }
        return 0;
    }

    /** The pixel format of the locked data. */
    protected int getTargetFormat() {
        return context.getPixelFormat();
    }

    protected int getFormatId() {
        return getTargetFormat();
    }

    /** The lock mode. */
    protected int getFormatCode() {
        return context.getLockMode();
    }

    protected int getPixelDepth() {
        return getFormatCode();
    }

    /** Whether the lock mode writes the data back into the image. */
    protected static boolean isSupported(int lockMode) {
        return (lockMode & WRITE) != 0;
    }

    protected static boolean isCompatibleDepth(int lockMode) {
        return isSupported(lockMode);
    }

    /** A stream over the locked buffer that skips the padding at the end of each row. */
    protected ByteStream createReader(byte[] bytes) {
        return new ByteStream(regionWidth, rowSkip, bytes);
    }

    /** Visits each pixel of the region with its place in the image, over createReader's stream. */
    protected CoordinateScanner createScanner(byte[] bytes) {
        return new CoordinateScanner(originX, originY, regionWidth, regionHeight, createReader(bytes));
    }

    /** An element array of the raster's transfer type, reused for each pixel. */
    protected Object createDataElements(WritableRaster raster) {
        return raster.getDataElements(0, 0, null);
    }

    protected Object createBuffer(WritableRaster raster) {
        return createDataElements(raster);
    }
}
