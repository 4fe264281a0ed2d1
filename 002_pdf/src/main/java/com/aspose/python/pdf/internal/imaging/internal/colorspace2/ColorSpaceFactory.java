/*
 * Maps a color space name to the converter that turns its samples into RGB. PixelWriter calls it
 * once, from its constructor, with the graphics state's current color space name.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorspace2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.colorconverters.CmykConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconverters.GrayConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconverters.RgbConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable;

public final class ColorSpaceFactory {
    /**
     * Keyword positions are the switch cases below: 0 is DeviceRGB, 1 is DeviceCMYK and 2 is
     * DeviceGray. Reordering this list changes which converter each name gets.
     */
    public static final KeywordTable colorSpaceNames = new KeywordTable("DeviceRGB", "DeviceCMYK", "DeviceGray");

    public static ColorSpaceConverter createColorSpace(String colorSpaceName) {
        if (StringHelper.isNullOrEmpty(colorSpaceName)) {
            throw new ArgumentException("colorSpaceName");
        }
        // A null or empty name has already thrown ArgumentException. Any index other than 0 to 2
        // falls to default, which throws NotSupportedException naming the input.
        switch (colorSpaceNames.indexOf(colorSpaceName)) {
            case 0:{
                return new RgbConverter();
            }
            case 1: {
                return new CmykConverter();
            }
            case 2: {
                return new GrayConverter();
            }
            default:{
                throw new NotSupportedException(StringHelper.format("Color space '{0}' is not supported", new Object[]{colorSpaceName}));
            }
        }
    }

    private ColorSpaceFactory() {
    }
}
