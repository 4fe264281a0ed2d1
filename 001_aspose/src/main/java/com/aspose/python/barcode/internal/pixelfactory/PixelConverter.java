/*
 * Base class for converters that fill a BitmapData buffer from a rectangle of a RasterBitmap.
 * getSettings checks the format, allocates stride * height bytes and, when asked, fills them. If
 * the source format equals the target, readSamples copies raw raster data; otherwise writeSamples
 * receives the rectangle as ARGB ints from getRGB.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.locking.ImageLoader;
import com.aspose.python.barcode.internal.pixelconvert2.SettingsProvider;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

public abstract class PixelConverter extends ImageLoader implements SettingsProvider {
    protected abstract void readSamples(byte[] bArr);

    protected abstract void writeSamples(int[] iArr, byte[] bArr);

    protected PixelConverter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override // com.aspose.python.barcode.internal.pixelconvert2.SettingsProvider
    public BitmapData getSettings(boolean needAllocateSamples) {
        validateFormat();
        byte[] samples = new byte[this.stride * this.height];
        // When needAllocateSamples is true, the zeroed buffer is returned without being filled.
        if (!needAllocateSamples) {
            if (getSourceFormat() == getFormat()) {
                readSamples(samples);
            } else {
                // getRGB is called with scansize width, so pixel (x, y) sits at width * y + x, the
                // layout every writeSamples relies on.
                int[] data = getImage().getRGB(this.offsetX, this.offsetY, this.width, this.height, null, 0, this.width);
                writeSamples(data, samples);
            }
        }
        return new BitmapData(this.width, this.height, getFormat(), this.stride, 0, samples);
    }

    protected void validateFormat() {
        int format = getFormat();
        // Throws when the target is 1052676, the source is not, and the samples-per-pixel count is
        // supported. Otherwise it still throws for four samples per pixel or for any target in the
        // listed set, and returns for the rest.
        if (format != 1052676 || getSourceFormat() == 1052676 || !isSupported(getSamplesPerPixel())) {
            if (getSamplesPerPixel() == 4) {
                throw new ArgumentException("Parameter 'format' is not valid");
            }
            if (format != 131072 && format != 2097152 && format != 262144 && format != 0 && format != 1048576 && format != 65536 && format != 15 && format != 524288) {
                return;
            }
            throw new ArgumentException("Parameter 'format' is not valid");
        }
        throw new ArgumentException("Parameter 'format' is not valid");
    }
}
