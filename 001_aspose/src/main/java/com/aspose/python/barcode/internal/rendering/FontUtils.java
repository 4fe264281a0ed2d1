/*
 * Prepares AWT fonts for drawing text. It applies small tracking and width corrections, maps style
 * bit flags onto TextAttribute entries, and loads a named font from a ShapeSource registry with a
 * fallback to a default family. loadFont passes its result to deriveFontSafely through one-element
 * arrays used as out parameters, and deriveFontSafely runs applyStyle on the attribute map it
 * builds. The class also rescales font sizes between units and resolutions, estimates text width
 * from the space width, tests whether probed characters share one width, and trims trailing
 * whitespace.
 */
package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.fonts2.FontFactory;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.text.DefaultShapeSource;
import com.aspose.python.barcode.internal.text.ShapeSource;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.awt.font.TransformAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class FontUtils {

    /**
     * Returns the input font unchanged unless a correction applies; textFont and its name must be
     * non-null. Bold SimSun (style bit 0x1) always gets tight tracking and a horizontal scale:
     * 0.99214 for alignment 0 with a generic-typographic format, and 0.99216 in every other case.
     * Any other font gets a tracking of 0.014 only when the format is null or not
     * generic-typographic and the alignment is 2, 3 or 4.
     */
    public static TextFont applyCompensation(TextFont textFont, StringFormat format, int textAlignment) {
        final String name = textFont.getName();
        TextFont correctedFont = textFont;
        Map<TextAttribute, Object> fontMap = new HashMap<TextAttribute, Object>();
        // bold SimSun: tight tracking and a slight horizontal squeeze
        if (name.equalsIgnoreCase("SimSun") && (textFont.getStyle() & 0x1) != 0) {
            if (textAlignment == 0 && (format == null || !format.isGenericTypographic()))
            {
                fontMap.put(TextAttribute.TRACKING, TextAttribute.TRACKING_TIGHT);
                fontMap.put(TextAttribute.TRANSFORM, new TransformAttribute(Matrix.toTransform(new Matrix(0.99216f, 0.0f, 0.0f, 1f, 0.0f, 0.0f))));
                correctedFont = TextFont.withAttributes(textFont, fontMap);
            }
            else if (textAlignment == 0 && format != null && format.isGenericTypographic())
            {
               fontMap.put(TextAttribute.TRACKING, TextAttribute.TRACKING_TIGHT);
               fontMap.put(TextAttribute.TRANSFORM, new TransformAttribute(Matrix.toTransform(new Matrix(0.99214f, 0.0f, 0.0f, 1f, 0.0f, 0.0f))));
               correctedFont = TextFont.withAttributes(textFont, fontMap);
            }
            else if (textAlignment == 4 && (format == null || !format.isGenericTypographic()))
            {
                fontMap.put(TextAttribute.TRACKING, TextAttribute.TRACKING_TIGHT);
                fontMap.put(TextAttribute.TRANSFORM, new TransformAttribute(Matrix.toTransform(new Matrix(0.99216f, 0.0f, 0.0f, 1f, 0.0f, 0.0f))));
                correctedFont = TextFont.withAttributes(textFont, fontMap);
            }
            else
            {
                fontMap.put(TextAttribute.TRACKING, TextAttribute.TRACKING_TIGHT);
                fontMap.put(TextAttribute.TRANSFORM, new TransformAttribute(Matrix.toTransform(new Matrix(0.99216f, 0.0f, 0.0f, 1f, 0.0f, 0.0f))));
                correctedFont = TextFont.withAttributes(textFont, fontMap);
            }
        }
        else if (format == null || !format.isGenericTypographic()) {
            if (textAlignment == 4 || textAlignment == 2 || textAlignment == 3)
            {
                Float trackingValue = 0.014f;
                fontMap.put(TextAttribute.TRACKING, trackingValue);
                correctedFont = TextFont.withAttributes(textFont, fontMap);
            }
        }

        return correctedFont;
    }

    /**
     * The style bits map as 1 bold, 2 oblique, 4 underline and 8 strikethrough, and every bit is
     * resolved either way. For example, style 5 leaves bold weight, regular posture, underline on
     * and the strikethrough key removed.
     */
    public static Map applyStyle(Map fontAttrs, int style, boolean useNewMap) {

        Map dstFontAttrs;
        if (useNewMap) {
            // Hashtable rejects null values, so only non-null entries are copied. When useNewMap
            // is false, the caller's map is changed in place and returned.
            dstFontAttrs = new Hashtable(fontAttrs.size());

            for (Object key : fontAttrs.keySet()) {
                Object value = fontAttrs.get(key);
                if (value != null) {
                    dstFontAttrs.put(key, value);
                }
            }
        } else dstFontAttrs = fontAttrs;

        if ((style & 1) == 1) {
            dstFontAttrs.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        } else {
            dstFontAttrs.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        }

        if ((style & 2) == 2) {
            dstFontAttrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        } else {
            dstFontAttrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        if ((style & 4) == 4) {
            dstFontAttrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        } else {
            dstFontAttrs.remove(TextAttribute.UNDERLINE);
        }

        if ((style & 8) == 8) {
            dstFontAttrs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        } else {
            dstFontAttrs.remove(TextAttribute.STRIKETHROUGH);
        }

        return dstFontAttrs;
    }

    public static Font loadFont(String font_name, float size, ShapeSource shapeSource)
    {
        Font resultFont = null;

        // Element 0 is read without a check, so a non-null result must hold at least one font.
        java.awt.Font[] loadedFonts = shapeSource.getRegistry().getFonts(font_name);
        if (loadedFonts != null) {
            resultFont = loadedFonts[0];
        }

        //fallback to default font
        if (resultFont == null) {
            final String defaultFontFamily = FontFactory.createFont(1).getFamilyName();

            DefaultShapeSource defaultShapeSource = new DefaultShapeSource();
            loadedFonts = defaultShapeSource.getRegistry().getFonts(defaultFontFamily);

            // This leaves the last font in the default family's list, or null if that list is
            // empty.
            for (java.awt.Font font : loadedFonts) {
                resultFont = font;
            }

            font_name = defaultFontFamily;
        }

        // These one-element arrays serve as out parameters for deriveFontSafely, and only tmpFont
        // is read back.
        int[] unit_graphics = {3};
        byte[] style_wh = {1};
        boolean[] isVertical = {false};
        HashMap[] tmpFontAttributes = {null};
        float[] tmpFontSize = {size};
        Font[] tmpFont = {null};

        deriveFontSafely(font_name, resultFont, size, 0, 3, (byte) 1, false,
                unit_graphics, style_wh, isVertical, tmpFontAttributes, tmpFontSize, tmpFont, new String[]{font_name});

        return tmpFont[0];
    }

    private static void deriveFontSafely(String familyName, Font font, float emSize, int style, int unit, byte style_wh, boolean isVertical, int[] unit_graphics, byte[] NewStyle_wh, boolean[] NewisVertical, Map<TextAttribute, Object>[] fontAttributes, float[] NewemSize, Font[] tmpFfont, String[] NewfamilyName) {
        // emSize must be finite and above zero, and unit 1 is refused. A bad size or unit throws
        // ArgumentException before any output array is touched.
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0f) {
            throw new ArgumentException("Parameter 'emSize' is invalid");
        }

        if (unit == 1) { // GraphicsUnit.Display
            throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");
        }

        unit_graphics[0] = unit;
        NewStyle_wh[0] = style_wh;
        NewisVertical[0] = isVertical;

        fontAttributes[0] = new HashMap<TextAttribute, Object>();
        fontAttributes[0].put(TextAttribute.FAMILY, familyName);

        fontAttributes[0].put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        fontAttributes[0].put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

        NewemSize[0] = emSize;
        double defaultSize = NewemSize[0];
        // A size in any unit other than 2 is converted to unit 2 by RenderUtils.convertUnitDefault
        // before being stored as TextAttribute.SIZE.
        if (unit_graphics[0] != 2) {
            defaultSize = RenderUtils.convertUnitDefault(unit_graphics[0], 2, (double) NewemSize[0]);
        }

        fontAttributes[0].put(TextAttribute.SIZE, new java.lang.Float((float) defaultSize));

        // The style is applied to this same map, overwriting the regular weight and posture set
        // above when the style bits ask for it.
        applyStyle(fontAttributes[0], style, false);

        Map dstFontAttributes = fontAttributes[0];

        tmpFfont[0] = font.deriveFont(dstFontAttributes);

        String derivedFamily = tmpFfont[0].getFamily();

        // Pattern.quote makes this an exact, case-sensitive comparison. If the derived font
        // reports a different family, it is rebuilt from the original font at the converted size
        // with the family attribute dropped, so that font keeps its own family.
        if (!derivedFamily.matches(java.util.regex.Pattern.quote(familyName))) {
            java.awt.Font fontWoSize = font.deriveFont((float) defaultSize);

            dstFontAttributes.remove(TextAttribute.FAMILY);

            tmpFfont[0] = fontWoSize.deriveFont(dstFontAttributes);
        }

        NewfamilyName[0] = tmpFfont[0].getName();
    }

    public static TextFont convertSize(Graphics2 graphics, TextFont textFont)
    {
        double sz;

        // There are three cases. If both units are supported, the size is kept. If the font unit
        // is supported but the page unit is not, the size scales by the DPI ratio, so 12 at a
        // ratio of 1.5 becomes 18. If the font unit is unsupported, the size is divided by the
        // page scale (treated as 1 for page unit 1), scaled by the same ratio, and converted into
        // the page unit.
        if (RenderUtils.isSupportedUnit(textFont.getUnit())) {
            if (RenderUtils.isSupportedUnit(graphics.getPageUnit())) {
                sz = textFont.getSize();
            }
            else {
                sz = textFont.getSize() * (graphics.getDpiY() / RenderUtils.getDefaultDpiY());
            }
        }
        else {
            float graphics_dpi = graphics.getPageScale();
            if (graphics.getPageUnit() == 1) {
                graphics_dpi = 1f;
            }

            float fontSizePixels =
                    (textFont.getSize() / graphics_dpi) * (graphics.getDpiY() / RenderUtils.getDefaultDpiY());
            sz = RenderUtils.convertUnitDefault(textFont.getUnit(), graphics.getPageUnit(), fontSizePixels);
        }

        return TextFont.withSize(textFont, (float)sz, graphics.getPageUnit());
    }

    public static float[] estimateWidth(Graphics2 graphics, TextFont textFont)
    {
        if (graphics == null) {
            return new float[] { 0 };
        }
        float w = Graphics2.getGraphics(graphics).
                getFontMetrics(TextFont.toFont(textFont)).charWidth(' ');
        // The estimate is the space width times a size-dependent factor. With a space width of 4
        // at size 10, a non-uniform font gives 4 × 13.5 = 54 and a uniform one gives 4 × 6.5 = 26.
        if (!isUniformWidth(graphics, textFont)) {
            return new float[] { w * (9.5f + textFont.getSize() * 0.4f) };
        }

        return new float[] { w * (5.5f + textFont.getSize() * 0.1f) };
    }

    public static boolean isUniformWidth(Graphics2 graphics, TextFont textFont)
    {
        // computeUniformWidth returns -1 only on a width mismatch, so a font whose probed widths
        // are all zero counts as uniform.
        return computeUniformWidth(graphics, textFont) != -1f;
    }

    private static float computeUniformWidth(Graphics2 graphics, TextFont textFont)
    {
        int baseCharWidth = 0;
        FontMetrics m = Graphics2.getGraphics(graphics).
                getFontMetrics(TextFont.toFont(textFont));

        int[] widthMatrix = m.getWidths();
        int[] indexes = new int[] {};

        // Indexes 0, 1, 2, 5 and 8 of the widths table are checked only when the table has more
        // than eight entries; a shorter table goes straight to the character probes.
        if (widthMatrix.length > 8)
            indexes = new int[]{0, 1, 2, 5, 8};
        char[] chars = new char[]{ ' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@' };

        // check charwidth array first
        for (int index : indexes)
        {
            // The first non-zero width becomes the base. After that, any differing width, zero
            // included, returns -1.
            if (baseCharWidth == 0 && widthMatrix[index] != 0)
                baseCharWidth = widthMatrix[index];
            if (baseCharWidth != 0)
                if (widthMatrix[index] != baseCharWidth)
                    return -1;
        }

        // If the table gave no base, the space width seeds it, and the ten probe characters must
        // all match it.
        if (baseCharWidth == 0)
            baseCharWidth = m.charWidth(chars[0]);
        for (char ch : chars)
        {
            int i = m.charWidth(ch);
            if (baseCharWidth == 0 && i != 0)
                baseCharWidth = i;
            if (baseCharWidth != 0)
                if (i != baseCharWidth)
                    return -1;
        }

        return baseCharWidth;
    }

    private static Boolean matchesJavaVersion(String version) {
        try {
            // Any exception while reading the property, such as SecurityException, yields null, so
            // callers get three possible outcomes.
            String actualVersion = java.lang.System.getProperty("java.version");
            return version.equalsIgnoreCase(actualVersion);
        } catch (Exception ignoredException) {
            return null;
        }
    }

    public static boolean needsCalibriWorkaround(TextFont textFont) {
        boolean result = "Calibri".equalsIgnoreCase(textFont.getName());
        if (result) {
            Boolean windows7JRE = matchesJavaVersion("1.6.0_45");
            Boolean windows8JRE = matchesJavaVersion("1.7.0_21");
            // True for Calibri when either version probe matches, or when both probes returned
            // null.
            result = (windows7JRE == null && windows8JRE == null) || (windows7JRE != null && windows7JRE) || (windows8JRE != null && windows8JRE);
        }
        return result;
    }

    public static String trimTrailing(String t) {
        if (t == null || t.length() == 0) {
            return t;
        }

        int j = t.length();
        int i = j;
        // Only space, tab, CR and LF are stripped. For "ab \t\n", i walks back from 4 and stops at
        // 'b', so j ends at 2 and the result is "ab". An all-whitespace string gives "", and the
        // same instance comes back when nothing was trimmed.
        while (i-- > 0 && (t.charAt(i) == ' ' || t.charAt(i) == '\t'
                || t.charAt(i) == '\r' || t.charAt(i) == '\n')) {
            j = i;
        }

        if (j == t.length()) {
            return t;
        }
        return t.substring(0, j);
    }
}
