/*
 * Static helpers for text drawing: they scale font metrics from design units to the font size,
 * convert between unit codes, swap an ellipsis for dots, and pick a fallback font for text the
 * current font cannot show. Fallback lookup leans on ScriptFontMap: ScriptBlock ranges decide
 * which scripts the undisplayable chars belong to, and the cached per-script font rows supply the
 * candidates. A shape source given to setProvider is also handed to ScriptFontMap, which drops its
 * cached map so the next lookup rebuilds against that source. All state sits in static fields
 * shared by every caller.
 */
package com.aspose.python.barcode.internal.fonts2;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.text.ShapeSource;
import com.aspose.python.barcode.internal.graphics.FontFamily;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.TextFont;

import java.awt.Font;

public class FontUtils {
    /**
     * Source used by createFontOrDefault; it starts null and becomes null again after reset.
     */
    private static ShapeSource provider = null;
    private static final int DEFAULT_CODE = 571;

    public static void setProvider(ShapeSource shapeSource) {
        FontUtils.provider = shapeSource;
        ScriptFontMap.setProvider(shapeSource);
    }

    public static ShapeSource getProvider() {
        return FontUtils.provider;
    }

    /**
     * Clears the local provider but gives ScriptFontMap a new DefaultShapeSource, so after a reset
     * the two no longer hold the same source.
     */
    public static void reset() {
        FontUtils.provider = null;
        ScriptFontMap.resetProvider();
    }

    public static float getAscent(TextFont font, int unti) {
        FontFamily family = font.getFamily();
        // Family metrics come in design units for the given unit code, and getScaledMetric scales
        // them to the font's point size.
        return getScaledMetric(family, font, unti, family.getAscent2(unti));
    }

    public static float getDescent(TextFont font, int unit) {
        FontFamily family = font.getFamily();
        return getScaledMetric(family, font, unit, family.getDescent2(unit));
    }

    public static float getHeight(TextFont font, int unti) {
        FontFamily family = font.getFamily();
        return getScaledMetric(family, font, unti, family.getLineHeight(unti));
    }

    public static float getExternalLeading(TextFont font, int unit) {
        FontFamily family = font.getFamily();
        // Leading is what the line height leaves after ascent and descent. With line height 2400,
        // ascent 1600, descent 400 and 2000 units per em, a 12 point font gets 400 * 12 / 2000 =
        // 2.4.
        return getScaledMetric(family, font, unit, family.getLineHeight(unit) - family.getAscent2(unit) - family.getDescent2(unit));
    }

    public static float getScaledMetric(FontFamily fontFamily, TextFont font, int unit, int metric) {
        return unitsToPixels(font.getFont().getSize2D(), fontFamily.getUnitsPerEm(unit), metric);
    }

    /**
     * Scales linearly: 1600 units at 12 points with 2000 units per em gives 1600 * 12 / 2000 =
     * 9.6. A zero unitsPerEm gives infinity or NaN rather than an exception, because the math is
     * done in float.
     */
    public static float unitsToPixels(float sizeInPoints, float unitsPerEm, int unit) {
        return ((float) unit) * sizeInPoints / unitsPerEm;
    }

    public static boolean isBold(FontFamily fontFamily) {
        return fontFamily.hasGlyph(2) && !fontFamily.hasGlyph(0);
    }

    public static float toDeviceSize(float size, int unit, Graphics2 graphics2) {
        // The target is the page unit of graphics2, or unit code 1 when no graphics is given.
        return ((float) (com.aspose.python.barcode.internal.rendering.RenderUtils
                .convertUnitDefault(unit, graphics2 == null ? 1 : graphics2.getPageUnit(), (double) size) / (double) 1.0f));
    }

    public static float convertUnits(Graphics2 graphics2, float value, int fromUnit, int toUnit) {
        // Equal codes return before graphics2 is read, so a null graphics works in that case.
        if (fromUnit == toUnit)
            return value;
        double initial = (double) 0.0f;
        double result = (double) 0.0f;

        // Convert to inches first, then to the target unit.
        double inches;
        // Codes 0, 1 and 2 divide by the vertical DPI and need a non-null graphics2. Codes 3 to 6
        // use fixed per-inch factors of 72, 1, 300 and 25.4. So 36 in code 3 is 0.5 inch, which
        // becomes 12.7 in code 6. Any other code throws ArgumentException.
        switch (fromUnit) {
            case 1:
                inches = (double) (value / graphics2.getDpiY());
                break;
            case 2:
            case 0:
                inches = (double) (value / graphics2.getDpiY());
                break;
            case 3:
                inches = (double) (value / 72.0F);
                break;
            case 4:
                inches = (double) (value);
                break;
            case 5:
                inches = (double) (value / 300.0F);
                break;
            case 6:
                inches = (double) (value / 25.4F);
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }
        // Multiplies by the same factors the first switch divided by, so converting to another
        // code and back returns the value up to float rounding.
        switch (toUnit) {
            case 1:
                result = inches * graphics2.getDpiY();
                break;
            case 2:
            case 0:
                result = inches * graphics2.getDpiY();
                break;
            case 3:
                result = inches * 72d;
                break;
            case 4:
                result = inches;
                break;
            case 5:
                result = inches * 300d;
                break;
            case 6:
                result = inches * 25.4F;
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }
        return (float) result;
    }

