package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the render quality for image drawing.
 */
public final class RenderQuality extends EnumBase {
    /**
     * Invalid state.
     */
    public static final int Invalid = -1;
    /**
     * Default CompositingQuality value.
     */
    public static final int Default = 0;
    /**
     * High speed CompositingQuality value.
     */
    public static final int HighSpeed = 1;
    /**
     * High quality CompositingQuality value.
     */
    public static final int HighQuality = 2;
    /**
     * None of render quality.
     */
    public static final int None = 3;
    /**
     * Anti alias CompositingQuality value.
     */
    public static final int AntiAlias = 4;

    static {
        // Registering the builder when the class loads makes the names below known to EnumBase.
        EnumBase.register(new RenderQualityInfo());
    }

    /**
     * Private, because the class only holds int constants.
     */
    private RenderQuality() {
    }

    private static final class RenderQualityInfo extends EnumBase.EnumBuilder {
        public RenderQualityInfo() {
            super(RenderQuality.class, Integer.class);
            // Names and values must match the constants above, including -1 for Invalid.
            addConstant("Invalid", -1);
            addConstant("Default", 0);
            addConstant("HighSpeed", 1);
            addConstant("HighQuality", 2);
            addConstant("None", 3);
            addConstant("AntiAlias", 4);
        }
    }

}
