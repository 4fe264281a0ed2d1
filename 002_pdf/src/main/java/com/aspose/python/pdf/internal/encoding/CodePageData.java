/*
 * Keeps a fixed table of code pages, built once when the class loads, indexes it by number in a
 * map, and serves each row as an immutable object. Callers find a row with forCodePage and read
 * its names and flags through getters that return stored values. The exceptions are getWebNameKey,
 * which lower-cases the web name, and getEncodingName, which asks the Java runtime. Rows compare
 * and hash by code page number alone, and getAll hands out a copy of the table.
 */
package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * The fixed data of one code page: its number, the Java charset that does the conversion, its
 * web (IANA) name, the matching Windows code page, whether each char takes one byte, and whether
 * browsers and mail readers use it. The display name is the Java charset's; a code page whose
 * charset this Java lacks keeps the charset name, and converting with it fails.
 */
public final class CodePageData {
    /**
     * Rows run in ascending code page order, which getAll passes on unchanged, so a new row must
     * go in its place by number. The columns are: number, Java charset name, web name, matching
     * Windows code page, single-byte flag and web flag. One Java charset can back several rows:
     * ISO-8859-8 serves both 28598 and 38598, which differ only in web name, so only the number
     * tells rows apart.
     */
    private static final CodePageData[] ALL = new CodePageData[] {
            new CodePageData(37, "IBM037", "ebcdic-cp-us", 37, true, false),
            new CodePageData(437, "IBM437", "ibm437", 437, true, false),
            new CodePageData(500, "IBM500", "ibm500", 500, true, false),
            new CodePageData(708, "ISO-8859-6", "asmo-708", 1256, true, false),
            new CodePageData(720, "x-IBM720", "dos-720", 1256, false, false),
            new CodePageData(737, "x-IBM737", "ibm737", 737, true, false),
            new CodePageData(775, "IBM775", "ibm775", 775, true, false),
            new CodePageData(850, "IBM850", "ibm850", 850, true, false),
            new CodePageData(852, "IBM852", "ibm852", 852, true, false),
            new CodePageData(855, "IBM855", "ibm855", 855, true, false),
            new CodePageData(857, "IBM857", "ibm857", 857, true, false),
            new CodePageData(858, "IBM00858", "ibm00858", 858, true, false),
            new CodePageData(860, "IBM860", "ibm860", 860, true, false),
            new CodePageData(861, "IBM861", "ibm861", 861, true, false),
            new CodePageData(862, "IBM862", "dos-862", 862, true, false),
            new CodePageData(863, "IBM863", "ibm863", 863, true, false),
            new CodePageData(864, "IBM864", "ibm864", 864, true, false),
            new CodePageData(865, "IBM865", "ibm865", 865, true, false),
            new CodePageData(866, "IBM866", "cp866", 866, true, false),
            new CodePageData(869, "IBM869", "ibm869", 869, true, false),
            new CodePageData(870, "IBM870", "cp870", 870, true, false),
            new CodePageData(874, "x-windows-874", "windows-874", 874, true, true),
            new CodePageData(875, "x-IBM875", "x-ebcdic-greekmodern", 875, true, false),
            new CodePageData(932, "windows-31j", "shift_jis", 932, false, true),
            new CodePageData(936, "GBK", "gb2312", 936, false, true),
            new CodePageData(949, "x-windows-949", "ks_c_5601-1987", 949, false, true),
            new CodePageData(950, "x-windows-950", "big5", 950, false, true),
            new CodePageData(1026, "IBM1026", "cp1026", 1026, true, false),
            new CodePageData(1047, "IBM1047", "ibm01047", 1047, true, false),
            new CodePageData(1140, "IBM01140", "x-ebcdic-cp-us-euro", 1140, true, false),
            new CodePageData(1141, "IBM01141", "x-ebcdic-germany-euro", 1141, true, false),
            new CodePageData(1142, "IBM01142", "x-ebcdic-denmarknorway-euro", 1142, true, false),
            new CodePageData(1143, "IBM01143", "x-ebcdic-finlandsweden-euro", 1143, true, false),
            new CodePageData(1144, "IBM01144", "x-ebcdic-italy-euro", 1144, true, false),
            new CodePageData(1145, "IBM01145", "x-ebcdic-spain-euro", 1145, true, false),
            new CodePageData(1146, "IBM01146", "x-ebcdic-uk-euro", 1146, true, false),
            new CodePageData(1147, "IBM01147", "x-ebcdic-france-euro", 1147, true, false),
            new CodePageData(1148, "IBM01148", "x-ebcdic-international-euro", 1148, true, false),
            new CodePageData(1149, "IBM01149", "x-ebcdic-icelandic-euro", 1149, true, false),
            new CodePageData(1200, "UTF-16LE", "unicode", 1200, false, true),
            new CodePageData(1201, "UTF-16BE", "unicodefffe", 1200, false, false),
            new CodePageData(1250, "windows-1250", "windows-1250", 1250, true, true),
            new CodePageData(1251, "windows-1251", "windows-1251", 1251, true, true),
            new CodePageData(1252, "windows-1252", "windows-1252", 1252, true, true),
            new CodePageData(1253, "windows-1253", "windows-1253", 1253, true, true),
            new CodePageData(1254, "windows-1254", "windows-1254", 1254, true, true),
            new CodePageData(1255, "windows-1255", "windows-1255", 1255, true, true),
            new CodePageData(1256, "windows-1256", "windows-1256", 1256, true, true),
            new CodePageData(1257, "windows-1257", "windows-1257", 1257, true, true),
            new CodePageData(1258, "windows-1258", "windows-1258", 1258, true, true),
            new CodePageData(1361, "x-Johab", "johab", 1361, false, false),
            new CodePageData(10000, "x-MacRoman", "macintosh", 1252, true, false),
            new CodePageData(10001, "x-mac-japanese", "x-mac-japanese", 10001, false, false),
            new CodePageData(10002, "x-mac-chinesetrad", "x-mac-chinesetrad", 10002, false, false),
            new CodePageData(10003, "x-mac-korean", "x-mac-korean", 10003, false, false),
            new CodePageData(10004, "x-MacArabic", "x-mac-arabic", 10004, true, false),
            new CodePageData(10005, "x-MacHebrew", "x-mac-hebrew", 10005, true, false),
            new CodePageData(10006, "x-MacGreek", "x-mac-greek", 10006, true, false),
            new CodePageData(10007, "x-MacCyrillic", "x-mac-cyrillic", 10007, true, false),
            new CodePageData(10008, "x-mac-chinesesimp", "x-mac-chinesesimp", 10008, false, false),
            new CodePageData(10010, "x-MacRomania", "x-mac-romanian", 10010, true, false),
            new CodePageData(10017, "x-MacUkraine", "x-mac-ukrainian", 10017, true, false),
            new CodePageData(10021, "x-MacThai", "x-mac-thai", 10021, true, false),
            new CodePageData(10029, "x-MacCentralEurope", "x-mac-ce", 10029, true, false),
            new CodePageData(10079, "x-MacIceland", "x-mac-icelandic", 10079, true, false),
            new CodePageData(10081, "x-MacTurkish", "x-mac-turkish", 10081, true, false),
            new CodePageData(10082, "x-MacCroatian", "x-mac-croatian", 10082, true, false),
            new CodePageData(12000, "UTF-32LE", "utf-32", 1200, false, false),
            new CodePageData(12001, "UTF-32BE", "utf-32be", 1200, false, false),
            new CodePageData(20000, "x-EUC-TW", "x-chinese-cns", 20000, false, false),
            new CodePageData(20001, "x-cp20001", "x-cp20001", 20001, false, false),
            new CodePageData(20002, "x-cp20002", "x-Chinese-Eten", 20002, false, false),
            new CodePageData(20003, "x-cp20003", "x-cp20003", 20003, false, false),
            new CodePageData(20004, "x-cp20004", "x-cp20004", 20004, false, false),
            new CodePageData(20005, "x-cp20005", "x-cp20005", 20005, false, false),
            new CodePageData(20105, "x-IA5", "x-IA5", 20105, false, false),
            new CodePageData(20106, "x-IA5-German", "x-IA5-German", 20106, false, false),
            new CodePageData(20107, "x-IA5-Swedish", "x-IA5-Swedish", 20107, false, false),
            new CodePageData(20108, "x-IA5-Norwegian", "x-IA5-Norwegian", 20108, false, false),
            new CodePageData(20127, "US-ASCII", "us-ascii", 1252, true, true),
            new CodePageData(20261, "x-cp20261", "x-cp20261", 20261, false, false),
            new CodePageData(20269, "x-cp20269", "x-cp20269", 20269, false, false),
            new CodePageData(20273, "IBM273", "x-EBCDIC-Germany", 20273, true, false),
            new CodePageData(20277, "IBM277", "x-EBCDIC-DenmarkNorway", 20277, true, false),
            new CodePageData(20278, "IBM278", "x-EBCDIC-FinlandSweden", 20278, true, false),
            new CodePageData(20280, "IBM280", "x-EBCDIC-Italy", 20280, true, false),
            new CodePageData(20284, "IBM284", "X-EBCDIC-Spain", 20284, true, false),
            new CodePageData(20285, "IBM285", "x-EBCDIC-UK", 20285, true, false),
            new CodePageData(20290, "IBM290", "x-EBCDIC-JapaneseKatakana", 20290, true, false),
            new CodePageData(20297, "IBM297", "IBM297", 20297, true, false),
            new CodePageData(20420, "IBM420", "IBM420", 20420, true, false),
            new CodePageData(20423, "IBM423", "x-EBCDIC-Greek", 20423, false, false),
            new CodePageData(20424, "IBM424", "x-EBCDIC-Hebrew", 20424, true, false),
            new CodePageData(20833, "x-IBM833", "x-EBCDIC-KoreanExtended", 20833, true, false),
            new CodePageData(20838, "IBM-Thai", "x-EBCDIC-Thai", 20838, true, false),
            new CodePageData(20866, "KOI8-R", "koi8-r", 1251, true, true),
            new CodePageData(20871, "IBM871", "x-EBCDIC-Icelandic", 20871, true, false),
            new CodePageData(20880, "IBM880", "x-EBCDIC-CyrillicRussian", 20880, false, false),
            new CodePageData(20905, "IBM905", "x-EBCDIC-Turkish", 20905, false, false),
            new CodePageData(20924, "IBM00924", "IBM00924", 20924, false, false),
            new CodePageData(20932, "EUC-JP", "EUC-JP", 932, false, false),
            new CodePageData(20936, "GB2312", "x-cp20936", 936, false, false),
            new CodePageData(20949, "EUC-KR", "x-cp20949", 949, false, false),
            new CodePageData(21025, "x-IBM1025", "x-EBCDIC-CyrillicSerbianBulgarian", 21025, true, false),
            new CodePageData(21866, "KOI8-U", "koi8-u", 1251, true, true),
            new CodePageData(28591, "ISO-8859-1", "iso-8859-1", 1252, true, true),
            new CodePageData(28592, "ISO-8859-2", "iso-8859-2", 1250, true, true),
            new CodePageData(28593, "ISO-8859-3", "iso-8859-3", 1254, true, true),
            new CodePageData(28594, "ISO-8859-4", "iso-8859-4", 1257, true, true),
            new CodePageData(28595, "ISO-8859-5", "iso-8859-5", 1251, true, true),
            new CodePageData(28596, "ISO-8859-6", "iso-8859-6", 1256, true, true),
            new CodePageData(28597, "ISO-8859-7", "iso-8859-7", 1253, true, true),
            new CodePageData(28598, "ISO-8859-8", "iso-8859-8", 1255, true, true),
            new CodePageData(28599, "ISO-8859-9", "iso-8859-9", 1254, true, true),
            new CodePageData(28603, "ISO-8859-13", "ISO-8859-13", 1257, true, true),
            new CodePageData(28605, "ISO-8859-15", "iso-8859-15", 1252, true, true),
            new CodePageData(29001, "x-Europa", "x-Europa", 29001, false, false),
            new CodePageData(38598, "ISO-8859-8", "iso-8859-8-i", 1255, true, true),
            new CodePageData(50220, "x-windows-50220", "iso-2022-jp", 932, false, true),
            new CodePageData(50221, "x-windows-50221", "csISO2022JP", 932, false, true),
            new CodePageData(50222, "ISO-2022-JP", "_iso-2022-jp$SIO", 932, false, true),
            new CodePageData(50225, "ISO-2022-KR", "iso-2022-kr", 949, false, true),
            new CodePageData(50227, "ISO-2022-CN", "x-cp50227", 50227, false, false),
            new CodePageData(51932, "EUC-JP", "x-euc", 932, false, true),
            new CodePageData(51936, "GB2312", "EUC-CN", 936, false, true),
            new CodePageData(51949, "EUC-KR", "euc-kr", 949, false, true),
            new CodePageData(52936, "hz-gb-2312", "hz-gb-2312", 936, false, true),
            new CodePageData(54936, "GB18030", "GB18030", 936, false, true),
            new CodePageData(57002, "x-ISCII91", "x-iscii-de", 57002, false, false),
            new CodePageData(57003, "x-iscii-be", "x-iscii-be", 57003, false, false),
            new CodePageData(57004, "x-iscii-ta", "x-iscii-ta", 57004, false, false),
            new CodePageData(57005, "x-iscii-te", "x-iscii-te", 57005, false, false),
            new CodePageData(57006, "x-iscii-as", "x-iscii-as", 57006, false, false),
            new CodePageData(57007, "x-iscii-or", "x-iscii-or", 57007, false, false),
            new CodePageData(57008, "x-iscii-ka", "x-iscii-ka", 57008, false, false),
            new CodePageData(57009, "x-iscii-ma", "x-iscii-ma", 57009, false, false),
            new CodePageData(57010, "x-iscii-gu", "x-iscii-gu", 57010, false, false),
            new CodePageData(57011, "x-iscii-pa", "x-iscii-pa", 57011, false, false),
            new CodePageData(65000, "UTF-7", "utf-7", 1200, false, false),
            new CodePageData(65001, "UTF-8", "utf-8", 1200, false, true)
    };

