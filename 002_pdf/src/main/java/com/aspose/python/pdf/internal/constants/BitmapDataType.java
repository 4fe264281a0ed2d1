package com.aspose.python.pdf.internal.constants;

/**
 * How an EMF+ bitmap object holds its image: pixel rows (with an optional palette) or the bytes
 * of an encoded image file.
 */
public final class BitmapDataType extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
    private BitmapDataType()
    {
    }

    public static final int BitmapDataTypePixel = 0;

    public static final int BitmapDataTypeCompressed = 1;

    static
    {
        register(new BitmapDataTypeRegistry());
    }

    private final static class BitmapDataTypeRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        BitmapDataTypeRegistry()
        {
            super(BitmapDataType.class, Integer.class);

            addConstant("BitmapDataTypePixel", BitmapDataTypePixel);
            addConstant("BitmapDataTypeCompressed", BitmapDataTypeCompressed);
        }
    }
}
