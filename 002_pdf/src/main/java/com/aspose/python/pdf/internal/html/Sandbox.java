/*
 * Bit-flag constants, each a distinct power of two so they combine with bitwise OR; for example,
 * Forms | Scripts = 160. The static block registers each name with a FlagsNameMapper so that the
 * values map to names through EnumBase.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

@Attribute2
public final class Sandbox extends EnumBase {
    public static final int None = 0;
    public static final int Navigation = 1;
    public static final int AuxiliaryNavigation = 2;
    public static final int TopLevelNavigation = 4;
    public static final int Plugins = 8;
    public static final int Origin = 16;
    public static final int Forms = 32;
    public static final int PointerLock = 64;
    public static final int Scripts = 128;
    public static final int AutomaticFeatures = 256;
    public static final int Fullscreen = 512;
    public static final int DocumentDomain = 1024;
    public static final int Images = 2048;

    static {
        EnumBase.register(new EnumBase.FlagsNameMapper(Sandbox.class, java.lang.Integer.class) {
            {
                // None is zero, so it adds no bit to a combination.
                addValue("None", None);
                addValue("Navigation", Navigation);
                addValue("AuxiliaryNavigation", AuxiliaryNavigation);
                addValue("TopLevelNavigation", TopLevelNavigation);
                addValue("Plugins", Plugins);
                addValue("Origin", Origin);
                addValue("Forms", Forms);
                addValue("PointerLock", PointerLock);
                addValue("Scripts", Scripts);
                addValue("AutomaticFeatures", AutomaticFeatures);
                addValue("Fullscreen", Fullscreen);
                addValue("DocumentDomain", DocumentDomain);
                addValue("Images", Images);
            }
        });
    }

    /**
     * The private constructor keeps the class from being instantiated; the class only holds the
     * constants.
     */
    private Sandbox() {
    }
}
