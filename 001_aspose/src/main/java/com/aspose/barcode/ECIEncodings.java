/*
 * Defines the ECI numbers as int constants and, in a static initializer, passes to the base
 * class's `aw.register` an anonymous `e` built from this class and `Integer.class`, whose own
 * initializer lists each constant name with its number. The 27 name and number pairs there mirror
 * the 27 constants below one for one. Adding or changing a constant therefore needs the matching
 * entry in that list as well.
 */
package com.aspose.barcode;

public final class ECIEncodings extends com.aspose.python.barcode.internal.dp.aw
{
    /**
     * Private, so no instance can be created; the class is used only through its static members.
     */
    private ECIEncodings()
    {
    }

    static
    {
        com.aspose.python.barcode.internal.dp.aw.register(new e(ECIEncodings.class, Integer.class)
        {
            {
                // Each number is cast to long in these calls while the public constants are int.
                a("ISO_8859_1", (long)3);
                a("ISO_8859_2", (long)4);
                a("ISO_8859_3", (long)5);
                a("ISO_8859_4", (long)6);
                a("ISO_8859_5", (long)7);
                a("ISO_8859_6", (long)8);
                a("ISO_8859_7", (long)9);
                a("ISO_8859_8", (long)10);
                a("ISO_8859_9", (long)11);
                a("ISO_8859_10", (long)12);
                a("ISO_8859_11", (long)13);
                // Every ISO 8859 entry is its part number plus two (part 1 gives 3, part 16 gives
                // 18); part 12 has no entry, which leaves 14 unused.
                a("ISO_8859_13", (long)15);
                a("ISO_8859_14", (long)16);
                a("ISO_8859_15", (long)17);
                a("ISO_8859_16", (long)18);
                // From here the numbers run 20 through 30 in steps of one; 19 has no entry.
                a("Shift_JIS", (long)20);
                a("Win1250", (long)21);
                a("Win1251", (long)22);
                a("Win1252", (long)23);
                a("Win1256", (long)24);
                a("UTF16BE", (long)25);
                a("UTF8", (long)26);
                a("US_ASCII", (long)27);
                a("Big5", (long)28);
                a("GB18030", (long)29);
                a("EUC_KR", (long)30);
                // NONE is 0 and stands apart from the rest, which start at 3, leaving 1 and 2
                // unused.
                a("NONE", (long)0);
            }
        });
    }

    public static final int ISO_8859_1 = 3;

    public static final int ISO_8859_2 = 4;

    public static final int ISO_8859_3 = 5;

    public static final int ISO_8859_4 = 6;

    public static final int ISO_8859_5 = 7;

    public static final int ISO_8859_6 = 8;

    public static final int ISO_8859_7 = 9;

    public static final int ISO_8859_8 = 10;

    public static final int ISO_8859_9 = 11;

    public static final int ISO_8859_10 = 12;

    public static final int ISO_8859_11 = 13;

    public static final int ISO_8859_13 = 15;

    public static final int ISO_8859_14 = 16;

    public static final int ISO_8859_15 = 17;

    public static final int ISO_8859_16 = 18;

    public static final int Shift_JIS = 20;

    public static final int Win1250 = 21;

    public static final int Win1251 = 22;

    public static final int Win1252 = 23;

    public static final int Win1256 = 24;

    public static final int UTF16BE = 25;

    public static final int UTF8 = 26;

    public static final int US_ASCII = 27;

    public static final int Big5 = 28;

    public static final int GB18030 = 29;

    public static final int EUC_KR = 30;

    public static final int NONE = 0;
}
