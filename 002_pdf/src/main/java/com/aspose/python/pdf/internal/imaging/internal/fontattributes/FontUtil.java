package com.aspose.python.pdf.internal.imaging.internal.fontattributes;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * Font attribute helpers.
 */
public final class FontUtil {
    private FontUtil() {
    }

    /**
     * A copy of the attributes with the style flags applied: bold (1) as bold weight, italic (2)
     * as oblique posture, and with decorations also underline (4) and strikethrough (8).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map applyStyle(Map attributes, int style, boolean decorations) {
        Map result = new HashMap(attributes);
        if ((style & 1) != 0) {
            result.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }
        if ((style & 2) != 0) {
            result.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }
        if (decorations && (style & 4) != 0) {
            result.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if (decorations && (style & 8) != 0) {
            result.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        return result;
    }
}
