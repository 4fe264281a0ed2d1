/*
 * Defines the bit flags of brush data as int constants and registers each under a name as a flags
 * set with the EnumBase registry when the class loads; the class is never instantiated.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class BrushDataFlags extends EnumBase {

    /**
     * Each value is a single bit, so several combine with OR and are tested with value & flag:
     * Path | Transform gives 0x3. No constant here uses 0x20.
     */
    public static final int Path = 0x1;
    public static final int Transform = 0x2;
    public static final int PresetColors = 0x4;
    public static final int BlendFactorsH = 0x8;
    public static final int BlendFactorsV = 0x10;
    public static final int FocusScales = 0x40;
    public static final int IsGammaCorrected = 0x80;
    public static final int DoNotTransform = 0x100;

    static {
        // The anonymous FlagsInfo subclass adds its entries in an instance initializer, so they
        // are all in place before register receives it.
        register(new FlagsInfo(BrushDataFlags.class, Integer.class) {
            {
                addValue("BrushDataPath", Path);
                addValue("BrushDataTransform", Transform);
                addValue("BrushDataPresetColors", PresetColors);
                addValue("BrushDataBlendFactorsH", BlendFactorsH);
                addValue("BrushDataBlendFactorsV", BlendFactorsV);
                addValue("BrushDataFocusScales", FocusScales);
                addValue("BrushDataIsGammaCorrected", IsGammaCorrected);
                addValue("BrushDataDoNotTransform", DoNotTransform);
            }

        });

    }

    /**
     * Private so the class serves only as a holder of constants.
     */
    private BrushDataFlags() {
    }
}
