/*
 * Gives each image format an int constant and registers each value with its name through
 * ValueNameMapper. ImageRenderer indexes its extension and writer tables by these values, so each
 * value must stay equal to its place in those tables.
 */
package com.aspose.python.pdf.internal.html.rendering.image;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The image formats an image device writes.
 */
public final class ImageFormat extends EnumBase {
    public static final int Jpeg = 0;

    public static final int Png = 1;

    public static final int Bmp = 2;

    public static final int Gif = 3;

    public static final int Tiff = 4;

    static {
        register(new ValueNameMapper(ImageFormat.class, Integer.class) {{
            addValue("Jpeg", 0L);
            addValue("Png", 1L);
            addValue("Bmp", 2L);
            addValue("Gif", 3L);
            addValue("Tiff", 4L);
        }});
    }

    private ImageFormat() {
    }
}
