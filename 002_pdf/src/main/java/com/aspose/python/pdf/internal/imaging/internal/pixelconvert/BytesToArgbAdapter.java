/*
 * Bridges a raw-byte pixel stage to an ARGB stage: subclasses decode bytes into ints, or into
 * 64-bit longs for 16-bit images, and process passes the result on with the rectangle and points
 * unchanged. The wider path is chosen on each call from the target's type and the header's bit
 * depth. Load options, when given, go to overridable hooks that by default ignore them.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Converts raw pixel bytes to ARGB values, then passes the data on to the target ArgbPixelProcessor.
 * 16-bit data goes on as 64-bit ARGB when the target supports it.
 */
public abstract class BytesToArgbAdapter implements RawPixelProcessor {

    private final ArgbPixelProcessor target;
    /**
     * The header is read on every call, and its bit depth decides between the 32-bit and the
     * 64-bit path.
     */
    private final ImageHeader depthInfo;

    public BytesToArgbAdapter(ArgbPixelProcessor target, ImageHeader depthInfo) {
        this.target = target;
        this.depthInfo = depthInfo;
    }

    @Override
    public void process(Rectangle2 rect, byte[] data, Point2 palettePoint, Point2 imagePoint) {
        // Both conditions are needed. A 16-bit image sent to a target without process64 is still
        // decoded to 32-bit ints, and an 8-bit image never takes the long path.
        if (target instanceof Argb64PixelProcessor && depthInfo.getBitDepth() == 16) {
            long[] longs = convertToLongs(data);
            ((Argb64PixelProcessor) target).process64(rect, longs, palettePoint, imagePoint);
        } else {
            int[] ints = convertToInts(data);
            target.process(rect, ints, palettePoint, imagePoint);
        }
    }

    @Override
    public void process(Rectangle2 rect, byte[] data, Point2 palettePoint, Point2 imagePoint, ImageLoadOptions options) {
        if (target instanceof Argb64PixelProcessor && depthInfo.getBitDepth() == 16) {
            long[] longs;
            // Null options fall back to the plain conversions, so this overload then behaves like
            // the one above.
            if (options == null)
                longs = convertToLongs(data);
            else
                longs = convertToLongsWithOptions(data, options);
            ((Argb64PixelProcessor) target).process64(rect, longs, palettePoint, imagePoint);
        } else {
            int[] ints;
            if (options == null)
                ints = convertToInts(data);
            else
                ints = convertToIntsWithOptions(data, options);
            target.process(rect, ints, palettePoint, imagePoint);
        }
    }


    protected abstract int[] convertToInts(byte[] data);

    /**
     * This default hook ignores the options; subclasses override it to act on them.
     */
    protected int[] convertToIntsWithOptions(byte[] data, ImageLoadOptions options) {
        return convertToInts(data);
    }

    protected abstract long[] convertToLongs(byte[] data);

    protected long[] convertToLongsWithOptions(byte[] data, ImageLoadOptions options) {
        return convertToLongs(data);
    }
}
