/*
 * Defines the signature values that identify kinds of bitmap files, both as int constants and as
 * named entries registered with EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BitmapSignature extends EnumBase {
    static {
        // Runs once when the class is loaded, so the names are registered before any other code in
        // this class is used.
        register(new ConstantsRegistrar());
    }

    public static final int BITMAP = 0x4D42;

    public static final int BITMAP_ARRAY = 0x4142;

    public static final int COLOR_ICON = 0x4943;

    public static final int COLOR_POINTER = 0x5043;

    public static final int ICON = 0x4349;

    public static final int POINTER = 0x5450;

    /**
     * The private constructor means the class is only a holder for constants and is never
     * instantiated.
     */
    private BitmapSignature() {
    }

    private static class ConstantsRegistrar extends EnumBuilder {
        /**
         * Each name gets the same value as the matching int constant above, so a change to one
         * must be made to the other too.
         */
        ConstantsRegistrar() {
            super(BitmapSignature.class, Integer.class);
            addConstant("Bitmap", 0x4D42L);
            addConstant("BitmapArray", 0x4142L);
            addConstant("ColorIcon", 0x4943L);
            addConstant("ColorPointer", 0x5043L);
            addConstant("Icon", 0x4349L);
            addConstant("Pointer", 0x5450L);
        }
    }
}
