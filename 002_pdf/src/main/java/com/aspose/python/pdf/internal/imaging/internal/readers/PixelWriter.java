/*
 * Writes interleaved RGB bytes into a caller's buffer, passing each sample index through a color
 * space converter chosen once in the constructor. writePixels walks the samples, and convertPixel
 * stores each triple at the current offset.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.colorspace2.ColorSpaceConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorspace2.ColorSpaceFactory;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class PixelWriter {
    private final ColorSpaceConverter converter;

    public PixelWriter(ExecutionContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }

        // The factory throws NotSupportedException for a color space it does not handle, so an
        // unsupported space fails here at construction rather than at write time.
        converter = ColorSpaceFactory.createColorSpace(context.getGraphicsState().getColorState().getColorSpaceName());
    }

    public final int writePixels(PsString[] dataSources, byte[] pixelData, int offset, int length) {
        if (dataSources == null) {
            throw new ArgumentNullException("dataSources");
        } else if (pixelData == null) {
            throw new ArgumentNullException("pixelData");
        }

        // The sample count comes from the first source's length, limited by how many whole triples
        // fit in length. For example, 10 samples and length 20 give min(10, 6) = 6 pixels, or 18
        // bytes, and the last 2 bytes are left untouched.
        final int pixelCount = MathUtils.min(dataSources[0].getLength(), length / 3);
        for (int pixel = 0; pixel < pixelCount; pixel++) {
            convertPixel(dataSources, pixelData, pixel, offset);
            offset += 3;
        }
        return pixelCount * 3;
    }

    /**
     * The one-element arrays let the converter return three bytes at once. pos is the sample index
     * and offset is the buffer position of the triple.
     */
    private void convertPixel(PsString[] dataSources, byte[] pixelData, int pos, int offset) {
        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte[] red = new byte[]{r};
        byte[] green = new byte[]{g};
        byte[] blue = new byte[]{b};
        converter.convert(dataSources, pos, red, green, blue);

        r = red[0];
        g = green[0];
        b = blue[0];

        pixelData[offset] = r;
        pixelData[offset + 1] = g;
        pixelData[offset + 2] = b;
    }
}
