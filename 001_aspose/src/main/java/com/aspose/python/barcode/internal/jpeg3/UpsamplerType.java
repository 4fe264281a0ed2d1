/*
 * Integer codes for the upsampler variants, each registered under its name through EnumBase in a
 * static initializer. The class is package-private and has a private constructor, so it only
 * supplies constants.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class UpsamplerType extends EnumBase {

    /**
     * The codes run from 0 to 5 with no gaps. A new variant needs both a constant and a matching
     * addValue call below.
     */
    public static final int INT_UPSAMPLER = 0;
    public static final int H2V2_UPSAMPLER = 1;
    public static final int H2V1_UPSAMPLER = 2;
    public static final int FULLSIZE_UPSAMPLER = 3;
    public static final int H2V2_FANCY_UPSAMPLER = 4;
    public static final int H2V1_FANCY_UPSAMPLER = 5;

    private UpsamplerType() {

    }

    static {
        register(new PlainInfo(UpsamplerType.class, Integer.class) {
            {
                addValue("IntUpsampler", INT_UPSAMPLER);
                addValue("H2V2Upsampler", H2V2_UPSAMPLER);
                addValue("H2V1Upsampler", H2V1_UPSAMPLER);
                addValue("FullsizeUpsampler", FULLSIZE_UPSAMPLER);
                addValue("H2V2FancyUpsampler", H2V2_FANCY_UPSAMPLER);
                addValue("H2V1FancyUpsampler", H2V1_FANCY_UPSAMPLER);
            }
        });
    }

}
