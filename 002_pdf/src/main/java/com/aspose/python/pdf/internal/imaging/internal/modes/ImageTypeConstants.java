package com.aspose.python.pdf.internal.imaging.internal.modes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Image type enumeration - tells what kind of image it is: picture, photo, drawing, icon or text.
 */
public final class ImageTypeConstants extends EnumBase {
    /**
     * Default image type.
     */
    public static final int defaultType = 0;

    /**
     * Picture image type.
     */
    public static final int picture = 1;

    /**
     * Photo image type.
     */
    public static final int photo = 2;

    /**
     * Drawing image type.
     */
    public static final int drawing = 3;

    /**
     * Icon image type.
     */
    public static final int icon = 4;

    /**
     * Text image type.
     */
    public static final int text = 5;

    static {
        // Runs once, when the class is initialised.
        register(new ImageTypeRegistrar());
    }

    private ImageTypeConstants() {
    }

    private static final class ImageTypeRegistrar extends EnumBuilder {
        ImageTypeRegistrar() {
            super(ImageTypeConstants.class, Integer.class);

            // The name "Default" maps to defaultType because default is a Java keyword.
            addConstant("Default", (long) defaultType);
            addConstant("Picture", (long) picture);
            addConstant("Photo", (long) photo);
            addConstant("Drawing", (long) drawing);
            addConstant("Icon", (long) icon);
            // Values run from 0 to 5; there is no count constant here, unlike
            // PictureTypeConstants.last.
            addConstant("Text", (long) text);
        }
    }
}
