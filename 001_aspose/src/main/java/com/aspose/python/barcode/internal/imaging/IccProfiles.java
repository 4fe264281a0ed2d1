/*
 * Supplies color profiles as NodeValue objects. The sRGB bytes are taken once, at class load, from
 * Java's built-in sRGB ICC profile, and each call wraps that same cached array. The SWOP profile
 * is instead loaded from a bundled resource on every call.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.barcode.internal.ms.core.resources.ResourcesLoader;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;

public class IccProfiles {
    private static final String SWOP_PROFILE_NAME = "rswop.icm";
    private static final String SRGB_PROFILE_NAME = "sRGB_v4_ICC_preference_displayclass.icc";
    private static final byte[] SRGB_PROFILE_DATA = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();

    public static NodeValue createSwopProfile() {
        return new NodeValue(loadIccResource(SWOP_PROFILE_NAME));
    }

    public static NodeValue createSrgbProfile() {
        return new NodeValue(new ByteBuffer2(SRGB_PROFILE_DATA));
    }

    private static ByteStream loadIccResource(String resourceName) {
        // The resource is looked up by name within the group passed as the first argument.
        return ResourcesLoader.loadResource("System.Drawing", resourceName);
    }
}
