/*
 * Hands pixel decoding to a PixelCodec and packs its four output bytes into ints in an int array,
 * advancing the caller's cursor in pixelIndex[0]. In writeSpan, encode reads one pixel at the
 * current offset, and the offset it leaves in a one-element array is where the next pixel starts.
 * onRowStart resets the codec and onSpanCopy passes a span to its decode, so any per-row state
 * lives in the codec. With a colour profile the codec bytes are packed as they are; otherwise they
 * are read as CMYK and converted to opaque RGB.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;

public class ConvertingRowDecoder extends PixelRowWriter {

    /**
     * Supplies the per-pixel bytes; it is reset at each row start and fed through decode for spans
     * that produce no output.
     */
    private final PixelCodec converter;

    /**
     * Stays null when the constructor without a profile is used, which selects the CMYK conversion
     * path in writeSpan.
     */
    private ImageStream colorProfile = null;

    public ConvertingRowDecoder(final int bitsPerPixel, final int width, final int height,
            final Rectangle2 imageRectangle, final PixelCodec converter) {
        super(bitsPerPixel, width, height, imageRectangle.Clone());
        this.converter = converter;
    }

    public ConvertingRowDecoder(ImageStream colorProfile, final int bitsPerPixel, final int width, final int height,
            final Rectangle2 imageRectangle, final PixelCodec converter) {
        super(bitsPerPixel, width, height, imageRectangle.Clone());
        this.converter = converter;
        this.colorProfile = colorProfile;
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, final PixelBuffer outputData,
            int offset, final int stride, final int count) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);
        if (colorProfile != null) {
            for (int i = 0; i < count; i++) {
                // encode takes its offset by reference through this array; copying it back below
                // moves offset on to the next pixel.
                int[] offsetRef = new int[] { offset };
                byte[] argb = converter.encode(outputData, offsetRef);
                offset = offsetRef[0];
                // Codec bytes packed first byte highest: 01 02 03 04 becomes 0x01020304.
                int argb2 = ((argb[0] & 0xff) << 24) | ((argb[1] & 0xff) << 16) | ((argb[2] & 0xff) << 8)
                        | (argb[3] & 0xff);
                buffer2D[pixelIndex[0]++] = argb2;

            }
        } else {
            for (int s = 0; s < count; s++) {
                int[] offsetRef = new int[] { offset };
                byte[] argb = converter.encode(outputData, offsetRef);
                offset = offsetRef[0];

                byte C = argb[0];
                byte M = argb[1];
                byte Y = argb[2];
                byte K = argb[3];

                // Bytes are masked before the math so that values above 127 are not read as
                // negative: C=0x80 gives 255 - 128 = 127 rather than 383.
                int red = ((255 - (C & 0xff)) * (255 - (K & 0xff)) / 255);
                int green = ((255 - (M & 0xff)) * (255 - (K & 0xff)) / 255);
                int blue = ((255 - (Y & 0xff)) * (255 - (K & 0xff)) / 255);
                // Alpha is fixed at 0xff, so this path always yields opaque pixels.
                int argb2 = (0xff << 24) | (red << 16) | (green << 8) | blue;

                buffer2D[pixelIndex[0]++] = argb2;

            }
        }

    }

    @Override
    protected void onRowStart() {
        // Clears the codec's row state so that the previous row does not carry over into this one.
        converter.reset();
    }

    @Override
    protected void onSpanCopy(final PixelBuffer outputData, final int offset, final int stride,
            final int count) {
        // Lets the codec take in a span without producing output, keeping its state in step for
        // later spans in the row.
        converter.decode(outputData, offset, stride, count);
    }
}
