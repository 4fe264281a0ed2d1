package com.aspose.python.pdf.internal.imaging.internal.fonts2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontScanner;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;

import java.awt.Font;

/**
 * Provides utility font-related functions
 */
public class FontUtils {

    /**
     * Null means defaults; it is passed as-is to FontFamily in createFontOrDefault.
     */
    private static FontScanner fontSettings = null;

    /**
     * Set font settings globally be used for font loading and enumeration if required
     *
     * @param fontSettings FontSettings to use
     */
    public static void setFontSettings(FontScanner fontSettings) {
        // Also forwards to FontFallback, which discards its cached tables so they are rebuilt with
        // this scanner.
        FontUtils.fontSettings = fontSettings;
        FontFallback.setFontSettings(fontSettings);
    }

    /**
     * Get font settings used for font loading and enumeration. Null means default settings in use.
     *
     * @return Current FontSettings
     */
    public static FontScanner getFontSettings() {
        return fontSettings;
    }

    /**
     * Reset font settings to default
     */
    public static void resetFontSettings() {
        fontSettings = null;
        FontFallback.resetFontSettings();
    }

    /**
     * Get font's ascent
     *
     * @param font FontLoader to get metric for
     * @param style font style
     * @return ascent of the font
     */
    public static float getAscent(FontLoader font, int style) {
        FontFamily fontFamily = font.getFontFamily();
        return scaleMetric(fontFamily, font, style, fontFamily.getAscentOrFallback(style));
    }

    /**
     * Get font's descent
     *
     * @param font FontLoader to get metric for
     * @param style font style
     * @return descent of the font
     */
    public static float getDescent(FontLoader font, int style) {
        FontFamily fontFamily = font.getFontFamily();
        return scaleMetric(fontFamily, font, style, fontFamily.getDescentOrFallback(style));
    }

    /**
     * Get font's line spacing
     *
     * @param font FontLoader to get metric for
     * @param style font style
     * @return line spacing of the font
     */
    public static float getLineSpacing(FontLoader font, int style) {
        FontFamily fontFamily = font.getFontFamily();
        return scaleMetric(fontFamily, font, style, fontFamily.getLineHeight(style));
    }

    /**
     * Get font's external leading
     *
     * @param font FontLoader to get metric for
     * @param style font style
     * @return external leading of the font
     */
    public static float getExternalLeading(FontLoader font, int style) {
        FontFamily fontFamily = font.getFontFamily();
        // This is whatever the line height leaves after ascent and descent, e.g. 2355 - 1854 - 434
        // = 67 units before scaling. It is negative when ascent plus descent exceed the line
        // height.
        return scaleMetric(fontFamily, font, style, fontFamily.getLineHeight(style) - fontFamily.getAscentOrFallback(style) - fontFamily.getDescentOrFallback(style));
    }

    /**
     * Converts a metric in font design units to the unit of the font's size.
     */
    public static float scaleMetric(FontFamily fontFamily, FontLoader font, int style, int metric) {
        float fontSize = font.getNativeFont().getSize2D();
        float unitsPerEm = fontFamily.getUnitsPerEm(style);
        return scaleValue(fontSize, unitsPerEm, metric);
    }

    /**
     * Example: metric 1854, size 12, unitsPerEm 2048 gives 1854 * 12 / 2048, about 10.86. This is
     * float division, so a zero unitsPerEm yields Infinity or NaN rather than an exception.
     */
    public static float scaleValue(float fontSize, float unitsPerEm, int metric) {
        return metric * fontSize / unitsPerEm;
    }

    /**
     * Convert a value in the given unit into points
     *
     * @param value value to convert
     * @param unit specifies the unit of the given value
     * @param canvas GraphicsContext or NULL
     * @return value in points
     */
    public static float convertToPoints(float value, int unit, GraphicsContext canvas) {
        // Without a canvas a render hint of 1 is used.
        return (float)ColorUtils.toPoints(unit,
                canvas == null
                ? 1
                : canvas.getRenderHint(),
                value) / 1.0f;
    }

