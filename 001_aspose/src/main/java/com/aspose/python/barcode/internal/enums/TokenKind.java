/*
 * Integer codes for the kinds of CCITT fax code token, registered with EnumBase by name as
 * Integer-backed values; the class only holds constants and cannot be instantiated.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The kinds of the CCITT T.4/T.6 code tokens, as the decoding tables of faxtables.CodeTables give
 * them.
 */
public final class TokenKind extends EnumBase {
    /**
     * Invalid is zero, so an unset int field reads as no valid token kind.
     */
    public static final int Invalid = 0;
    public static final int Pass = 1;
    public static final int Horizontal = 2;
    public static final int Vertical0 = 3;
    public static final int VerticalRight = 4;
    public static final int VerticalLeft = 5;
    public static final int Extension = 6;
    public static final int WhiteTerminating = 7;
    public static final int BlackTerminating = 8;
    public static final int WhiteMakeup = 9;
    public static final int BlackMakeup = 10;
    public static final int SharedMakeup = 11;
    public static final int EndOfLine = 12;

    private TokenKind() {
    }

    static {
        // The registered numbers are long literals that repeat the constants by hand, so a
        // renumbered constant must change in both places.
        register(new PlainInfo(TokenKind.class, Integer.class) {
            {
                addValue("Invalid", 0L);
                addValue("Pass", 1L);
                addValue("Horizontal", 2L);
                addValue("Vertical0", 3L);
                addValue("VerticalRight", 4L);
                addValue("VerticalLeft", 5L);
                addValue("Extension", 6L);
                addValue("WhiteTerminating", 7L);
                addValue("BlackTerminating", 8L);
                addValue("WhiteMakeup", 9L);
                addValue("BlackMakeup", 10L);
                addValue("SharedMakeup", 11L);
                addValue("EndOfLine", 12L);
            }
        });
    }
}
