/*
 * Feeds CMYK pixels through the ICC conversion inherited from PixelConverter, which turns them
 * into RGB with the transform it builds. This class supplies the CMYK format, the byte packing and
 * the profile check that decides whether the converter is usable.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfileChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class CmykConverter extends PixelConverter {
    public CmykConverter(ByteStream targetProfile, ImageLoadOptions options, Rectangle2 rectangle, boolean cacheEnabled) {
        super(targetProfile, options, rectangle, cacheEnabled);
    }

    @Override
    protected PixelFormat getPixelFormat() {
        return PixelFormat.getCmyk();
    }

    @Override
    protected byte[] toBytes(int[] values) {
        // Each int holds one pixel as four 8-bit channels, highest byte first; for 0x10203040 the
        // bytes come out 0x10, 0x20, 0x30, 0x40.
        byte[] result = new byte[values.length * this.getPixelFormat().getChannelsCount()];

        for (int index = 0; index < values.length; ++index) {
            result[4 * index] = (byte) (values[index] >> 24 & 255);
            result[4 * index + 1] = (byte) (values[index] >> 16 & 255);
            result[4 * index + 2] = (byte) (values[index] >> 8 & 255);
            result[4 * index + 3] = (byte) (values[index] & 255);
        }

        return result;
    }

    @Override
    protected boolean isSupportedProfile(ByteStream profile) {
        return ColorProfileChecks.isCmykProfile(profile);
    }
}