    /**
     * Filled only by the static block during class initialization and never changed afterwards; it
     * lets forCodePage find a row without scanning the table.
     */
    private static final Map<Integer, CodePageData> BY_CODE_PAGE = new HashMap<Integer, CodePageData>();

    static {
        // Each number appears once in the table; if one were repeated, put would keep the later
        // row and forCodePage would never return the earlier one.
        for (CodePageData data : ALL)
            BY_CODE_PAGE.put(data.codePage, data);
    }

    /**
     * The key of the map and the only input to equals and hashCode.
     */
    private final int codePage;
    /**
     * Resolved by the Java runtime only in getEncodingName; it is stored as written even when this
     * runtime lacks the charset.
     */
    private final String javaCharsetName;
    /**
     * Returned as is by getWebName, getHeaderName and getBodyName, and lower-cased by
     * getWebNameKey. Its case varies between rows, as in "X-EBCDIC-Spain" and "x-EBCDIC-UK".
     */
    private final String webName;
    /**
     * Often the number itself, but a row can point to a related Windows page: 20866 (KOI8-R) gives
     * 1251, and every UTF-16, UTF-32, UTF-7 and UTF-8 row gives 1200.
     */
    private final int windowsCodePage;
    /**
     * Set per row in the table, not derived from the Java charset.
     */
    private final boolean singleByte;
    /**
     * One flag answers all four browser and mail queries below.
     */
    private final boolean webEncoding;

