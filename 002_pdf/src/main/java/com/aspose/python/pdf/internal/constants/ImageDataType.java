/*
 * Holds three integer codes for the kind of data an image carries: unknown, bitmap and metafile.
 * The static initializer registers each name with its value through an EnumBuilder.
 */
package com.aspose.python.pdf.internal.constants;

public final class ImageDataType extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
    private ImageDataType() 
    {
    }

    /**
     * Zero is the first value and the one named unknown; the other two follow as 1 and 2 with no
     * gap.
     */
    public static final int ImageDataTypeUnknown = 0;

    public static final int ImageDataTypeBitmap = 1;

    public static final int ImageDataTypeMetafile = 2;

    static 
    {
        register(new ImageDataTypeRegistry());
    }

    private final static class ImageDataTypeRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        ImageDataTypeRegistry()
        {
            // Integer.class matches the int type of the constants passed to addConstant below.
            super(ImageDataType.class, Integer.class);

            addConstant("ImageDataTypeUnknown", ImageDataTypeUnknown);
            addConstant("ImageDataTypeBitmap", ImageDataTypeBitmap);
            addConstant("ImageDataTypeMetafile", ImageDataTypeMetafile);
        }
    }
}
