/*
 * Turns text into a Color2 by trying the empty string, a known color name, the two '#' forms and
 * finally a comma list, in that order; the first form that fits decides. Number syntax and
 * byte-range checks live in shared helpers, and every parse failure surfaces as ArgumentException.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * Reads a color from text: a known color name (any case), "#RRGGBB" or "#RGB", or a comma-separated list of one
 * (the ARGB value), three (red, green, blue) or four (alpha, red, green, blue) numbers; a number may be decimal or
 * hex with a "#", "0x" or "&h" prefix.
 */
public class ColorParser
{
    public Object parse(Culture culture, String text)
    {
        String s = text.trim();
        if (s.length() == 0)
        {
            return new Color2();
        }
        Color2 known = ColorMath.fromName(s);
        if (known != null)
        {
            return known;
        }
        if (s.charAt(0) == '#' && s.length() == 7)
        {
            // parseNumber strips the '#', and the OR forces full alpha. Other '#' lengths fall
            // through to the comma list, where "#80FF0000" becomes one token read as the whole
            // ARGB value.
            return Color2.fromArgb(0xFF000000 | parseNumber(s));
        }
        if (s.charAt(0) == '#' && s.length() == 4)
        {
            int r = Character.digit(s.charAt(1), 16), g = Character.digit(s.charAt(2), 16), b = Character.digit(s.charAt(3), 16);
            if (r < 0 || g < 0 || b < 0)
            {
                throw new ArgumentException("Invalid color: " + text);
            }
            // Each hex digit is doubled into a byte: "#1F0" gives 17, 255, 0.
            return Color2.fromArgb(r * 17, g * 17, b * 17);
        }
        // split drops trailing empty tokens, so "1,2,3," counts as three numbers, while "1,,3"
        // fails on its empty middle token.
        String[] tokens = s.split(",");
        int[] v = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++)
        {
            v[i] = parseNumber(tokens[i].trim());
        }
        switch (v.length)
        {
            case 1:
                // No range check here: the single number is the whole ARGB value.
                return Color2.fromArgb(v[0]);
            case 3:
                return Color2.fromArgb(checkByte(v[0]), checkByte(v[1]), checkByte(v[2]));
            case 4:
                return Color2.fromArgb(checkByte(v[0]), checkByte(v[1]), checkByte(v[2]), checkByte(v[3]));
            default:
                throw new ArgumentException("Invalid color: " + text);
        }
    }

    private static int checkByte(int value)
    {
        if (value < 0 || value > 255)
        {
            throw new ArgumentException("Color component out of range: " + value);
        }
        return value;
    }

    private static int parseNumber(String s)
    {
        try
        {
            String lower = s.toLowerCase();
            if (lower.startsWith("#"))
            {
                // Parsed as a long and then cast, so hex up to FFFFFFFF fits by wrapping into
                // negative ints; decimal text goes through parseInt and must fit an int.
                return (int) Long.parseLong(s.substring(1), 16);
            }
            if (lower.startsWith("0x") || lower.startsWith("&h"))
            {
                return (int) Long.parseLong(s.substring(2), 16);
            }
            return Integer.parseInt(s);
        }
        catch (NumberFormatException e)
        {
            throw new ArgumentException("Invalid color: " + s);
        }
    }
}
