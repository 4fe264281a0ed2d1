package com.aspose.python.pdf.internal.imaging.internal.fontattributes;

import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontScanner;

import java.awt.Font;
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

    /**
     * The regular face of the family from the font source at the size; the default dialog font at
     * the size when the source does not have the family.
     */
    public static Font createFont(String familyName, float size, FontScanner scanner) {
        Font[] faces = scanner != null ? scanner.getFonts(familyName) : null;
        if (faces != null && faces[0] != null) {
            return faces[0].deriveFont(size);
        }
        return new Font(Font.DIALOG, Font.PLAIN, 1).deriveFont(size);
    }
}
