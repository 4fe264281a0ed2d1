/*
 * Defines integer color-mode constants and, when the class is first initialized, registers each
 * name and value with EnumBase through the nested builder.
 */
package com.aspose.python.pdf.internal.imaging.internal.colors;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ColorMode extends EnumBase {
    public final static int RGB = 0;
    public final static int HSB = 1;
    public final static int CMYK = 2;
    public final static int LAB = 7;
    public final static int GRAY_SCALE = 8;

    private ColorMode() {
    }

    private static final class ColorModeRegistrar extends EnumBuilder {

        ColorModeRegistrar() {
            super(ColorMode.class, Integer.class);
            this.addConstant("RGB", 0L);
            this.addConstant("HSB", 1L);
            this.addConstant("CMYK", 2L);
            // The registered names use mixed case, such as Lab and GrayScale, and each value must
            // match its field above.
            this.addConstant("Lab", 7L);
            this.addConstant("GrayScale", 8L);
        }
    }
    static {EnumBase.register(new ColorModeRegistrar());}
}
