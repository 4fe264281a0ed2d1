/*
 * Builds BitmapOptions that carry a default colour profile: either a CMYK profile read from the
 * bundled System.Drawing resources, or the bytes of the Java platform's built-in sRGB ICC profile.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.options2.BitmapOptions;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.barcode.internal.ms.core.resources.ResourcesLoader;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;

public class IccProfileHelper {

    private static final String DEFAULT_CMYK_PROFILE_NAME = "rswop.icm";
    private static final String DEFAULT_RGB_PROFILE_NAME = "sRGB_v4_ICC_preference_displayclass.icc";
    /**
     * Read once at class initialization; each getDefaultRGBProfile call passes this same array to
     * a new ByteBuffer2.
     */
    private static final byte[] DEFAULT_RGB_PROFILE_DATA = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();

    /**
     * Each call loads the resource again and returns a new options object, so nothing is cached
     * here.
     */
    public static BitmapOptions getDefaultCmykProfile() {
         return new BitmapOptions(loadResource(DEFAULT_CMYK_PROFILE_NAME));
    }
    public static BitmapOptions getDefaultRGBProfile() {
        return new BitmapOptions(new ByteBuffer2(DEFAULT_RGB_PROFILE_DATA));
    }

    /**
     * Resources are looked up under the System.Drawing group by file name.
     */
    private static ByteStream loadResource(String path) {
        return ResourcesLoader.loadResource("System.Drawing", path);
    }
}