    /**
     * Private, so the table's rows are the only instances, and forCodePage returns the same object
     * for a given number on every call.
     */
    private CodePageData(int codePage, String javaCharsetName, String webName, int windowsCodePage,
                         boolean singleByte, boolean webEncoding) {
        this.codePage = codePage;
        this.javaCharsetName = javaCharsetName;
        this.webName = webName;
        this.windowsCodePage = windowsCodePage;
        this.singleByte = singleByte;
        this.webEncoding = webEncoding;
    }

    /**
     * Every code page with data, in ascending order.
     */
    public static CodePageData[] getAll() {
        // clone makes a new array holding the same row objects, so a caller can reorder or
        // overwrite its copy without touching the shared table; the rows themselves have only
        // final fields.
        return ALL.clone();
    }

    /**
     * The data of the code page; NotSupportedException3 when there is none.
     */
    public static CodePageData forCodePage(int codePage) {
        // A map lookup: forCodePage(1252) returns the row with Java charset windows-1252 and
        // Windows code page 1252.
        CodePageData data = BY_CODE_PAGE.get(codePage);
        // A number with no row, such as 1, is reported as unsupported rather than returned as
        // null, and the number is passed in for the message.
        if (data == null)
            throw new NotSupportedException3(StringHelper.format("No data is available for encoding {0}.", new Object[] { Integer.valueOf(codePage) }));
        // Returns the shared row, not a copy; its fields are final, so callers cannot alter it.
        return data;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getJavaCharsetName() {
        return javaCharsetName;
    }

    /**
     * Kept exactly as the table spells it; getWebNameKey is the form to compare without regard to
     * case.
     */
    public String getWebName() {
        return webName;
    }

    /**
     * The web name as a lookup key (lower case).
     */
    public String getWebNameKey() {
        return webName.toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Header and body names are both the web name, so code page 932 gives "shift_jis" for either
     * one.
     */
    public String getHeaderName() {
        return webName;
    }

    public String getBodyName() {
        return webName;
    }

    /**
     * Asks the runtime on each call, with nothing cached. isSupported and forName accept a
     * charset's aliases as well as its canonical name, and a supported charset yields the
     * runtime's display name for it.
     */
    public String getEncodingName() {
        return Charset.isSupported(javaCharsetName) ? Charset.forName(javaCharsetName).displayName() : javaCharsetName;
    }

    public int getWindowsCodePage() {
        return windowsCodePage;
    }

    /**
     * Read straight from the table's single-byte column: 932 gives false and 1252 gives true.
     */
    public boolean isSingleByte() {
        return singleByte;
    }

    /**
     * The four browser and mail queries all return the same web flag, so a row is either displayed
     * and saved in both settings or in neither.
     */
    public boolean isBrowserDisplay() {
        return webEncoding;
    }

    public boolean isBrowserSave() {
        return webEncoding;
    }

    public boolean isMailNewsDisplay() {
        return webEncoding;
    }

    public boolean isMailNewsSave() {
        return webEncoding;
    }

    /**
     * Consistent with equals: equal rows share a code page number and therefore a hash code.
     */
    @Override
    public int hashCode() {
        // The number itself is the hash, such as 65001 for UTF-8.
        return codePage;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares numbers only, so 20932 and 51932, both backed by EUC-JP, are unequal, while two
        // lookups of one number are equal and are in fact the same object.
        return obj instanceof CodePageData && ((CodePageData) obj).codePage == codePage;
    }
}
