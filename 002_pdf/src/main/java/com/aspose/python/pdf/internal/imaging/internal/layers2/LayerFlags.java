/*
 * Byte bit flags for a layer, registered with EnumBase as a flags enum so that values carry names.
 * Each constant is a distinct bit, so flags combine with bitwise OR, and NONE is the empty set.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

@Attribute2
public final class LayerFlags extends EnumBase {

    static {
        EnumBase.register(new FlagsDescriptor());
    }

    public final static byte NONE = 0x0;

    public final static byte RELATIVE_TO_LAYER = 0x1;

    public final static byte DISABLED = 0x2;

    public final static byte INVERTED_WHEN_BLENDING = 0x4;

    public final static byte USER_MASK_FROM_RENDERING_OTHER_DATA = 0x8;

    private LayerFlags()
    {
    }

    /**
     * The names and values here must match the byte constants above one for one, with Byte as the
     * underlying type.
     */
    private static final class FlagsDescriptor extends EnumBase.FlagsEnumBuilder {
        FlagsDescriptor() {
            super(LayerFlags.class, Byte.class);
            addConstant("None", 0L);
            addConstant("RelativeToLayer", 1L);
            addConstant("Disabled", 2L);
            addConstant("InvertedWhenBlending", 4L);
            addConstant("UserMaskFromRenderingOtherData", 8L);
        }
    }
}
