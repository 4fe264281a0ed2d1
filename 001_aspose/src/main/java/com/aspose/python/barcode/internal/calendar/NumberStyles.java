/*
 * Declares bit flags that say which parts of a number's text a parse may accept, plus named
 * combinations of those flags. A static block registers every value with EnumBase under a display
 * name. Each single flag is a distinct power of two, so styles combine with | and are tested with
 * & without overlapping.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;
import com.aspose.python.barcode.internal.arrays.Immutable;

@TypeMarker
@Immutable
public final class NumberStyles extends EnumBase
{
    /**
     * NONE sets no bit, so testing it with & against any flag gives 0.
     */
    public static final int NONE = 0;
    public static final int ALLOW_LEADING_WHITE = 1;
    public static final int ALLOW_TRAILING_WHITE = 2;
    public static final int ALLOW_LEADING_SIGN = 4;
    public static final int ALLOW_TRAILING_SIGN = 8;
    public static final int ALLOW_PARENTHESES = 16;
    public static final int ALLOW_DECIMAL_POINT = 32;
    public static final int ALLOW_THOUSANDS = 64;
    public static final int ALLOW_EXPONENT = 128;
    public static final int ALLOW_CURRENCY_SYMBOL = 256;
    public static final int ALLOW_HEX_SPECIFIER = 512;
    
    /**
     * INTEGER is 1 | 2 | 4 = 7: whitespace on either side and a leading sign.
     */
    public static final int INTEGER = (ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE | ALLOW_LEADING_SIGN);
    /**
     * HEX_NUMBER is 1 | 2 | 512 = 515. It carries no sign flag.
     */
    public static final int HEX_NUMBER = (ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE | ALLOW_HEX_SPECIFIER);
    /**
     * NUMBER is 1 + 2 + 4 + 8 + 32 + 64 = 111: both sign positions, a decimal point and thousands
     * separators.
     */
    public static final int NUMBER = (ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE | ALLOW_LEADING_SIGN | ALLOW_TRAILING_SIGN | ALLOW_DECIMAL_POINT | ALLOW_THOUSANDS);
    /**
     * FLOAT is 1 + 2 + 4 + 32 + 128 = 167: it adds the exponent but omits the trailing sign and
     * thousands flags.
     */
    public static final int FLOAT = (ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE | ALLOW_LEADING_SIGN | ALLOW_DECIMAL_POINT | ALLOW_EXPONENT);
    /**
     * CURRENCY is 383, which is NUMBER (111) plus parentheses (16) and the currency symbol (256).
     */
    public static final int CURRENCY = (ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE | ALLOW_LEADING_SIGN | ALLOW_TRAILING_SIGN | ALLOW_PARENTHESES | ALLOW_DECIMAL_POINT | ALLOW_THOUSANDS | ALLOW_CURRENCY_SYMBOL);

    /**
     * ANY is 511, every single flag below 512. It is CURRENCY plus the exponent, so
     * ALLOW_HEX_SPECIFIER is not part of it.
     */
    public static final int ANY = (ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE | ALLOW_LEADING_SIGN | ALLOW_TRAILING_SIGN | ALLOW_PARENTHESES | ALLOW_DECIMAL_POINT | ALLOW_THOUSANDS | ALLOW_EXPONENT | ALLOW_CURRENCY_SYMBOL);
    
    static {
        // Runs once when the class loads. The composite styles are registered under their own
        // names alongside the single flags.
        EnumBase.register(new EnumBase.FlagsInfo(NumberStyles.class, Integer.class) {
            {
                this.addValue("None", NumberStyles.NONE);
                this.addValue("AllowLeadingWhite", NumberStyles.ALLOW_LEADING_WHITE);
                this.addValue("AllowTrailingWhite", NumberStyles.ALLOW_TRAILING_WHITE);
                this.addValue("AllowLeadingSign", NumberStyles.ALLOW_LEADING_SIGN);
                this.addValue("AllowTrailingSign", NumberStyles.ALLOW_TRAILING_SIGN);
                this.addValue("AllowParentheses", NumberStyles.ALLOW_PARENTHESES);
                this.addValue("AllowDecimalPoint", NumberStyles.ALLOW_DECIMAL_POINT);
                this.addValue("AllowThousands", NumberStyles.ALLOW_THOUSANDS);
                this.addValue("AllowExponent", NumberStyles.ALLOW_EXPONENT);
                this.addValue("AllowCurrencySymbol", NumberStyles.ALLOW_CURRENCY_SYMBOL);
                this.addValue("AllowHexSpecifier", NumberStyles.ALLOW_HEX_SPECIFIER);
                this.addValue("Integer", NumberStyles.INTEGER);
                this.addValue("HexNumber", NumberStyles.HEX_NUMBER);
                this.addValue("Number", NumberStyles.NUMBER);
                this.addValue("Float", NumberStyles.FLOAT);
                this.addValue("Currency", NumberStyles.CURRENCY);
                this.addValue("Any", NumberStyles.ANY);
            }
        });
    }

}
