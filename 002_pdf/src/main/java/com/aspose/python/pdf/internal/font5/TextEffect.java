/*
 * Eighteen text effects with no explicit codes, so each one's ordinal, from SOLID 0 to
 * INVERSE_IN_OPEN_BORDER 17, is its only number.
 */
package com.aspose.python.pdf.internal.font5;

public enum TextEffect {
    SOLID, OUTLINE, INLINE, CONTOUR, SOLID_WITH_SHADOW, OUTLINE_WITH_SHADOW, INLINE_WITH_SHADOW, CONTOUR_WITH_SHADOW,
    PATTERNED1, PATTERNED2, PATTERNED3, PATTERNED4, PATTERNED_WITH_SHADOW1, PATTERNED_WITH_SHADOW2, PATTERNED_WITH_SHADOW3, PATTERNED_WITH_SHADOW4,
    INVERSE, INVERSE_IN_OPEN_BORDER;

    public static TextEffect[] copyValues() {
        return values().clone();
    }

    /**
     * Needs the exact constant identifier, such as "OUTLINE_WITH_SHADOW".
     */
    public static TextEffect parseName(String name) {
        return TextEffect.valueOf(TextEffect.class, name);
    }
}
