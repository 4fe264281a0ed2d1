package com.aspose.mw.barcode.util;

import com.aspose.mw.barcode.MwBarcodeException;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The Class MwAssist.
 * This class is designed for specifing helper methods
 */
public class MwAssist {

    /**
	 * Converts a PHP array string of the form {key=value,...} to an array of its values.
	 * @param stringArray input array as a string.
	 * @return returns an array of values.
	 */
    public static String[] convertPhpArray(String stringArray) {
        // Braces are removed anywhere in the string, not only at the ends, so a brace inside a
        // value disappears too.
        stringArray = stringArray.replace("{", "").replace("}", "");
        // Every comma starts a new element, so a value that contains a comma is split into two
        // elements. For example, "{a=1,b=2}" gives ["a=1", "b=2"] here and ["1", "2"] on return.
        String[] elements = stringArray.split(",");

        for (int i = 0; i < elements.length; i++) {
            // Takes the text between the first and second '=': "k=x=y" yields "x". An element with
            // no '=', or one ending in '=' (split drops trailing empties), throws
            // ArrayIndexOutOfBoundsException. This includes the single empty element left by an
            // input of "{}".
            elements[i] = elements[i].split("=")[1];
        }
        return elements;
    }

    /**
 * Converts a java.awt.Color to its hexadecimal RGB string
 * representation prefixed with a hash sign:
 * for instance, "#FF0000" for Color.red.
 * Only the right-most 24 bits of the specified
 * Color's RGB value is represented in the
 * result.
 * Throws MwBarcodeException if the
 * specified Color is {@code null}.
 *
 * @param color awt AWT color value to convert to a string.
 * @return final String color in string
 * @throws MwBarcodeException if color is {@code null}
 */
    public static String colorToHex(Color color) throws MwBarcodeException {
        if (color == null) {
            throw new MwBarcodeException("Cannot convert Color " + color + " to hex value");
        }
        // The mask drops the alpha byte, and toHexString writes no leading zeros. Pure blue
        // (0x0000FF) comes out as "ff" at this point.
        StringBuilder hex = new StringBuilder(Integer.toHexString(color.getRGB() & 0xffffff));

        // Left-pads to six digits, so "ff" becomes "0000ff".
        while (hex.length() < 6) {
            hex.insert(0, "0");
        }

        hex.insert(0, "#");

        // Upper-casing only affects the hex letters: "#0000ff" becomes "#0000FF".
        return hex.toString().toUpperCase();
    }

    /** Converts a hex string
	 * to java.awt.Color.
	 * The string is expected to have form "#rrggbb",
	 * where "#" is a constant prefix, and
	 * rr, gg and bb are two-digit hexadecimal
	 * numbers when taken together, represent the
	 * red, green and blue values of the pixel's color.
	 * Otherwise, or if the specified String is {@code null},
	 * MwBarcodeException is thrown.
	 */
    public static Color hexToColor(String hex) throws MwBarcodeException {
        // Null input, input shorter than seven characters, and non-hex pairs all end in the
        // wrapped exception below. The first character is never checked, and characters after
        // index 6 are ignored. Example: "#1A2B3C" gives red 26, green 43, blue 60.
        try {
            Integer r = Integer.valueOf(hex.substring(1, 3), 16);
            Integer g = Integer.valueOf(hex.substring(3, 5), 16);
            Integer b = Integer.valueOf(hex.substring(5, 7), 16);
            return new Color(r, g, b);
        } catch (Exception e) {
            throw new MwBarcodeException("Cannot convert String " + hex + " to Color\n" + e.getMessage());
        }
    }

    /**
 * Tests is string in hexadecimal form.
 *
 * @param  		s	String value to test
 * @return 			true if string in hexadecimal form and false otherwise
 * @throws 		NullPointerException if the text is null
 * @throws 		IllegalArgumentException if the text is empty
 */
    public static boolean isHexadecimal(String s) {
        // A null argument throws NullPointerException before the empty check is reached.
        s = Objects.requireNonNull(s);
        if (s.length() < 1) {
            throw new IllegalArgumentException("Text cannot be empty.");
        }

        final char[] allowedCharacters = {
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'a',
                'b',
                'c',
                'd',
                'e',
                'f',
                'A',
                'B',
                'C',
                'D',
                'E',
                'F'
        };
        // Each character must be one of the listed digits or letters. A prefix such as "0x" or a
        // sign makes the result false.
        for (char letter : s.toCharArray()) {
            boolean match = false;
            for (char item : allowedCharacters) {
                if (letter == item) {
                    match = true;
                    break;
                }
            }
            if (!match) return false;
        }

        return true;
    }

    /**
     * Concatenates all elements of the String array with hyphens;
     * the result is not returned.
     * 
     * @param stringArray the array of strings to format.
     */
    public static void formatStringArray(String[] stringArray) {
        StringBuffer formattedRString = new StringBuffer();

        for (String element : stringArray) {
            formattedRString.append(element).append("-");
        }
        formattedRString.toString();
    }

    /**
     * True only when at least one element has non-whitespace text. A null list, an empty list, or
     * a list of only nulls and blanks gives false.
     */
    public static boolean isNotBlank(List<String> strings) {
        return strings != null && !strings.isEmpty() &&
                strings.stream().anyMatch(s -> s != null && !s.trim().isEmpty());
    }

    /**
     * A call with no arguments passes an empty array, so the result is false. A null array is also
     * false.
     */
    public static boolean isNotBlank(String... strings) {
        if (strings == null) {
            return false;
        }

        return Arrays.stream(strings)
                .anyMatch(s -> s != null && !s.trim().isEmpty());
    }

    /**
     * trim() strips every character up to and including a space, so strings made only of control
     * characters count as blank too.
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }

    public static boolean isNotNull(String string) {
        return !isNull(string);
    }

    public static boolean isNull(String string) {
        return string == null;
    }

    /**
     * For every input, including null and empty, the result is the exact opposite of
     * isNotBlank(String...).
     */
    public static boolean isAllBlank(String... strings) {
        if (strings == null || strings.length == 0) {
            return true;
        }

        return Arrays.stream(strings)
                .allMatch(s -> s == null || s.trim().isEmpty());
    }
}
