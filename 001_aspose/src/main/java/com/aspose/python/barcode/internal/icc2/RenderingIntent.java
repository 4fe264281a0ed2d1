/*
 * Enumerates the rendering intent codes read from an ICC profile header. IccProfile.readProfile
 * accepts only the four values 0 to 3, so undefined also causes it to throw.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Required rendering intent for this profile
 */
@SuppressWarnings("all")
public final class RenderingIntent extends EnumBase {
    /**
     * 	Perceptual
     */
    public static final int perceptual = 0;
    /**
     * 	Relative colorimetric
     */
    public static final int relativeColorimetric = 1;
    /**
     * 	Saturation
     */
    public static final int saturation = 2;
    /**
     * 	Absolute colorimetric
     */
    public static final int absoluteColorimetric = 3;
    /**
     * 	Undefined
     */
    public static final int undefined = 1061109567;

    static {
        // Registered as Integer to match the int field ProfileHeader.renderingIntent, so
        // EnumFormatter can name an intent both in error messages and in header text.
        EnumBase.register(new PlainInfo(RenderingIntent.class, Integer.class) {{
                    addValue("Perceptual", RenderingIntent.perceptual);
                    addValue("RelativeColorimetric", RenderingIntent.relativeColorimetric);
                    addValue("Saturation", RenderingIntent.saturation);
                    addValue("AbsoluteColorimetric", RenderingIntent.absoluteColorimetric);
                    addValue("Undefined", RenderingIntent.undefined);
                }
        });
    }

    private RenderingIntent() {
    }
}
