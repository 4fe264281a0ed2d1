/*
 * Gives each of the eleven PDF colour space families an int code, which ColorSpace subclasses
 * return from getType. When the class loads, it registers each code with its PDF family name
 * through EnumBase.
 */
package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** The colour space families of PDF, by the code ColorSpace.getType gives; their names are the PDF names. */
public final class ColorSpaceKind extends EnumBase {
    private ColorSpaceKind() {
    }

    /**
     * Each code is a distinct power of two from 1 to 2048, so codes can be OR-ed into one int; for
     * example, DEVICE_RGB | DEVICE_CMYK is 6.
     */
    public static final int DEVICE_GRAY = 1;
    public static final int DEVICE_RGB = 2;
    public static final int DEVICE_CMYK = 4;
    public static final int CAL_GRAY = 16;
    public static final int CAL_RGB = 32;
    public static final int LAB = 64;
    public static final int ICC_BASED = 128;
    public static final int INDEXED = 256;
    public static final int PATTERN = 512;
    public static final int SEPARATION = 1024;
    public static final int DEVICE_N = 2048;

    static {
        register(new ValueNameMapper(ColorSpaceKind.class, Integer.class) {
            {
                addConstant("DeviceGray", DEVICE_GRAY);
                addConstant("DeviceRGB", DEVICE_RGB);
                addConstant("DeviceCMYK", DEVICE_CMYK);
                addConstant("CalGray", CAL_GRAY);
                addConstant("CalRGB", CAL_RGB);
                addConstant("Lab", LAB);
                addConstant("ICCBased", ICC_BASED);
                addConstant("Indexed", INDEXED);
                addConstant("Pattern", PATTERN);
                addConstant("Separation", SEPARATION);
                addConstant("DeviceN", DEVICE_N);
            }
        });
    }
}