    /**
     * Convert units
     *
     * @param canvas GraphicsContext or NULL
     * @param value value to convert
     * @param fromUnit source unit
     * @param toUnit target unit
     * @return converted value
     */
    public static float convertGraphicsUnit(GraphicsContext canvas, float value, int fromUnit, int toUnit) {
        // Returned before the unit codes are checked, so equal codes never throw and never touch
        // the canvas.
        if (fromUnit == toUnit) {
            return value;
        }

        double inchValue = 0;
        double result = 0;
        // Converts through inches. World, Pixel and Display use canvas.getMiterLimit() as units
        // per inch, so those codes need a non-null canvas. Point is 72, Document 300 and
        // Millimeter 25.4 per inch. Example: 36 points is 0.5 inch, which is 12.7 millimeters.
        switch (fromUnit) {
            case 0: // World
            case 2: // Pixel
                inchValue = value / canvas.getMiterLimit();
                break;
            case 1: // Display
                inchValue = value / canvas.getMiterLimit();
                break;
            case 3: // Point
                inchValue = value / 72f;
                break;
            case 4: // Inch
                inchValue = value;
                break;
            case 5: // Document
                inchValue = value / 300;
                break;
            case 6: // Millimeter
                inchValue = value / 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        switch (toUnit) {
            case 0: // World
            case 2: // Pixel
                result = inchValue * canvas.getMiterLimit();
                break;
            case 1: // Display
                result = inchValue * canvas.getMiterLimit();
                break;
            case 3: // Point
                result = inchValue * 72;
                break;
            case 4: // Inch
                result = inchValue;
                break;
            case 5: // Document
                result = inchValue * 300;
                break;
            case 6: // Millimeter
                result = inchValue * 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        return (float) result;
    }

    /**
     * Replace ellipsis characters in string with "..." when the font cannot display them
     * @param font FontLoader object for measure - to check if the ellipsis character presents in the font
     * @param text string to replace
     * @return string with ellipsis replaced, if ellipsis character doesn't exist in the font
     */
    public static String replaceEllipsis(FontLoader font, String text) {
        // Text without U+2026 is returned untouched.
        if (text.contains("\u2026")) {
            if (font.getNativeFont().canDisplayUpTo(text) == -1)
                return text;
            // The pattern is a single literal character, so replaceAll acts as a plain replace.
            // The result is kept only if the whole string becomes displayable; otherwise the
            // original text, ellipsis included, comes back.
            String text1 = text.replaceAll("\u2026", "...");
            if (font.getNativeFont().canDisplayUpTo(text1) == -1)
                text = text1;
        }
        return text;
    }

    /**
     * Find fallback font that supports the same style and contains required glyphs
     *
     * @param font FontLoader object for style retrieving - italic, bold, etc.
     * @param text string to include in future - glyphs should be available for this string too
     * @return FontLoader object of fallback font or this font if no appropriate font found
     */
    public static FontLoader findFallbackFont(FontLoader font, String text) {
        return findFontForText(font, text, 0);
    }

    /**
     * Find font for text, skip first few fonts at the same level as specified
     *
     * @param font FontLoader object for style retrieving - italic, bold etc.
     * @param text string to include in future - glyphs should be available for this string too
     * @param skip number of fonts to skip (for multi-font fallback)
     * @return FontLoader object of fallback font or this font if no appropriate font found
     */
    public static FontLoader findFontForText(FontLoader font, String text, int skip) {
        // Fonts from the default list are returned as they are, without any coverage check.
        String[] commonFamilies = FontFallback.getDefaultFamilies();
        UnicodeScript[] unicodeScripts = UnicodeScript.getValues();
        for (String s : commonFamilies)
            if (s.equalsIgnoreCase(font.getName()))
                return font;
        // Index of the first character the font cannot display, or -1 when it displays all of
        // them; the script scan starts there.
        int space = FontLoader.toNativeFont(font).canDisplayUpTo(text);
        if (space == -1)
            return font;
        boolean[] used = new boolean[unicodeScripts.length];
        for (UnicodeScript uid : unicodeScripts)
            used[uid.ordinal()] = false;

        // Count of scripts found so far; the loop below stops early once all scripts are found
        int usedCount = 0;

        char[] textChars = text.toCharArray();

        // Limit the count of checked characters to avoid slowdown on big strings
        int limit = Math.min(textChars.length, 100);
        // The limit counts from the start of the text, so when the first undisplayable character
        // is at index 100 or later no script is marked and the original font comes back.
        for (int i = space; i < limit && usedCount < used.length; i++) {
            for (UnicodeScript uid : unicodeScripts) {
                if (!used[uid.ordinal()]) {
                    int[][] ranges = FontFallback.getUnicodeRanges(uid);
                    if (ranges != null) {
                        for (int j = 0; j < ranges.length; j++) {
                            if ((textChars[i] >= ranges[j][0] && textChars[i] <= ranges[j][1]) || (textChars[i] == ' ' && uid == UnicodeScript.LATIN)) { // Space character counts as Latin (ASCII)
                                used[uid.ordinal()] = true;
                                usedCount++;
                                break;
                            }
                        }
                    }
                }
            }
        }


        // Placeholder at 10pt, used only for its name in the filter below; it is replaced only by
        // the font that is returned.
        FontLoader fallbackFont = new FontLoader(FontFamily.getDefaultSansSerif(), 10f);
        int s = 0;

        Font[][] fonts = FontFallback.getInstance().getFonts();
        String[][] families = FontFallback.getInstance().getFontFamilies();

        // Candidates are visited in UnicodeScript order, then in row order. A candidate must
        // display the entire text and belong to a script marked above. A font whose name equals
        // the default sans-serif name qualifies only when that name was the one requested.
        for (int i = 0; i < unicodeScripts.length; i++) {
            for (int j = 0; j < fonts[i].length; j++)
            {
                // When the scan replaced a row with more fonts than families, the loaded font's
                // own family name is used; otherwise the requested name is used.
                String name = fonts[i].length > families[i].length ? fonts[i][j].getFamily() : families[i][j];
                if ((!fallbackFont.getName().equalsIgnoreCase(fonts[i][j].getName()) || fallbackFont.getName().equalsIgnoreCase(name)) &&
                        fonts[i][j].canDisplayUpTo(text) == -1 &&
                        ((i < unicodeScripts.length && used[i]) || (i >= unicodeScripts.length && usedCount > 0))) {
                    // skip passes over that many qualifying candidates, counted across all rows.
                    // The last family of a row is taken regardless of skip.
                    if (skip <= s || j >= families[i].length - 1) { // Force choose last font if not enough
                        float scale = FontFallback.getInstance().getScale(unicodeScripts[i]);
                        fallbackFont = new FontLoader(name, font.getSize() * scale, font.getStyle(), font.getUnit(), font.getGdiCharSet(), font.getGdiVerticalFont());
                        // A script-specific scale returns at once, without size matching.
                        if (scale != 1f)
                            return fallbackFont;
                        float originalSize = getAscent(font, font.getStyle()) + getDescent(font, font.getStyle());
                        float newSize = getAscent(fallbackFont, fallbackFont.getStyle()) + getDescent(fallbackFont, fallbackFont.getStyle());
                        // Only enlarges: the ascent-plus-descent ratio is capped at 1.1. For
                        // example, 12 against 10 gives 1.2, so the size grows by 1.1. A taller
                        // fallback is never shrunk.
                        if (newSize < originalSize) {
                            scale = Math.min(originalSize / newSize, 1.1f);
                            fallbackFont = new FontLoader(fallbackFont.getFontFamily(), fallbackFont.getSize() * scale, fallbackFont.getStyle(), fallbackFont.getUnit(), fallbackFont.getGdiCharSet(), fallbackFont.getGdiVerticalFont());
                        }
                        return fallbackFont;
                    }

                    ++s;
                }
            }
        }
        // No qualifying candidate, so the original font comes back.
        return font;
    }

    /**
     * Map string to Private Use Area
     *
     * @param familyName Font family name to decide if mapping is required
     * @param text Text to map
     * @return text with every character ORed with 0xF000, or the original text
     */
    public static String mapToPrivateUse(String familyName, String text) {
        // Only families in the common list are mapped; for others the text is returned unchanged.
        String[] validFamilies = FontFallback.getCommonFamilies();
        for (String family : validFamilies)
            if (family.equalsIgnoreCase(familyName))
            {
                char[] textChars = text.toCharArray();
                // The top four bits are forced on. For example, 'A' (0x41) becomes 0xF041 and
                // 0x2026 becomes 0xF026.
                for (int i = 0; i < textChars.length; i++)
                    textChars[i] |= 0xF000;
                return new String(textChars);
            }

        return text;
    }

    /**
     * A null script matches anything, and empty text returns true. Only the first 100 chars are
     * checked, and space is accepted for every script.
     */
    public static boolean containsOnlyScript(String text, UnicodeScript script) {
        if (script == null)
            return true;
        char[] textChars = text.toCharArray();
        int limit = Math.min(textChars.length, 100);
        int[][] ranges = FontFallback.getUnicodeRanges(script);
        if (ranges != null)
            for (int i = 0; i < limit; i++) {
                boolean found = false;
                for (int j = 0; j < ranges.length; j++) {
                    if ((textChars[i] >= ranges[j][0] && textChars[i] <= ranges[j][1]) || textChars[i] == ' ') {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    return false;
            }
        else
            return false;
        return true;
    }

    public static int getVersion(int type) {
        return 571;
    }

    /**
     * Null returns false; the comparison against the common list ignores case.
     */
    public static boolean isKnownFontFamily(String fontFamily) {
        if (fontFamily != null) {
            String[] validFamilies = FontFallback.getCommonFamilies();
            for (String family : validFamilies)
                if (family.equalsIgnoreCase(fontFamily))
                    return true;
        }
        return false;
    }

    /**
     * Creates font or return default
     * @param fontFamily A requested font family
     * @return A FontFamily with requested font family or default
     */
    public static FontFamily createFontOrDefault(String fontFamily) {
        // Any exception, including a missing family, yields the default sans-serif family.
        try {
            return new FontFamily(fontFamily, fontSettings);
        }
        catch (Exception ex) {
            return FontFamily.getDefaultSansSerif();
        }
    }

    /**
     * Creates font or return NULL
     * @param fontFamily A requested font family
     * @return A FontFamily with requested font family or NULL
     */
    public static FontFamily tryCreateFont(String fontFamily) {
        // Any exception yields null.
        try {
            return new FontFamily(fontFamily);
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Checks that the string contains no control characters.
     *
     * @param baseFont The font (not used).
     * @param str The str.
     * @return true if no control character is found.
     */
    public static boolean hasNoControlChars(FontLoader baseFont, String str)
    {
        int len = str.length();
        // Steps one char at a time, so after a supplementary code point the next step tests its
        // low surrogate alone.
        for (int i = 0; i < len; i++)
        {
            int c = str.codePointAt(i);
            if (Character.isISOControl(c))
            {
                return false;
            }
        }
        return true;
    }

}
