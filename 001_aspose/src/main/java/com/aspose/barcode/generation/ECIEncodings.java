package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Contains all available ECI encodings.
 */
public final class ECIEncodings extends EnumBase {
    // <summary>
    // ISO-8859-1, Latin Alphabet No. 1.
    // </summary>
    public static final int ISO_8859_1 = 3;
    // <summary>
    // ISO-8859-2, Latin Alphabet No. 2.
    // </summary>
    public static final int ISO_8859_2 = 4;
    // <summary>
    // ISO-8859-3, Latin Alphabet No. 3.
    // </summary>
    public static final int ISO_8859_3 = 5;
    // <summary>
    // ISO-8859-4, Latin Alphabet No. 4.
    // </summary>
    public static final int ISO_8859_4 = 6;
    // <summary>
    // ISO-8859-5, Latin/Cyrillic Alphabet.
    // </summary>
    public static final int ISO_8859_5 = 7;
    // <summary>
    // ISO-8859-6, Latin/Arabic Alphabet.
    // </summary>
    public static final int ISO_8859_6 = 8;
    // <summary>
    // ISO-8859-7, Latin/Greek Alphabet.
    // </summary>
    public static final int ISO_8859_7 = 9;
    // <summary>
    // ISO-8859-8, Latin/Hebrew Alphabet.
    // </summary>
    public static final int ISO_8859_8 = 10;
    // <summary>
    // ISO-8859-9, Latin Alphabet No. 5.
    // </summary>
    public static final int ISO_8859_9 = 11;
    // <summary>
    // ISO-8859-10, Latin Alphabet No. 6.
    // </summary>
    public static final int ISO_8859_10 = 12;
    // <summary>
    // ISO-8859-11, Latin/Thai Alphabet.
    // </summary>
    public static final int ISO_8859_11 = 13;
    // <summary>
    // ISO-8859-13, Latin Alphabet No. 7.
    // </summary>
    public static final int ISO_8859_13 = 15;
    // <summary>
    // ISO-8859-14, Latin Alphabet No. 8.
    // </summary>
    public static final int ISO_8859_14 = 16;
    // <summary>
    // ISO-8859-15, Latin Alphabet No. 9.
    // </summary>
    public static final int ISO_8859_15 = 17;
    // <summary>
    // ISO-8859-16, Latin Alphabet No. 10.
    // </summary>
    public static final int ISO_8859_16 = 18;
    // <summary>
    // Shift_JIS - Latin/Kanji Alphabet.
    // </summary>
    public static final int Shift_JIS = 20;
    // <summary>
    // Windows-1250, A Windows codepage, Eastern European.
    // </summary>
    public static final int Win1250 = 21;
    // <summary>
    // Windows-1251, A Windows codepage, Cyrillic.
    // </summary>
    public static final int Win1251 = 22;
    // <summary>
    // Windows-1252, A Windows code page, Western European.
    // </summary>
    public static final int Win1252 = 23;
    // <summary>
    // Windows-1256, A Windows codepage, Arabic.
    // </summary>
    public static final int Win1256 = 24;
    // <summary>
    // ISO/IEC 10646:2012 Universal Multiple-Octet Coded Character Set (UCS), UTF-16BE, BMP Plane
    // </summary>
    public static final int UTF16BE = 25;
    // <summary>
    // ISO/IEC 10646:2012 Universal Multiple-Octet Coded Character Set (UCS), UTF-8, Unicode encoding
    // </summary>
    public static final int UTF8 = 26;
    // <summary>
    // American National Standards Institute (ANSI) Standard X3.4, Character set for information interchange
    // </summary>
    public static final int US_ASCII = 27;
    // <summary>
    // Traditional Chinese
    // </summary>
    public static final int Big5 = 28;
    // <summary>
    // Chinese Simplified
    // </summary>
    public static final int GB2312 = 29;
    // <summary>
    // Korean
    // </summary>
    public static final int EUC_KR = 30;
    // <summary>
    // Chinese Simplified
    // </summary>
    public static final int GBK = 31;
    // <summary>
    // Chinese
    // </summary>
    public static final int GB18030 = 32;
    // <summary>
    // ISO/IEC 10646:2012 Universal Multiple-Octet Coded Character Set (UCS), UTF-16LE, BMP Plane
    // </summary>
    public static final int UTF16LE = 33;
    // <summary>
    // ISO/IEC 10646:2012 Universal Multiple-Octet Coded Character Set (UCS), UTF-32BE
    // </summary>
    public static final int UTF32BE = 34;
    // <summary>
    // ISO/IEC 10646:2012 Universal Multiple-Octet Coded Character Set (UCS), UTF-32LE
    // </summary>
    public static final int UTF32LE = 35;
    // <summary>
    // Invariant Encoding
    // </summary>
    public static final int INVARIANT = 170;
    // <summary>
    // Binary Encoding
    // </summary>
    public static final int BINARY = 899;
    // <summary>
    // No encoding
    // </summary>
    public static final int NONE = 0;

    static {
        // Registers each name with its number for this class. The anonymous subclass adds them in
        // its initializer block. Each number must equal the int constant of the same name above,
        // since nothing ties a string to its field.
        PlainInfo info = new PlainInfo(ECIEncodings.class, Integer.class) {
            {
                // The registered name is the field name exactly, case included, as with Shift_JIS
                // and Win1250.
                addValue("ISO_8859_1", 3L);
                addValue("ISO_8859_2", 4L);
                addValue("ISO_8859_3", 5L);
                addValue("ISO_8859_4", 6L);
                addValue("ISO_8859_5", 7L);
                addValue("ISO_8859_6", 8L);
                addValue("ISO_8859_7", 9L);
                addValue("ISO_8859_8", 10L);
                addValue("ISO_8859_9", 11L);
                addValue("ISO_8859_10", 12L);
                addValue("ISO_8859_11", 13L);
                // Numbers are ECI assignments, not ISO part numbers: ISO_8859_13 is 15, and no
                // constant has 14 or 19.
                addValue("ISO_8859_13", 15L);
                addValue("ISO_8859_14", 16L);
                addValue("ISO_8859_15", 17L);
                addValue("ISO_8859_16", 18L);
                addValue("Shift_JIS", 20L);
                addValue("Win1250", 21L);
                addValue("Win1251", 22L);
                addValue("Win1252", 23L);
                addValue("Win1256", 24L);
                addValue("UTF16BE", 25L);
                addValue("UTF8", 26L);
                addValue("US_ASCII", 27L);
                addValue("Big5", 28L);
                addValue("GB18030", 32L);
                addValue("EUC_KR", 30L);
                addValue("GB2312", 29L);
                addValue("GBK", 31L);
                addValue("UTF16LE", 33L);
                addValue("UTF32BE", 34L);
                addValue("UTF32LE", 35L);
                addValue("INVARIANT", 170L);
                addValue("BINARY", 899L);
                addValue("NONE", 0L);
            }
        };
        // This runs once, when the class is initialized. Reading one of the fields above does not
        // trigger it, because compile-time int constants are inlined at the use site.
        EnumBase.register(info);
    }

    /**
     * No instances are ever made. The class only holds int constants and the registration above.
     */
    private ECIEncodings() { super(); }
}
