/*
 * Named constants for special Unicode characters, mostly single-character strings, with both char
 * and string forms for the degree sign and the bullet.
 */
package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.CharHelper;

public class SpecialChars
{
    /**
     * These three code points lie in the Unicode Private Use Area, so how they look depends on the
     * font.
     */
    public static final String PrivateUseSymbol1 = "\uf022";
    public static final String PrivateUseSymbol2 = "\uF038";
    public static final String PrivateUseSymbol3 = "\uF02A";
    public static final String CurrencySign = "\u00A4";
    public static final String PilcrowSign = "\u00B6";
    public static final String NonBreakingHyphen = "\u2011";
    public static final String UnitSeparator = "\u001F";
    public static final String EmDash = "\u2014"; // similar to '-', longer
    public static final String EnDash = "\u2013"; // similar to '-', wider
    public static final String EmSpace = "\u2003"; // similar to ' ', wider
    public static final String EnSpace = "\u2002"; // similar to ' ', wider
    public static final String FourPerEmSpace = "\u2005";
    public static final String NonBreakingSpace = "\u00A0";
    public static final String ZeroWidthJoiner = "\u200d";
    public static final String ZeroWidthNonJoiner = "\u200c";
    /**
     * Each char constant and its matching string hold the same code point, so they must be changed
     * together.
     */
    public static final char DegreeChar = '\u00b0';
    public static final char BulletChar = '\u2219';
    public static final String BulletString = CharHelper.toString('\u2219');
    public static final String DegreeString = CharHelper.toString('\u00b0');
}
