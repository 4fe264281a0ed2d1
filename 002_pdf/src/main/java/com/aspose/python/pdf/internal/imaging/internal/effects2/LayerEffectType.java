package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Defines possible layer effect types
 */
public final class LayerEffectType extends EnumBase {

    static {
        EnumBase.register(new EffectTypeRegistry());
    }

    private static final class EffectTypeRegistry extends EnumBase.EnumBuilder {
        EffectTypeRegistry() {
            super(LayerEffectType.class, Integer.class);

            addConstant("DropShadow", (long)dropShadow);
            addConstant("InnerShadow", (long)innerShadow);
            addConstant("OuterGlow", (long)outerGlow);
            addConstant("InnerGlow", (long)innerGlow);
            addConstant("Satin", (long)satin);
            addConstant("ColorOverlay", (long)colorOverlay);
            addConstant("GradientOverlay", (long)gradientOverlay);
            addConstant("PatternOverlay", (long)patternOverlay);
            addConstant("Stroke", (long)stroke);
            addConstant("BevelEmboss", (long)bevelEmboss);
        }
    }

    private LayerEffectType() {
    }

    /**
     * Gets drop shadow effect.
     */
    public static final int dropShadow = 0;

    /**
     * Gets inner shadow effect.
     */
    public static final int innerShadow = 1;

    /**
     * Gets outer glow effect.
     */
    public static final int outerGlow = 2;

    /**
     * Gets inner glow effect.
     */
    public static final int innerGlow = 3;

    /**
     * Gets satin effect.
     */
    public static final int satin = 4;

    /**
     * Gets color overlay effect.
     */
    public static final int colorOverlay = 5;

    /**
     * Gets gradient overlay effect.
     */
    public static final int gradientOverlay = 6;

    /**
     * Gets pattern overlay effect.
     */
    public static final int patternOverlay = 7;

    /**
     * Gets stroke effect.
     */
    public static final int stroke = 8;

    /**
     * Gets bevel and emboss effect.
     */
    public static final int bevelEmboss = 9;
}
