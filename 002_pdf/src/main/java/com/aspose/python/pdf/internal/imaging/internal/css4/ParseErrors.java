/*
 * Builds the CssException values thrown by the CSS parsing code and holds small character tests
 * used while scanning, for hex digits and name characters. Each factory only formats a message
 * with StringHelper.format and returns the exception for the caller to throw. StringHelper.format
 * fills its {0}-style placeholders from the array elements in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenNode;

public final class ParseErrors {

    // Bit sets over ASCII: one entry per 32 characters, one bit per character.
    private static final long[] NAME_CHAR_BITS = { 0L, 67051520L, 2281701374L, 134217726L };
    /**
     * Same layout as NAME_CHAR_BITS, read by isNameStart instead of isNameChar; only the low 32
     * bits of each entry are ever tested.
     */
    private static final long[] NAME_START_BITS = { 0L, 0L, 2281701374L, 134217726L };

    private ParseErrors() {}

    public static boolean isHexDigit(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F');
    }

    /**
     * Digits map to 0-9; letters of either case are taken relative to 'a', so 'c' or 'C' gives 12.
     */
    public static int hexValue(char ch) {
        // Nothing is validated here: a character outside the hex ranges still yields a number, for
        // example 'g' gives 16, so the result is meaningful only once isHexDigit(ch) is true.
        return ch >= '0' && ch <= '9' ? ch - '0' : (ch | 0x20) - 'a' + 10;
    }

    public static boolean isNameChar(char ch) {
        return ch >= '\u0080' || (NAME_CHAR_BITS[ch >> 5] & ((long) 1 << (ch & 0x1F))) != 0;
    }

    public static boolean isNameStart(char ch) {
        // Same lookup as isNameChar, but against NAME_START_BITS.
        return ch >= '\u0080' || (NAME_START_BITS[ch >> 5] & ((long) 1 << (ch & 0x1F))) != 0;
    }

    public static CssException fromThrowable(Throwable ex) {
        // Only the message of ex is kept; its type and stack trace are not passed to the new
        // exception.
        return new CssException(ex.getMessage());
    }

    public static CssException fromMessage(String msg) {
        return new CssException(msg);
    }

    public static CssException invalidColorError(TokenNode token) {
        // Reads the token's text, line and column, so the message points at where the rejected
        // color was found.
        return new CssException(StringHelper.format("Invalid color '{0}' at line {1}:{2}",
                new Object[] { token.getText(), token.getLine(), token.getColumn() }));
    }

    public static CssException invalidIdentifierError(String identifier) {
        String msg = StringHelper.format("Invalid identifier '{0}'.", new Object[] { identifier });
        return new CssException(msg);
    }

    public static CssException invalidNameError(String name) {
        // Produces exactly the same message text as invalidIdentifierError.
        String msg = StringHelper.format("Invalid identifier '{0}'.", new Object[] { name });
        return new CssException(msg);
    }

    public static CssException fromLexerError(TokenNode token) {
        // Passes on the token's kind and text, so the message shows the offending text.
        return invalidTokenError(token.getKind(), token.getText());
    }

    public static CssException invalidTokenError(int kind, String value) {
        String msg = StringHelper.format("Invalid token '{0}'.", new Object[] { value });
        return new CssException(msg);
    }

    public static CssException unsupportedUnitError(short unit) {
        String msg = StringHelper.format("Lexical unit '{0}' is not supported.", new Object[] { unit });
        return new CssException(msg);
    }

    public static CssException invalidPropertyNameError(String name) {
        String msg = StringHelper.format("Invalid property name '{0}'.", new Object[] { name });
        return new CssException(msg);
    }

    public static CssException invalidPropertyValueError(String value) {
        String msg = StringHelper.format("Invalid property value '{0}'.", new Object[] { value });
        return new CssException(msg);
    }

    public static CssException invalidPropertyValuesError(String values) {
        String msg = StringHelper.format("Invalid property values '{0}'.", new Object[] { values });
        return new CssException(msg);
    }

    public static CssException malformedFunctionError(String name) {
        String msg = StringHelper.format("Malformed function '{0}'.", new Object[] { name });
        return new CssException(msg);
    }
}
