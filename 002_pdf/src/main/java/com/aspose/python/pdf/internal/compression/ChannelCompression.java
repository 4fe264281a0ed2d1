/*
 * Names the four compression codes of a PSD channel, 0 to 3, as short constants. When the class
 * loads, it registers each name with its code through EnumBase.
 */
package com.aspose.python.pdf.internal.compression;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The compression of a PSD channel's image data, as its 2-byte compression field holds it.
 */
public final class ChannelCompression extends EnumBase {

    /**
     * Each name is added with the same number as its short constant below, with Short as the value
     * type.
     */
    private final static class ChannelCompressionRegistry extends EnumBase.EnumBuilder {
        ChannelCompressionRegistry() {
            super(ChannelCompression.class, Short.class);
            addConstant("Raw", 0L);
            addConstant("Rle", 1L);
            addConstant("ZipWithoutPrediction", 2L);
            addConstant("ZipWithPrediction", 3L);
        }
    }

    public final static short RAW = 0;
    public final static short RLE = 1;
    public final static short ZIP_WITHOUT_PREDICTION = 2;
    public final static short ZIP_WITH_PREDICTION = 3;

    /**
     * The constructor is private, so the class only holds constants.
     */
    private ChannelCompression() { }

    static {
        register(new ChannelCompressionRegistry());
    }
}
