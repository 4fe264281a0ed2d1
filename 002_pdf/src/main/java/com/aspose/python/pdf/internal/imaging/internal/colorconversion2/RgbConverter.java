/*
 * Runs RGB pixels through the ICC conversion of PixelConverter when the target profile passes the
 * RGB check, and keeps each pixel's alpha instead of forcing it opaque.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfileChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class RgbConverter extends PixelConverter {
    public RgbConverter(ByteStream targetProfile, ImageLoadOptions options, Rectangle2 rectangle, boolean flag) {
        // The rectangle is cloned before being passed on, and flag becomes the transform's cache
        // switch.
        super(targetProfile, options, rectangle.Clone(), flag);
    }

    @Override
    protected PixelFormat getPixelFormat() {
        return PixelFormat.getRgb24Bpp();
    }

    @Override
    protected byte[] toBytes(int[] values) {
        // Alpha in the top byte is dropped here; for 0x80FF4020 the bytes are 0xFF, 0x40, 0x20.
        byte[] result = new byte[values.length * this.getPixelFormat().getChannelsCount()];

        for (int index = 0; index < values.length; ++index) {
            result[3 * index] = (byte) (values[index] >> 16 & 255);
            result[3 * index + 1] = (byte) (values[index] >> 8 & 255);
            result[3 * index + 2] = (byte) (values[index] & 255);
        }

        return result;
    }

    @Override
    protected boolean isSupportedProfile(ByteStream profile) {
        return ColorProfileChecks.isRgbProfile(profile);
    }

    // Keeps the original alpha and replaces the RGB part.
    @Override
    protected void unpackRgb(int[] values, byte[] source, int channelCount) {
        for (int index = 0; index < values.length; ++index) {
            // Masking with 0xFF000000 carries the input alpha over, so 0x80FF4020 keeps alpha 0x80
            // whatever RGB the transform returns.
            values[index] = values[index] & -16777216
                    | (source[index * channelCount] & 255) << 16
                    | (source[index * channelCount + 1] & 255) << 8
                    | source[index * channelCount + 2] & 255;
        }

    }
}
