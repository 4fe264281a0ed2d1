/*
 * Turns a FontHandle (or the header of a FontRecord) into Java AWT fonts for a DeviceContext.
 * initialize maps the handle's fields to TextAttribute entries, resolves the family through
 * FontUtils and FontLoader, and derives both an upright font and a font rotated by the baseline
 * angle. It also records the effect, underline and strikethrough flags for callers to read through
 * the getters. applyTo installs one of the two fonts on the context's Graphics, and deepClone
 * builds a copy that shares both Font objects.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontUtils;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

public final class FontSpec implements DeepCloneable
{

    /**
     * The high nibble of pitchAndFamily holds the family. The values below are compared against
     * that nibble.
     */
    static final int FAMILY_MASK = 0xF0;

    static final int FAMILY_DONTCARE = 0x00;

    static final int FAMILY_ROMAN = 0x10;

    static final int FAMILY_SWISS = 0x20;

    static final int FAMILY_MODERN = 0x30;

    static final int FAMILY_SCRIPT = 0x40;

    static final int FAMILY_DECORATIVE = 0x50;

    static final int OUTLINE_OP = 3;

    static final int SHADOW_OP = 4;

    static final int INVERT_OP = 5;

    String family;

    int charset;

    Font font;

    Font rotatedFont;

    float width = 0;

    boolean underlined;

    boolean strikethrough;

    boolean outlined = false;

    boolean shadowed = false;

    boolean inverted = false;

    /**
     * Buckets a numeric weight into TextAttribute weights at boundaries of 300, 400, 500, 600,
     * 700, 800 and 900. For example, 450 gives WEIGHT_REGULAR, 650 gives WEIGHT_DEMIBOLD, and 950
     * gives WEIGHT_ULTRABOLD.
     */
    static Float toFontWeight(int weight)
    {
        if (weight < 400)
        {
            if (weight < 300)
            {
                return TextAttribute.WEIGHT_EXTRA_LIGHT;
            }
            else
            {
                return TextAttribute.WEIGHT_DEMILIGHT;
            }
        }
        else if (weight < 700)
        {
            if (weight < 500)
            {
                return TextAttribute.WEIGHT_REGULAR;
            }
            else if (weight < 600)
            {
                return TextAttribute.WEIGHT_MEDIUM;
            }
            else
            {
                return TextAttribute.WEIGHT_DEMIBOLD;
            }
        }
        else if (weight < 800)
        {
            return TextAttribute.WEIGHT_BOLD;
        }
        else if (weight < 900)
        {
            return TextAttribute.WEIGHT_EXTRABOLD;
        }
        else
        {
            return TextAttribute.WEIGHT_ULTRABOLD;
        }
    }

    public FontSpec(DeviceContext dc, FontRecord fontRecord)
    {
        initialize(dc, fontRecord.header, fontRecord);
    }

    public FontSpec(DeviceContext dc, FontHandle handle)
    {
        initialize(dc, handle, null);
    }

    private void initialize(DeviceContext dc, FontHandle handle, FontRecord fontRecord)
    {
        // The handle's angles are in tenths of a degree, so an escapement of 900 is stored as 90.
        this.width = handle.escapement / 10f;
        // angle of baseline
        float b = (handle.orientation - handle.escapement) / 10f;
        // At most one effect is recorded. Any value other than 3, 4 or 5 leaves all three flags
        // false.
        switch (handle.effect)
        {
            case OUTLINE_OP:
                outlined = true;
                break;
            case SHADOW_OP:
                shadowed = true;
                break;
            case INVERT_OP:
                inverted = true;
                break;
            default:
                break;
        }
        Map<TextAttribute, Object> fontSpecs = new HashMap<TextAttribute, Object>();

        // Masks to 0 to 255 so that a negative byte value does not give a negative charset.
        this.charset = (handle.charset & 0xFF);
        this.family = handle.faceName;
        if (this.family == null)
        {
            // When no face name string is set, the raw name bytes are decoded using the charset
            // computed just above.
            this.family = dc.decodeText(this.charset, handle.faceNameBytes);
        }
        if (!"".equals(this.family))
        {
            fontSpecs.put(TextAttribute.FAMILY, this.family);
        }
        else
        {
            // An empty family falls back to a generic name chosen by the pitch-and-family nibble.
            // For example, 0x22 masks to 0x20 and gives "sansserif". An unmatched nibble leaves
            // the fallback empty.
            String fallback = "";
            switch (handle.pitchAndFamily & 0xf0)
            {
                case FAMILY_ROMAN:
                    fallback = "serif";
                    break;
                case FAMILY_SWISS:
                    fallback = "sansserif";
                    break;
                case FAMILY_MODERN:
                    fallback = "monospaced";
                    break;
                case FAMILY_SCRIPT:
                    fallback = "script";
                    break;
                case FAMILY_DECORATIVE:
                    fallback = "decorative";
                    break;
                default:
                    break;
            }
            fontSpecs.put(TextAttribute.FAMILY, fallback);
            family = fallback;
        }
        Float sizeInPt = null;
        // A positive height is divided by 1.2, so 24 gives 20. A negative height is negated, so
        // -12 gives 12. A height of zero sets no size.
        if (handle.height > 0)
        {
            sizeInPt = handle.height / 1.2f;
        }
        else if (handle.height < 0)
        {
            sizeInPt = (float) (-handle.height);
        }
        if (sizeInPt != null)
        {
            fontSpecs.put(TextAttribute.SIZE, sizeInPt);
        }
        int fontStyle = 0;
        // A weight of 0 adds no weight attribute, so the loaded font's own weight stays in place.
        if (handle.weight != 0)
        {
            fontSpecs.put(TextAttribute.WEIGHT, toFontWeight(handle.weight));
            if (handle.weight >= 600)
            {
                fontStyle |= Font.BOLD;
            }
        }
        if (handle.italic != 0)
        {
            fontSpecs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
            fontStyle |= Font.ITALIC;
        }
        else
        {
            fontSpecs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        fontSpecs.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        this.underlined = (handle.underline != 0);
        if (underlined)
        {
            fontStyle |= 4;
        }
        this.strikethrough = (handle.strikeOut != 0);
        if (strikethrough)
        {
            fontStyle |= 8;
        }

        // The resolved family name replaces the requested one in the attribute map, so the derived
        // font names a family that actually loaded. The loader's 16-point size applies only when
        // the handle gave no size.
        FontFamily fontFamily = FontUtils.createFontOrDefault(family);
        FontLoader fl = new FontLoader(fontFamily, 16f);
        fontSpecs.put(TextAttribute.FAMILY, fontFamily.getFamilyName());

        this.font = fl.getFont().deriveFont(fontSpecs);
        // Width scaling needs both a non-zero requested width and a known size.
        if (handle.width != 0 && sizeInPt != null)
        {

            FontMetrics referenceMetrics = dc.getGraphics().getFontMetrics(font);

            // getWidths gives the advance widths of the first 256 characters. Their mean is the
            // reference, so a requested width of 10 against a mean of 8 gives a WIDTH factor of
            // 1.25.
            int[] widths = referenceMetrics.getWidths();

            float sum = 0;
            for (int i = 0; i < widths.length; i++)
            {
                sum += widths[i];
            }
            sum /= widths.length;

            float extension = handle.width / sum;
            fontSpecs.put(TextAttribute.WIDTH, extension);
            this.font = font.deriveFont(fontSpecs);
        }

        // A baseline angle of 0.05 degrees or less counts as none, and then rotatedFont is the
        // same object as font.
        if (Math.abs(b) > 0.05)
        {

            AffineTransform affineTransform = AffineTransform.getRotateInstance(Math.toRadians(b));
            this.rotatedFont = this.font.deriveFont(affineTransform);
        }
        else
        {
            this.rotatedFont = this.font;
        }

    }

    /**
     * Builds the spec straight from a name, style and size, with no rotation, no effects and
     * charset 1. Both fonts are the same object.
     */
    public FontSpec(String fontName, int style, int size)
    {
        FontLoader fc = FontLoader.create(fontName, size, style);

        Font created = fc.getFont();
        this.rotatedFont = created;
        this.font = created;
        this.family = fontName;
        this.charset = 1;
    }

    public void applyTo(DeviceContext dc, int rotate)
    {

        Font apply = null;
        // Only the value 2 selects the rotated font. Every other value installs the upright one.
        if (rotate == 2)
        {
            apply = rotatedFont;
        }
        else
        {
            apply = font;
        }

        dc.getGraphics().setFont(apply);
    }

    public String getFamily()
    {
        return this.family;
    }

    public int getCharset()
    {
        return charset;
    }

    public Font getFont()
    {
        return font;
    }

    public Font getRotatedFont()
    {
        return rotatedFont;
    }

    public float getWidth()
    {
        return width;
    }

    public boolean isUnderlined()
    {
        return underlined;
    }

    public boolean isStrikethrough()
    {
        return strikethrough;
    }

    public boolean isOutlined()
    {
        return outlined;
    }

    public boolean isShadowed()
    {
        return shadowed;
    }

    public boolean isInverted()
    {
        return inverted;
    }

    @Override
    public Object deepClone()
    {

        // The constructor loads a font by name, style and size, but the lines below replace it, so
        // the clone shares this instance's font and rotatedFont objects.
        FontSpec lfs = new FontSpec(this.family, font.getStyle(), (int) font.getSize());
        lfs.charset = this.charset;
        lfs.width = this.width;
        lfs.underlined = this.underlined;
        lfs.strikethrough = this.strikethrough;
        lfs.outlined = this.outlined;
        lfs.shadowed = this.shadowed;
        lfs.inverted = this.inverted;
        lfs.font = this.font;
        lfs.rotatedFont = this.rotatedFont;

        return lfs;
    }

}