    public static String replaceEllipsis(TextFont textFont, String text) {
        // Acts only when the text has an ellipsis and the font cannot show all of it. The dotted
        // form is kept only if the font can show every char of it; otherwise the original text is
        // returned.
        if (text.contains("…") && textFont.getFont().canDisplayUpTo(text) != -1) {
            String replaced = text.replaceAll("…", "...");
            if (textFont.getFont().canDisplayUpTo(replaced) == -1)
                text = replaced;
        }
        return text;
    }

    public static TextFont getFallbackFont(TextFont textFont, String text) {
        // Pass 0 takes the first qualifying font; a higher pass in findFallbackFont skips earlier
        // matches.
        return findFallbackFont(textFont, text, 0);
    }

    public static TextFont findFallbackFont(TextFont textFont, String text, int pass) {
        String[] defaultNames = ScriptFontMap.getDefaultFontNames();
        ScriptBlock[] blocks = ScriptBlock.copyValues();
        String[] names = defaultNames;
        int count = defaultNames.length;
        int index;
        // A font named in the default list is never replaced, whatever the text holds.
        for (index = 0; index < count; ++index) {
            String string = names[index];
            if (string.equalsIgnoreCase(textFont.getName()))
                return textFont;
        }
        // canDisplayUpTo gives the index of the first char the font cannot show, or -1 when it can
        // show them all, and then no fallback is needed.
        int firstMissing = TextFont.toFont(textFont).canDisplayUpTo(text);
        if (firstMissing == -1)
            return textFont;
        boolean[] usedBlocks = new boolean[blocks.length];
        ScriptBlock[] allBlocks = blocks;
        int blockCount = blocks.length;
        // usedBlocks is indexed by ordinal, and the font rows are read below by the same index. So
        // the row order in ScriptFontMap must follow ScriptBlock ordinals, as loadScriptFonts also
        // assumes.
        for (index = 0; index < blockCount; ++index)
            usedBlocks[allBlocks[index].ordinal()] = false;
        int matchedCount = 0;
        char[] chars = text.toCharArray();
        // Only the first 100 chars are classified, starting from the first undisplayable one. The
        // scan stops early once every block is marked.
        int limit = Math.min(chars.length, 100);
        // Mark the script blocks used by the characters the current font cannot display.
        for (int pos = firstMissing; pos < limit && matchedCount < usedBlocks.length; ++pos) {
            ScriptBlock[] blockList = blocks;
            int arrLen = blocks.length;
            for (int id = 0; id < arrLen; ++id) {
                ScriptBlock scriptBlock = blockList[id];
                if (!usedBlocks[scriptBlock.ordinal()]) {
                    int[][] ranges = ScriptFontMap.getRanges(scriptBlock);
                    if (ranges != null) {
                        for (int r = 0; r < ranges.length; ++r) {
                            // Compares single UTF-16 chars. A space counts for LATIN because the
                            // LATIN range starts at 33.
                            if (chars[pos] >= ranges[r][0] && chars[pos] <= ranges[r][1] || chars[pos] == 32 && scriptBlock == ScriptBlock.LATIN) {
                                usedBlocks[scriptBlock.ordinal()] = true;
                                ++matchedCount;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The name test below compares against this generic sans-serif font until a fallback is
        // picked. Fonts with the same name are passed over unless their family name matches it
        // too.
        TextFont candidate = new TextFont(FontFamily.getGenericSansSerif(), 10.0F);
        int skipped = 0;
        Font[][] fonts = ScriptFontMap.getInstance().getFonts();
        String[][] fontNames = ScriptFontMap.getInstance().getFontNames();
        for (int idx = 0; idx < blocks.length; ++idx) {
            for (int fontIndex = 0; fontIndex < fonts[idx].length; ++fontIndex) {
                Font font = fonts[idx][fontIndex];
                // A row longer than its name list was replaced by ScriptFontMap.findFonts, so the
                // family name is taken from the font itself.
                String familyName = fonts[idx].length > fontNames[idx].length ? font
                        .getFamily() : fontNames[idx][fontIndex];
                // A font qualifies when it can show the entire text and its row's block was marked
                // by the scan above.
                if ((!candidate.getName().equalsIgnoreCase(font.getName()) || candidate.getName()
                        .equalsIgnoreCase(familyName)) && font.canDisplayUpTo(text) == -1 && (idx < blocks.length && usedBlocks[idx]
                        || idx >= blocks.length && matchedCount > 0))
                    if (pass > skipped && fontIndex < fontNames[idx].length - 1) {
                        ++skipped;
                    } else {
                        // getScale gives 1.0 for a block with no entry. A font picked with any
                        // other scale is returned without the height adjustment.
                        float scale = ScriptFontMap.getInstance().getScale(blocks[idx]);
                        candidate = new TextFont(familyName, textFont.getSize() * scale, textFont
                                .getStyle(), textFont.getUnit(), textFont.getKind(), textFont.isAutoScale());
                        if (scale != 1.0F)
                            return candidate;
                        // Adds ascent and descent for each font at its own size to see whether the
                        // substitute draws shorter.
                        float originalHeight = getAscent(textFont, textFont.getStyle()) + getDescent(textFont, textFont.getStyle());
                        float candidateHeight = getAscent(candidate, candidate.getStyle()) + getDescent(candidate, candidate.getStyle());
                        // Enlarge a smaller fallback font by at most 10%.
                        if (candidateHeight < originalHeight) {
                            // Example: an original height of 10 and a candidate height of 9 give
                            // min(1.11, 1.1) = 1.1, so a size-20 candidate becomes 22. A candidate
                            // that is as tall or taller keeps its size.
                            scale = Math.min(originalHeight / candidateHeight, 1.1F);
                            candidate = new TextFont(candidate.getFamily(), candidate.getSize() * scale, candidate
                                    .getStyle(), candidate.getUnit(), candidate.getKind(), candidate.isAutoScale());
                        }
                        return candidate;
                    }
            }
        }
        // When no font qualifies, the caller keeps its original font.
        return textFont;
    }

    // For the known fonts, shifts every character into the U+F000 private use range.
    public static String mapToPrivateArea(String fontName, String text) {
        String[] names = ScriptFontMap.getKnownFontNames();
        int count = names.length;
        for (int id = 0; id < count; ++id) {
            String string = names[id];
            if (string.equalsIgnoreCase(fontName)) {
                char[] chars = text.toCharArray();
                for (int z = 0; z < chars.length; ++z)
                    chars[z] = (char) (chars[z] | 61440);
                return new String(chars);
            }
        }
        return text;
    }

    public static boolean hasGlyphsFor(String text, ScriptBlock scriptBlocks) {
        // A null block accepts any text, while a block without ranges rejects it.
        if (scriptBlocks == null)
            return true;
        char[] chars = text.toCharArray();
        int limit = Math.min(chars.length, 100);
        int[][] ranges = ScriptFontMap.getRanges(scriptBlocks);
        if (ranges == null)
            return false;
        // Only the first 100 chars are checked, and each must lie in one of the block's ranges or
        // be a space; empty text passes. "a b" passes for LATIN, but "é" fails because LATIN
        // covers only 33 to 127.
        for (int z = 0; z < limit; ++z) {
            boolean matched = false;
            for (int r = 0; r < ranges.length; ++r) {
                if (chars[z] >= ranges[r][0] && chars[z] <= ranges[r][1] || chars[z] == 32) {
                    matched = true;
                    break;
                }
            }
            if (!matched)
                return false;
        }
        return true;
    }

    public static int getFixedValue(int value) {
        return 571;
    }

    public static boolean isKnownFont(String fontName) {
        // Case-insensitive match against a fresh copy of the known names; a null name is never
        // known.
        if (fontName != null) {
            String[] names = ScriptFontMap.getKnownFontNames();
            int count = names.length;
            for (int id = 0; id < count; ++id) {
                String string = names[id];
                if (string.equalsIgnoreCase(fontName))
                    return true;
            }
        }
        return false;
    }

    public static FontFamily createFontOrDefault(String font1) {
        // Any exception while building the family with the current provider falls back to the
        // generic sans-serif family instead of being thrown.
        try {
            return new FontFamily(font1, provider);
        } catch (Exception ex) {
            return FontFamily.getGenericSansSerif();
        }
    }

    public static FontFamily tryCreateFont(String name) {
        try {
            // Unlike createFontOrDefault, this passes no provider and reports failure as null.
            return new FontFamily(name);
        } catch (Exception ex) {
            return null;
        }
    }

    public static boolean isPrintable(TextFont textFont, String str) {
        // Walks char indexes, so a surrogate pair is checked once as a full code point at its high
        // half and again as the lone low half. Any unprintable result makes the answer false.
        for (int z = 0; z < str.length(); ++z) {
            if (com.aspose.python.barcode.internal.text.CharInfo.isUnprintable(str.codePointAt(z)))
                return false;
        }
        return true;
    }

}
