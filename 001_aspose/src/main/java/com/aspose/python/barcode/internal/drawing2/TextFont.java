/*
 * Turns a FontRecord, optionally taken from a LabelRecord, into a java.awt Font plus a rotated
 * variant, and records underline, strike-out and box, line or border flags. applyDescriptor first
 * resolves the family name, decoding raw bytes through the graphics object when no name is stored.
 * Failing that, it falls back to a generic family from the high nibble of direction. It then
 * builds a text-attribute map for size, weight, posture, kerning and optional width tracking, and
 * derives it from a 16-point base font found through FontUtils. apply sets either the plain or the
 * rotated font on the graphics context.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.graphics.FontFamily;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

public final class TextFont implements DeepCloneable {
    static final int FAMILY_MASK = 0xF0;
    static final int FAMILY_DEFAULT = 0x00;
    static final int FAMILY_SERIF = 0x10;
    static final int FAMILY_SANS = 0x20;
    static final int FAMILY_MONO = 0x30;
    static final int FAMILY_SCRIPT = 0x40;
    static final int FAMILY_DECORATIVE = 0x50;

    static final int MODE_BOXED = 3;
    static final int MODE_LINED = 4;
    static final int MODE_BORDERED = 5;

    String familyName;
    int charset;
    Font font;
    Font rotatedFont;
    float size;
    boolean underlined;
    boolean struckOut;
    boolean boxed = false;
    boolean lined = false;
    boolean bordered = false;

    /**
     * Maps a numeric weight to TextAttribute bands of 100. Below 300 is extra light, 300-399
     * demilight, 400-499 regular, 500-599 medium, 600-699 demibold, 700-799 bold, 800-899
     * extrabold, and 900 and above ultrabold.
     */
    static Float toFontWeight(int weight) {
        if (weight < 400) {
            if (weight < 300) {
                return TextAttribute.WEIGHT_EXTRA_LIGHT;
            }
            else {
                return TextAttribute.WEIGHT_DEMILIGHT;
            }
        }
        else if (weight < 700) {
            if (weight < 500) {
                return TextAttribute.WEIGHT_REGULAR;
            }
            else if (weight < 600) {
                return TextAttribute.WEIGHT_MEDIUM;
            }
            else {
                return TextAttribute.WEIGHT_DEMIBOLD;
            }
        }
        else {
            if (weight < 800) {
                return TextAttribute.WEIGHT_BOLD;
            }
            else if (weight < 900) {
                return TextAttribute.WEIGHT_EXTRABOLD;
            }
            else {
                return TextAttribute.WEIGHT_ULTRABOLD;
            }
        }
    }

    public TextFont(GraphicsBase g, LabelRecord label) {
        applyDescriptor(g, label.font, label);
    }

    public TextFont(GraphicsBase g, FontRecord record) {
        applyDescriptor(g, record, null);
    }

    private void applyDescriptor(GraphicsBase g, FontRecord record, LabelRecord label) {
        // start and end are in tenths. For start 900 and end 1800, the field size is 90 and darg
        // is 90 degrees, which is later converted to radians.
        size = record.start / 10f;
        float darg = (record.end - record.start) / 10f;

        // Only wrap values 3, 4 and 5 set a flag; any other value leaves all three false.
        switch (record.wrap) {
            case MODE_BOXED:
                this.boxed = true;
                break;
            case MODE_LINED:
                this.lined = true;
                break;
            case MODE_BORDERED:
                this.bordered = true;
                break;
        }

        Map<TextAttribute, Object> attrs = new HashMap<TextAttribute, Object>();

        charset = NumberUtil.castToInt(record.shadow, 0x6);
        familyName = record.family;

        // A null name means readCompact kept raw bytes, which are decoded with the charset taken
        // from shadow.
        if (familyName == null)
            familyName = g.decodeWithCodec(charset, record.familyBytes);

        if (!"".equals(familyName))
            attrs.put(TextAttribute.FAMILY, familyName);
        else {
            // For an empty name, the high nibble of direction picks a generic family: direction
            // 0x22 masks to 0x20 and gives "sansserif". Unknown nibbles give an empty name.
            switch (record.direction & FAMILY_MASK) {
                case FAMILY_SERIF:
                    familyName = "serif";
                    break;
                case FAMILY_SANS:
                    familyName = "sansserif";
                    break;
                case FAMILY_MONO:
                    familyName = "monospaced";
                    break;
                case FAMILY_SCRIPT:
                    familyName = "script";
                    break;
                case FAMILY_DECORATIVE:
                    familyName = "decorative";
                    break;
                default:
                    familyName = "";
                    break;
            }

            attrs.put(TextAttribute.FAMILY, familyName);
        }

        int style = 0;
        // This local shadows the size field set above; it holds the point size, not the
        // rotation-derived field value.
        Float size = null;

        // Positive sizes are divided by 1.2 and negative ones are used as their absolute value, so
        // 24 gives 20 and -12 gives 12. Zero adds no SIZE attribute.
        if (record.size > 0) {
            size = new Float(record.size / 1.2f);
        }
        else if (record.size < 0) {
            size = new Float(-record.size);
        }

        if (size != null) {
            attrs.put(TextAttribute.SIZE, size);
        }

        // Weight 0 adds no weight attribute; a weight of 600 or more also sets the bold style bit.
        if (record.weight != 0) {
            attrs.put(TextAttribute.WEIGHT, toFontWeight(record.weight));
            if (record.weight >= 600)
                style |= Font.BOLD;
        }

        if (record.italic != 0) {
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
            style |= Font.ITALIC;
        }
        else {
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        attrs.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);

        underlined = record.underline != 0;
        if (underlined) {
            style |= 4;
        }

        struckOut = record.strike != 0;
        if (struckOut) {
            style |= 8;
        }

        // FAMILY is overwritten with the resolved family's name, so the derived font uses the
        // family actually found.
        FontFamily brush = com.aspose.python.barcode.internal.fonts2.FontUtils.createFontOrDefault(familyName);
        com.aspose.python.barcode.internal.graphics.TextFont font = new com.aspose.python.barcode.internal.graphics.TextFont(brush, 16.0f);
        attrs.put(TextAttribute.FAMILY, brush.getFamilyName());

        Font baseFont = font.getFont();
        this.font = baseFont.deriveFont(attrs);

        // Tracking is gap divided by the average advance in the font's width table: gap 4 with an
        // average of 8 gives WIDTH 0.5. It is skipped when no size was set.
        if (record.gap != 0 && size != null) {
            FontMetrics fm = g.getGraphics().getFontMetrics(this.font);
            int[] widths = fm.getWidths();
            float tracking = 0.0f;
            for (int i = 0; i < widths.length; i++) {
                tracking += widths[i];
            }
            tracking /= (float)widths.length;
            tracking = record.gap / tracking;
            attrs.put(TextAttribute.WIDTH, new Float(tracking));
            this.font = this.font.deriveFont(attrs);
        }

        // Angles within 0.05 degrees of zero reuse the plain font, so rotatedFont is never null
        // after this method.
        if (Math.abs(darg) > 0.05) {
            rotatedFont = this.font.deriveFont(AffineTransform.getRotateInstance(Math.toRadians(darg)));
        }
        else {
            rotatedFont = this.font;
        }
    }

    /**
     * Builds from a name, style and size directly, with the rotation field size set to 0, charset
     * set to 1, and the rotated font the same as the plain font.
     */
    public TextFont(String fontName, int fontStyle, int size) {
        this.size = 0f;
        com.aspose.python.barcode.internal.graphics.TextFont font = com.aspose.python.barcode.internal.graphics.TextFont.createNamed(fontName, size, fontStyle);
        rotatedFont = font.getFont();
        this.font = rotatedFont;
        familyName = fontName;
        charset = 1;
    }

    /**
     * dir 2 selects the rotated font; every other value uses the plain one.
     */
    public void apply(GraphicsBase g, int dir) {
        Font font = dir == 2 ? rotatedFont : this.font;
        g.getGraphics().setFont(font);
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getCharset() {
        return charset;
    }

    public Font getFont() {
        return font;
    }

    public Font getRotatedFont() {
        return rotatedFont;
    }

    public float getSize() {
        return size;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public boolean isStruckOut() {
        return struckOut;
    }

    public boolean isBoxed() {
        return boxed;
    }

    public boolean isLined() {
        return lined;
    }

    public boolean isBordered() {
        return bordered;
    }

    @Override
    public Object deepClone() {
        // The name constructor only builds a starting object, and every field is then copied over;
        // font and rotatedFont are shared with this instance.
        final TextFont copy = new TextFont(familyName, font.getStyle(), font.getSize());
        copy.charset = charset;
        copy.size = size;
        copy.underlined = underlined;
        copy.struckOut = struckOut;
        copy.boxed = boxed;
        copy.lined = lined;
        copy.bordered = bordered;
        copy.font = font;
        copy.rotatedFont = rotatedFont;
        return copy;
    }
}
