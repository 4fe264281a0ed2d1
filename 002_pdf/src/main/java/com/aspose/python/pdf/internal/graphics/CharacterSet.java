/*
 * Defines integer codes for character sets as constants on a non-instantiable class and, when the
 * class loads, registers each name and value with the EnumBase machinery through a nested builder.
 * The constant fields and the builder entries are separate copies of the same pairs, so adding or
 * changing a code means editing both places. Hangeul and Hangul share the value 129, so one value
 * has two registered names.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Only the static int constants are used; the class itself carries no instance state.
 */
public final class CharacterSet extends EnumBase {
    /**
     * The Regional Ansi.
     */
    public static final int Ansi = 0;

    /**
     * The Default.
     */
    public static final int Default = 1;

    /**
     * The Symbol.
     */
    public static final int Symbol = 2;

    /**
     * The Shiftjis (Japanese).
     */
    public static final int Shiftjis = 128;

    /**
     * The Hangeul (Korean).
     */
    public static final int Hangeul = 129;

    /**
     * The Hangul (Korean).
     */
    public static final int Hangul = 129;

    /**
     * The GB2312 (ChineseSimplified).
     */
    public static final int Gb2312 = 134;

    /**
     * The ChineseBig5 (ChineseTraditional).
     */
    public static final int ChineseBig5 = 136;

    /**
     * The Oem.
     */
    public static final int Oem = 255;

    /**
     * The Johab (Korean).
     */
    public static final int Johab = 130;

    /**
     * The Hebrew.
     */
    public static final int Hebrew = 177;

    /**
     * The Arabic.
     */
    public static final int Arabic = 178;

    /**
     * The Greek.
     */
    public static final int Greek = 161;

    /**
     * The Turkish.
     */
    public static final int Turkish = 162;

    /**
     * The Vietnamese.
     */
    public static final int Vietnamese = 163;

    /**
     * The Thai.
     */
    public static final int Thai = 222;

    /**
     * The EasternEuropean.
     */
    public static final int Easteurope = 238;

    /**
     * The Russian (Cyrillic).
     */
    public static final int Russian = 204;

    /**
     * The Mac.
     */
    public static final int Mac = 77;

    /**
     * The BalticRim.
     */
    public static final int Baltic = 186;

    static {
        // Runs once on class load, so the name/value table exists before any EnumBase lookup on
        // this type.
        register(new CharacterSetInfo());
    }

    /**
     * Private so the class works only as a holder of constants and is never instantiated.
     */
    private CharacterSet() {

    }

    /**
     * Builds the name/value table, with Integer as the underlying type, in the order the constants
     * are added.
     */
    private final static class CharacterSetInfo extends EnumBuilder {
        CharacterSetInfo() {
            super(CharacterSet.class, Integer.class);
            // Values are passed as long literals and must match the int fields above, e.g.
            // "Shiftjis" with 128.
            addConstant("Ansi", 0L);
            addConstant("Default", 1L);
            addConstant("Symbol", 2L);
            addConstant("Shiftjis", 128L);
            addConstant("Hangeul", 129L);
            // Same value as Hangeul, so a lookup by the value 129 has two candidate names.
            addConstant("Hangul", 129L);
            addConstant("Gb2312", 134L);
            addConstant("ChineseBig5", 136L);
            addConstant("Oem", 255L);
            addConstant("Johab", 130L);
            addConstant("Hebrew", 177L);
            addConstant("Arabic", 178L);
            addConstant("Greek", 161L);
            addConstant("Turkish", 162L);
            addConstant("Vietnamese", 163L);
            addConstant("Thai", 222L);
            addConstant("Easteurope", 238L);
            addConstant("Russian", 204L);
            addConstant("Mac", 77L);
            addConstant("Baltic", 186L);
        }
    }
}
