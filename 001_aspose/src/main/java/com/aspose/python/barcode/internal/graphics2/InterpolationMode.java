/*
 * Registers the interpolation mode codes as a plain, non-flag enumeration with their display
 * names, so each value is a single choice rather than combinable bits. INVALID is -1, outside the
 * 0 to 7 range of the real modes. GraphicsState's defaults set mode 3, which is BILINEAR here.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class InterpolationMode extends EnumBase
{

    public final static int BICUBIC = 4;
    public final static int BILINEAR = 3;
    public final static int DEFAULT = 0;
    public final static int HIGH = 2;
    public final static int HIGH_QUALITY_BICUBIC = 7;
    public final static int HIGH_QUALITY_BILINEAR = 6;
    public final static int INVALID = -1;
    public final static int LOW = 1;
    public final static int NEAREST_NEIGHBOR = 5;
    static
    {
        EnumBase.register(new PlainInfo(InterpolationMode.class, Integer.class) {{
                addValue("Bicubic", (long)BICUBIC);
                addValue("Bilinear", (long)BILINEAR);
                addValue("Default", (long)DEFAULT);
                addValue("High", (long)HIGH);
                addValue("HighQualityBicubic", (long)HIGH_QUALITY_BICUBIC);
                addValue("HighQualityBilinear", (long)HIGH_QUALITY_BILINEAR);
                addValue("Invalid", (long)INVALID);
                addValue("Low", (long)LOW);
                addValue("NearestNeighbor", (long)NEAREST_NEIGHBOR);
        }});
    }

}
