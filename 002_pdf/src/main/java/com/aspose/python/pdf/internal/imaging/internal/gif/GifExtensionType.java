package com.aspose.python.pdf.internal.imaging.internal.gif;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Represents types of GIF extension block.
 */
public final class GifExtensionType extends EnumBase
{
    /**
     * Packaged GIF extension.
     */
    public static final int PACKAGED = 0;

    /**
     * The extension with XMP data.
     */
    public static final int XMP = 1;

    /**
     * A block which specifies looping for Netscape applications.
     */
    public static final int NETSCAPE20_LOOP = 2;

    static {
        // Runs once, when the class is initialized, and registers the names with their Integer
        // codes in EnumBase.
        register(new ExtensionTypeInfo());
    }

    //Suppress default constructor for noncreatable class
    private GifExtensionType() {}

    private static final class ExtensionTypeInfo extends EnumBuilder {

        ExtensionTypeInfo() {
            super(GifExtensionType.class, Integer.class);

            // These names are the text forms of the constants; each must stay paired with its
            // code.
            addConstant("Packaged", PACKAGED);
            addConstant("Xmp", XMP);
            addConstant("Netscape20Loop", NETSCAPE20_LOOP);
        }
    }
}
