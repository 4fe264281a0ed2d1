/*
 * Wraps a java.awt Font together with a size in its own unit code, a char-set byte, a vertical
 * flag, its FontFamily and an optional hint. Most public constructors funnel into the FontFamily
 * six-argument constructor, which checks for a null family and calls applyFont to validate the
 * size, unit and style and to build the AWT font with its size converted to unit 2. fromFont and
 * fromFontSpec instead start from an AWT font or a LogFont record. Heights are measured from the
 * family's line metrics, the stored size and a Graphics2 page scale. After dispose, getFont
 * throws, and so does everything that reads the font without catching the error.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.async2.ThreadSafeAttribute;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.fonts2.FontUtils;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

@Immutable
public final class TextFont implements DeepCloneable, CloseableIterator, Cloneable {
    /**
     * Unit code for size: 3 is the default the public convenience constructors use, and applyFont
     * rejects 1.
     */
    private int unit = 3;
    private final FontFamily family;
    private String name = null;
    /**
     * Em size in the unit held by unit, not the AWT point size, which applyFont derives by
     * converting to unit 2.
     */
    private float size = 0.0f;
    private Font font;
    /**
     * Holds the gdiCharSet byte passed to the constructors, defaulting to 1.
     */
    private byte kind = 1;
    /**
     * Holds the gdiVerticalFont flag; the String constructors set it when the family name starts
     * with '@'.
     */
    private boolean autoScale = false;
    /**
     * Only the package-private constructor sets this, so every other instance has a null hint.
     */
    private String hint;
    private boolean disposed = false;


    /**
     * Adopts an existing AWT font; the family is resolved by the font's family name and the 2D
     * size is converted from unit 2 to unit 3, matching the default unit.
     */
    private TextFont(Font font) {
        this.font = font;
        family = com.aspose.python.barcode.internal.fonts2.FontUtils.createFontOrDefault(font.getFamily());
        size = (float) com.aspose.python.barcode.internal.rendering.RenderUtils.convertUnitDefault(2, 3, font.getSize2D());
        name = this.font.getName();
    }

    public TextFont(TextFont font, int style) {
        // Applies the style to the source's AWT attributes; the size, unit and name are copied
        // rather than recomputed, and the hint is not copied.
        this.font = font.getFont().deriveFont(com.aspose.python.barcode.internal.rendering.FontUtils.applyStyle(font.getFont().getAttributes(), style, true));
        this.unit = font.unit;
        this.family = font.family;
        this.kind = font.kind;
        this.name = font.getName();
        this.autoScale = font.isAutoScale();
        this.size = font.size;
    }

    public TextFont(FontFamily family, float emSize) {
        this(family, emSize, 0, 3, (byte) 1, false);
    }


    public TextFont(String familyName, float emSize) {
        // String overloads pass isVertical(familyName), so "@Serif" sets the vertical flag; the
        // name is still passed unchanged to createFontOrDefault.
        this(familyName, emSize, 0, 3, (byte) 1, isVertical(familyName));
    }

    public static TextFont create(FontFamily family, float emSize, int style) {
        return new TextFont(family, emSize, style, 3, (byte) 1, false);
    }

    public TextFont(FontFamily family, float emSize, int unit) {
        this(family, emSize, 0, unit, (byte) 1, false);
    }

    public static TextFont createNamed(String familyName, float emSize, int style) {
        return new TextFont(familyName, emSize, style, 3, (byte) 1, isVertical(familyName));
    }

    public TextFont(String familyName, float emSize, int unit) {
        this(familyName, emSize, 0, unit, (byte) 1, isVertical(familyName));
    }

    public TextFont(FontFamily family, float emSize, int style, int unit) {
        this(family, emSize, style, unit, (byte) 1, false);
    }

    public TextFont(String familyName, float emSize, int style, int unit) {
        this(familyName, emSize, style, unit, (byte) 1, isVertical(familyName));
    }

    public TextFont(FontFamily family, float emSize, int style, int unit, byte gdiCharSet) {
        this(family, emSize, style, unit, gdiCharSet, false);
    }

    public TextFont(String familyName, float emSize, int style, int unit, byte gdiCharSet) {
        this(familyName, emSize, style, unit, gdiCharSet, isVertical(familyName));
    }

    public TextFont(FontFamily family, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont) {
        // The null check must come first because applyFont calls methods on the family.
        if (family == null)
            throw new ArgumentNullException("family");
        this.family = family;
        applyFont(this.family, emSize, style, unit, gdiCharSet, gdiVerticalFont, false);
    }

    public TextFont(String familyName, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont) {
        this(FontUtils.createFontOrDefault(familyName), emSize, style, unit, gdiCharSet, gdiVerticalFont);
    }

    TextFont(String family, float fontSize, String hint) {
        // Delegates to the String constructor, so the '@' vertical check still applies before the
        // hint is stored.
        this(family, fontSize);
        this.hint = hint;
    }

    public boolean isBold2() {
        return getFont().isBold();
    }

    public FontFamily getFamily() {
        return family;
    }

    public byte getKind() {
        return kind;
    }

    public boolean isAutoScale() {
        return autoScale;
    }

    public int getCeilSize() {
        // Rounds the height measured against the default graphics up, so 18.2 gives 19.
        return (int) Math.ceil(getHeight());
    }


    @ThreadSafeAttribute(enabled = false)
    public boolean hasHint() {
        // Both null and empty hints count as no hint.
        return !StringHelper.isNullOrEmpty(hint);
    }


    public boolean isItalic2() {
        return getFont().isItalic();
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    public float getScaledSize() {
        // Converts to unit 3 only when the stored unit differs; the stored size is never changed.
        if (unit == 3)
            return getSize();
        else
            return (float) com.aspose.python.barcode.internal.rendering.RenderUtils.convertUnitDefault(getUnit(), 3, getSize());
    }


    public boolean isStrikethrough() {
        // Any failure reading the attributes, including the ArgumentException thrown after
        // dispose, gives false.
        try {
            return getFont().getAttributes().get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON;
        } catch (Exception ignored) {
            return false;
        }
    }

    // style flags: bold = 1, italic = 2, underline = 4, strikeout = 8
    public int getStyle() {
        // Bold and italic come from the AWT font without a catch, so this throws after dispose;
        // bold plus underline gives 5.
        int style = 0;
        if (isBold2())
            style |= 1;
        if (isItalic2())
            style |= 2;

        if (isUnderline())
            style |= 4;
        if (isStrikethrough())
            style |= 8;
        return style;
    }

    @ThreadSafeAttribute(enabled = false)
    public String getHint() {
        return hint;
    }

    public boolean isUnderline() {
        try {
            return getFont().getAttributes().get(TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON;
        } catch (Exception ignored) {
            return false;
        }
    }

    public int getUnit() {
        return unit;
    }

    @Override
    public Object deepClone() {
        // Object.clone copies the fields, so the clone shares the same AWT Font and FontFamily
        // objects.
        return cloneFont();
    }

    @Override
    public void dispose() {
        // Only the font reference is dropped; family, name and size stay readable.
        font = null;
        disposed = true;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the AWT fonts are compared, so unit, kind, hint and autoScale do not affect
        // equality; either side being disposed throws.
        TextFont textFont = obj instanceof TextFont ? (TextFont) obj : null;
        return null != textFont && getFont().equals(textFont.getFont());
    }

    @Override
    public int hashCode() {
        return getFont().hashCode();
    }

    public float getHeight() {
        return measureHeight(com.aspose.python.barcode.internal.rendering.RenderUtils.getDefaultGraphics());
    }

    /**
     * A null graphics throws; otherwise the page scale is the multiplier, converted from unit 2 to
     * the page unit unless the page unit is 1 or 2, or this font's unit is 2 or 0.
     */
    public float measureHeight(Graphics2 graphics) {
        if (graphics == null)
            throw new ArgumentNullException("graphics");
        float emSize = graphics.getPageScale();
        final int unit = graphics.getPageUnit();
        if (unit != 2 && unit != 1 && this.unit != 2 && this.unit != 0)
            emSize = (float) com.aspose.python.barcode.internal.rendering.RenderUtils.convertUnitDefault(2, graphics.getPageUnit(), graphics.getPageScale());
        return toPixels(emSize);
    }

    public float toPixels(float emSize) {
        // Multiplies the family line-height ratio by the size converted to unit 4 and by emSize; a
        // line height of 2304 over 2048 units per em, a converted size of 16 and an emSize of 1
        // give 18.
        return (float) (getAspectRatio() * com.aspose.python.barcode.internal.rendering.RenderUtils.convertUnitDefault(this.unit, 4, this.size) * emSize);
    }

    public static TextFont fromFontSpec(com.aspose.python.barcode.internal.wmf.objects.LogFont properties) {

        float fontSize = properties.escapement / 10.0f;
        // Orientation minus escapement, converted from tenths of a degree, becomes the rotation
        // angle: orientation 900 with escapement 0 gives a 90 degree rotation.
        float sKewAngle = (properties.orientation - properties.escapement) / 10.0f;
        Map attributes = new HashMap();

        // font family
        byte gdiCharSet = properties.charSet;
        String familyName = properties.faceName;
        // A non-empty face name is used directly; otherwise the high nibble of pitchAndFamily
        // picks a generic family, and any other nibble leaves the family as "".
        if (!"".equals(familyName))
            attributes.put(TextAttribute.FAMILY, familyName);
        else {
            String gdiFontType = "";
            switch ((properties.pitchAndFamily & 0xf0)) {
                case 0x10:
                    gdiFontType = "serif";
                    break;
                case 0x20:
                    gdiFontType = "sansserif";
                    break;
                case 0x30:
                    gdiFontType = "monospaced";
                    break;
                case 0x40:
                    gdiFontType = "script";
                    break;
                case 0x50:
                    gdiFontType = "decorative";
                    break;
            }
            attributes.put(TextAttribute.FAMILY, gdiFontType);
        }

        // font size
        Float ffontSize = null;
        // A positive height is divided by 1.2 and a negative one is negated (24 gives 20, -24
        // gives 24); zero leaves the size unset so the AWT default applies.
        if (properties.height > 0)
            ffontSize = properties.height / 1.2f;
        else if (properties.height < 0)
            ffontSize = (float) -properties.height;

        if (ffontSize != null)
            attributes.put(TextAttribute.SIZE, ffontSize);

        // font weight
        if (properties.weight != 0) {
            // A zero weight leaves the weight unset; the rest is mapped in bands of 100, and 1000
            // or more gives extra bold.
            if (properties.weight >= 0 && properties.weight < 300)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRA_LIGHT);
            else if (properties.weight >= 300 && properties.weight < 400)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_DEMILIGHT);
            else if (properties.weight >= 400 && properties.weight < 500)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
            else if (properties.weight >= 500 && properties.weight < 600)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_SEMIBOLD);
            else if (properties.weight >= 600 && properties.weight < 700)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_MEDIUM);
            else if (properties.weight >= 700 && properties.weight < 800)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
            else if (properties.weight >= 800 && properties.weight < 900)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
            else if (properties.weight >= 900 && properties.weight < 1000)
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_HEAVY);
            else
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRABOLD);
        }

        // font posture
        if (properties.italic != 0)
            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        else
            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);

        // font underline
        if (properties.underline == 1)
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);

        // font strike out
        if (properties.strikeOut == 1)
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);

        // Kerning is always turned on for fonts built from records.
        attributes.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);

        // Creating the font
        Font font = new Font(attributes);
        // scale the width so that the average glyph width matches the requested one
        if (properties.width != 0) {
            // Width is honoured only when a size was set: the average of the 256 FontMetrics
            // widths scales the requested width, so a request of 10 against an average of 8 sets
            // WIDTH 1.25 and the font is rebuilt.
            if (ffontSize != null) {
                BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB_PRE);
                int[] chars = img.getGraphics().getFontMetrics(font).getWidths();
                float n = 0;
                for (int i = 0; i < chars.length; i++) {
                    n += chars[i];
                }
                n = n / chars.length;
                attributes.put(TextAttribute.WIDTH, new Float(properties.width / n));
                font = new Font(attributes);
            }
        }

        // font rotation
        Font rotatedFont = null;
        // Angles within 0.05 degrees of zero are treated as no rotation, so the unrotated font is
        // kept.
        if (Math.abs(sKewAngle) > 0.05)
            rotatedFont = font.deriveFont(AffineTransform.getRotateInstance(Math.toRadians(sKewAngle)));
        else
            rotatedFont = font;
        // The result passes through fromFont, which registers the font and converts its size to
        // unit 3.
        return TextFont.fromFont(rotatedFont);
    }

    @Override
    public String toString() {
        return "[Font: Name=" + getName() +
                ", Size=" + getSize() +
                ", Style=" + getStyle() +
                ", Units=" + getUnit() +
                "]";
    }

    protected Object cloneFont() {
        // The class implements Cloneable, so the exception only arises if that changes; it is
        // rethrown unchecked.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public Font getFont() {
        // Every accessor that reads the AWT font goes through here, which is how dispose
        // invalidates the instance.
        if (disposed)
            throw new ArgumentException("Parameter is invalid");
        return font;
    }


    public static TextFont withAttributes(TextFont font, Map attrs) {
        // This reads the font first, so it throws if the source is disposed; the copy keeps the
        // source's size, unit and name even when attrs change the AWT size.
        Font f = toFont(font);
        TextFont newTextFont = new TextFont((TextFont) font.deepClone(), font.getStyle());
        newTextFont.font = f.deriveFont(attrs);
        return newTextFont;
    }

    public static TextFont withSize(TextFont font, float size, int units) {
        // The size is passed to deriveFont unconverted, so the AWT point size equals size whatever
        // units is; reading font.font directly skips the disposed check.
        TextFont newTextFont = (TextFont) font.deepClone();
        newTextFont.size = size;
        newTextFont.unit = units;
        newTextFont.font = font.font.deriveFont(size);
        return newTextFont;
    }

    private void applyFont(FontFamily family, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont, boolean updateToGdi) {
        // The order of checks is size (finite and above zero), then unit (1 is refused), then
        // style support, which RuntimeOptions.skipFontStyleCheck can bypass.
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0)
            throw new ArgumentException("Parameter 'emSize' is invalid");
        if (unit == 1)
            throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");

        if (!family.hasGlyph(style) && !com.aspose.python.barcode.internal.config.RuntimeOptions.skipFontStyleCheck)
            throw new ArgumentException("Font '" + family.getFamilyName() + "' does not support style '" + EnumBase.getName(FontStyle.class, style) + "'");

        this.unit = unit;
        this.kind = gdiCharSet;
        this.autoScale = gdiVerticalFont;

        Map<TextAttribute, Object> fontAttributes = new HashMap<>();
        // Regular posture and weight are the baseline, so only the bits in style can make the font
        // bold or italic.
        fontAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        fontAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

        this.size = emSize;
        double scaledSize = this.size;
        // The AWT size is in unit 2, so other units are converted first; an emSize of 12 in unit 2
        // becomes SIZE 12 directly.
        if (this.unit != 2)
            scaledSize = com.aspose.python.barcode.internal.rendering.RenderUtils.convertUnitDefault(this.unit, 2, this.size);

        fontAttributes.put(TextAttribute.SIZE, new Float(scaledSize));
        Map map = com.aspose.python.barcode.internal.rendering.FontUtils.applyStyle(fontAttributes, style, updateToGdi);
        Font derivedFont = family.getFontForStyle(style);
        font = derivedFont.deriveFont(map);
        // The name comes from the derived AWT font, so a substituted family shows up in getName.
        this.name = font.getName();
    }

    private static boolean isVertical(String newFamilyName) {
        // Null and empty names are not vertical; only a leading '@' counts.
        return ((newFamilyName != null) && (newFamilyName.length() > 0) && (newFamilyName.charAt(0) == '@'));
    }

    private float getAspectRatio() {
        // The double cast avoids integer division, which would make most ratios 1 or 0.
        return (float) ((double) getFamily().getLineHeight(getStyle()) / getFamily().getUnitsPerEm(getStyle()));
    }

    private static int styleOf(Font font) {
        // Builds the same bit layout as getStyle from an attribute map: a weight at or above
        // WEIGHT_BOLD sets 1, an oblique posture sets 2, and underline and strikethrough on set 4
        // and 8.
        int result = 0;
        Map attrs = font.getAttributes();
        Float weight = (Float) attrs.get(TextAttribute.WEIGHT);
        if (weight != null)
            if (weight >= TextAttribute.WEIGHT_BOLD)
                result |= 1;
        float posture = 0.0f;
        Float tempPosture = (Float) attrs.get(TextAttribute.POSTURE);
        if (tempPosture != null)
            posture = tempPosture;
        if (posture == TextAttribute.POSTURE_OBLIQUE)
            result |= 2;
        Integer underline = (Integer) attrs.get(TextAttribute.UNDERLINE);
        if (underline != null)
            if (underline == TextAttribute.UNDERLINE_ON)
                result |= 4;
        Boolean strikethrough = (Boolean) attrs.get(TextAttribute.STRIKETHROUGH);
        if (strikethrough != null)
            if (strikethrough == TextAttribute.STRIKETHROUGH_ON)
                result |= 8;
        return result;
    }

    public static Font toFont(TextFont font) {
        // Null maps to null, and a disposed font throws from getFont.
        return font == null ? null : font.getFont();
    }

    public static TextFont fromFont(Font font) {
        // Null maps to null; every other font is registered with the local GraphicsEnvironment on
        // each call before it is wrapped.
        if (font == null) {
            return null;
        } else {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            ge.registerFont(font);
            return new TextFont(font);
        }
    }
}
