/*
 * Names nine image formats as int constants from 0 to 8 and registers the same name and value
 * pairs so EnumBase can map between names and values. Unknown is 0.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ImageType extends EnumBase {
    private ImageType() {
    }

    static {
        // Each registered value has to equal the constant of the same name below, or lookups by
        // name and by value will not match.
        register(new ValueNameMapper(ImageType.class, Integer.class) {{
            addValue("Unknown", 0L);
            addValue("Bmp", 1L);
            addValue("Emf", 2L);
            addValue("Gif", 3L);
            addValue("Icon", 4L);
            addValue("Jpeg", 5L);
            addValue("Png", 6L);
            addValue("Tiff", 7L);
            addValue("Wmf", 8L);
        }});
    }

    public static final int Unknown = 0;

    public static final int Bmp = 1;

    public static final int Emf = 2;

    public static final int Gif = 3;

    public static final int Icon = 4;

    public static final int Jpeg = 5;

    public static final int Png = 6;

    public static final int Tiff = 7;

    public static final int Wmf = 8;
}
