package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

/**
 * The scanning steps the number parsers share. A position is passed as a one-element array and
 * moved past what a step consumes. With tryParse set a step only reports failure; otherwise it
 * also leaves the exception to throw in exc[0].
 */
final class ParseSupport
{
    private static final int ALLOW_LEADING_WHITE = 0x1;
    private static final int ALLOW_TRAILING_WHITE = 0x2;
    private static final int ALLOW_HEX_SPECIFIER = 0x200;
    private static final int ANY = 0x1FF;

    private ParseSupport()
    {
    }

    static RuntimeException formatException()
    {
        return new InvalidFormatException("Input string was not in a correct format.");
    }

    /**
     * A hexadecimal style admits only leading and trailing white space besides; any other style
     * must lie within the number styles.
     */
    static boolean validateStyle(int style, boolean tryParse, RuntimeException[] exc)
    {
        if ((style & ALLOW_HEX_SPECIFIER) != 0)
        {
            int rest = style & ~(ALLOW_HEX_SPECIFIER | ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE);
            if (rest != 0)
            {
                if (!tryParse) exc[0] = new ArgumentException("With AllowHexSpecifier only AllowLeadingWhite and AllowTrailingWhite are permitted.");
                return false;
            }
        }
        else if ((style & ~ANY) != 0)
        {
            if (!tryParse) exc[0] = new ArgumentException("Not a valid number style");
            return false;
        }
        return true;
    }

    /**
     * Skips white space; with reportError, reaching the end of the text is a format error.
     */
    static boolean skipSpaces(int[] pos, String s, boolean reportError, boolean tryParse, RuntimeException[] exc)
    {
        while (pos[0] < s.length() && CharHelper.isWhiteSpace(s.charAt(pos[0])))
        {
            pos[0]++;
        }
        if (reportError && pos[0] >= s.length())
        {
            if (!tryParse) exc[0] = formatException();
            return false;
        }
        return true;
    }

    /**
     * Only white space and NUL characters may follow position.
     */
    static boolean checkTrailing(boolean tryParse, String s, int position, RuntimeException[] exc)
    {
        for (int i = position; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c != 0 && !CharHelper.isWhiteSpace(c))
            {
                if (!tryParse) exc[0] = formatException();
                return false;
            }
        }
        return true;
    }

    /**
     * Consumes the culture's negative or positive sign at pos, if one is there.
     */
    static void matchLeadingSign(int[] pos, String s, NumberFormatInfo info, boolean[] foundSign, boolean[] negative)
    {
        String minus = info.getNegativeSign();
        String plus = info.getPositiveSign();
        if (s.startsWith(minus, pos[0]))
        {
            negative[0] = true;
            foundSign[0] = true;
            pos[0] += minus.length();
        }
        else if (s.startsWith(plus, pos[0]))
        {
            negative[0] = false;
            foundSign[0] = true;
            pos[0] += plus.length();
        }
    }

    /**
     * Consumes the culture's currency symbol at pos, if it is there.
     */
    static void matchTrailingSign(int[] pos, String s, NumberFormatInfo info, boolean[] foundCurrency)
    {
        if (matchString(pos, s, info.getCurrencySymbol()))
        {
            foundCurrency[0] = true;
        }
    }

    static boolean matchString(int[] pos, String s, String other)
    {
        if (other.length() > 0 && s.startsWith(other, pos[0]))
        {
            pos[0] += other.length();
            return true;
        }
        return false;
    }

    static boolean isDigitChar(char c, boolean allowHex)
    {
        if (allowHex)
        {
            return CharHelper.isDigit(c) || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
        }
        return CharHelper.isDigit(c);
    }

    /**
     * Reads an exponent ("e", "E", an optional sign and digits) at pos. Returns false when there
     * is none; true when one was read, then exc[0] is null unless it was malformed or out of the
     * int range.
     */
    static boolean parseExponent(int[] pos, String s, int[] exponent, boolean tryParse, RuntimeException[] exc)
    {
        exponent[0] = 0;
        if (pos[0] >= s.length() || (s.charAt(pos[0]) != 'e' && s.charAt(pos[0]) != 'E'))
        {
            exc[0] = null;
            return false;
        }
        int i = pos[0] + 1;
        boolean negative = false;
        if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+'))
        {
            negative = s.charAt(i) == '-';
            i++;
        }
        if (i == s.length())
        {
            exc[0] = tryParse ? null : formatException();
            return true;
        }
        long value = 0;
        for (; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (!CharHelper.isDigit(c))
            {
                exc[0] = tryParse ? null : formatException();
                return true;
            }
            value = value * 10 + (c - '0');
            if (value > Integer.MAX_VALUE)
            {
                exc[0] = tryParse ? null : new OverflowException("Value too large or too small.");
                return true;
            }
        }
        exc[0] = null;
        exponent[0] = (int) (negative ? -value : value);
        pos[0] = i;
        return true;
    }
}
